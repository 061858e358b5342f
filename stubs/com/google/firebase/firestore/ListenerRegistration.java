package com.google.firebase.firestore;

/** Stand-in for Firestore's ListenerRegistration: remove() stops a snapshot listener (see FirebaseFirestore). */
public interface ListenerRegistration {
    void remove();
}
