package com.google.firebase.firestore;

/** Stand-in for Firestore's SnapshotMetadata: a snapshot is from the cache when it was read with Source.CACHE. */
public class SnapshotMetadata {
    private final boolean isFromCache;

    SnapshotMetadata(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public boolean isFromCache() {
        return isFromCache;
    }
}
