/*
 * Holds a query's matched documents and converts each one to the requested class.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firestore's QuerySnapshot: the documents a query matched, in its order. */
public class QuerySnapshot {
    private final List<FirebaseFirestore.Doc> documents;

    QuerySnapshot(List<FirebaseFirestore.Doc> documents) {
        this.documents = documents;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> objects = new ArrayList<>();
        for (FirebaseFirestore.Doc document : documents) {
            objects.add((T) ClassMapper.convert(document.data(), clazz, document.id()));
        }
        return objects;
    }
}
