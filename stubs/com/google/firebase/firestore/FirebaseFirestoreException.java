package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** Stand-in for Firestore's exception; the in-memory store fails an update of a missing document with NOT_FOUND. */
public class FirebaseFirestoreException extends FirebaseException {
    public enum Code { NOT_FOUND }

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
    }
}
