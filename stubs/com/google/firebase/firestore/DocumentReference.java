package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Stand-in for Firestore's DocumentReference: one document of the in-memory store (see {@link FirebaseFirestore}). */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get(Source source) {
        return Tasks.forResult(snapshot(firestore.read(path), source == Source.CACHE));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(() -> firestore.read(path), data -> snapshot(data, false), listener);
    }

    /** Writes the whole document (a map or an object): how a run, a test or a Functions handler fills the store. */
    public Task<Void> set(Object data) {
        return firestore.write(List.of(Map.entry(path, old -> ClassMapper.plainMap(data))));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.write(List.of(updateOf(field, value, moreFieldsAndValues)));
    }

    public Task<Void> update(FieldPath field, Object value, Object... moreFieldsAndValues) {
        return firestore.write(List.of(updateOf(field, value, moreFieldsAndValues)));
    }

    /**
     * The change an update makes: the document must exist (else NOT_FOUND); each field, a FieldPath or a String with
     * dots, gets its value, nested maps made where missing; FieldValue.delete() removes the field.
     */
    Map.Entry<String, FirebaseFirestore.Change> updateOf(Object field, Object value, Object[] moreFieldsAndValues) {
        List<Object> fieldsAndValues = new ArrayList<>(Arrays.asList(field, value));
        fieldsAndValues.addAll(Arrays.asList(moreFieldsAndValues));
        return Map.entry(path, data -> {
            if (data == null) {
                throw new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            Map<String, Object> updated = ClassMapper.copy(data);
            for (int i = 0; i < fieldsAndValues.size(); i += 2) {
                Object name = fieldsAndValues.get(i);
                List<String> segments = name instanceof FieldPath
                        ? ((FieldPath) name).segments : Arrays.asList(((String) name).split("\\."));
                ClassMapper.put(updated, segments, fieldsAndValues.get(i + 1));
            }
            return updated;
        });
    }

    private DocumentSnapshot snapshot(Map<String, Object> data, boolean fromCache) {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), data, new SnapshotMetadata(fromCache));
    }
}
