package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firestore's WriteBatch: its updates apply together on commit, or none does (see FirebaseFirestore). */
public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Map.Entry<String, FirebaseFirestore.Change>> changes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch update(DocumentReference documentRef, FieldPath field, Object value,
                             Object... moreFieldsAndValues) {
        changes.add(documentRef.updateOf(field, value, moreFieldsAndValues));
        return this;
    }

    /**
     * Unlike Firestore, which throws once a batch has been committed, this stub lets the batch
     * take further updates and be committed again.
     */
    public Task<Void> commit() {
        return firestore.write(changes);
    }
}
