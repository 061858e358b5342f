package com.google.firebase.firestore;

/** Stand-in for Firestore's EventListener: gets each snapshot a listener is due (see {@link FirebaseFirestore}). */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
