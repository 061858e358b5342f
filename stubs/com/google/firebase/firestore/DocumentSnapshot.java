package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for Firestore's DocumentSnapshot: a document's data as it was read (null when it does not exist). */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(String id, Map<String, Object> data, SnapshotMetadata metadata) {
        this.id = id;
        this.data = data;
        this.metadata = metadata;
    }

    public boolean exists() {
        return data != null;
    }

    /** The value of a field (dots reach into maps), null when there is none. */
    public Object get(String field) {
        Object value = data == null ? ClassMapper.MISSING : ClassMapper.field(data, field);
        return value == ClassMapper.MISSING ? null : value;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String field, Class<T> valueType) {
        return (T) ClassMapper.convert(get(field), valueType, id);
    }

    @SuppressWarnings("unchecked")
    public <T> T toObject(Class<T> valueType) {
        return (T) ClassMapper.convert(data, valueType, id);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
