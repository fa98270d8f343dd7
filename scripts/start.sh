#!/usr/bin/env bash
# Builds the app and its tests, then starts the backend stand-in and the text driver, which reads
# commands from stdin (README). The build gets no stdin: its exec step would swallow the commands.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile </dev/null
exec mvn -B -q exec:java -Dexec.mainClass=cylanor.chase.employee.driver.Driver -Dexec.classpathScope=test
