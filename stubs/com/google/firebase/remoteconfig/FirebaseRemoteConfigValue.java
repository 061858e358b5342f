package com.google.firebase.remoteconfig;

/** Stand-in for Remote Config's value: a default from the app's defaults XML or a server value a test sets (see {@link FirebaseRemoteConfig}). */
public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();
}
