// Small stand-in for Firebase Remote Config's FirebaseRemoteConfig, written for this project.
package com.google.firebase.remoteconfig

/** An in-memory singleton; the app only obtains it. */
class FirebaseRemoteConfig private constructor() {
    companion object {
        private val single = FirebaseRemoteConfig()

        fun getInstance() = single
    }
}
