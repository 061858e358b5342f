package com.google.firebase.firestore;

/** Stand-in for Firestore's FieldValue: the sentinel that an update sets to remove a field. */
public final class FieldValue {
    private static final FieldValue DELETE = new FieldValue();

    private FieldValue() {}

    public static FieldValue delete() {
        return DELETE;
    }
}
