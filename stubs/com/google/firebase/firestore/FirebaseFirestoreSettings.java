package com.google.firebase.firestore;

/** Stand-in for Firestore's settings. The store is in memory, with nothing to persist: no setting changes anything. */
public final class FirebaseFirestoreSettings {
    private FirebaseFirestoreSettings() {}

    public static final class Builder {
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
