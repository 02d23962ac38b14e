// Stand-in for Firebase Remote Config (not served here): no server; a key's value is the Java system property of
// that name, "" when unset, as the real one answers for a key never fetched.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * Reread each call, with no activate step.
     */
    public String getString(String key) {
        return System.getProperty(key, "");
    }
}
