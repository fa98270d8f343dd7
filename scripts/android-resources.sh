#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/{main,test} (their classes go onto the class
# path), then runs Debian's aapt over the app's and the libraries' resources: it writes R.java for
# the app, for the packages that share its ids and for every library, plus the resource apk that
# Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar/unpacked"; mkdir -p "$T/aar/unpacked" "$T/classes" "$T/test-classes"
res_args=(); pkgs="cylanor.my.hiyoshi.tracker:com.webfreaksolution.common"
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T"/aar/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/unpacked/$name
    [ "$scope" = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
    [ "$scope" = main ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 rejects some AAPT2-era syntax; rewrite the unpacked copies.
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
        -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
      [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
    fi
  done
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# What the Android Gradle plugin would generate beside R.
mkdir -p "$T/generated-sources/r/cylanor/chase/employee"
cat > "$T/generated-sources/r/cylanor/chase/employee/BuildConfig.java" <<'JAVA'
package cylanor.chase.employee;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "cylanor.chase.employee";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
