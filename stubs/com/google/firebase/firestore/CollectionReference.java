package com.google.firebase.firestore;

/** Stand-in for Firestore's CollectionReference: a collection of the in-memory store (see FirebaseFirestore). */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        // Unlike Firestore, nothing checks that the joined path names a document.
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }
}
