package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for Firebase Firestore (firebase-firestore is not served here). The documents live in memory, one store
 * per process (the app keeps its instance for the process's life, in app.firebase.FirebaseInstances; a test empties
 * the store with {@link #clear()}); a run or test puts them there as the backend would, with {@link DocumentReference#set}. Every
 * {@link Source} reads that same store. Reads and writes complete at once; a snapshot listener gets the current state
 * first and then each change, on the main thread, as the real SDK delivers them.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** A document as the store holds it. */
    record Doc(String path, Map<String, Object> data) {
        String id() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    /** A change to one document: from its data (null when it is missing) to its new data. */
    interface Change {
        Map<String, Object> apply(Map<String, Object> data) throws FirebaseFirestoreException;
    }

    /** Document path to data; a write puts new maps, so the data a snapshot holds never changes. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch<?>> watches = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        FirebaseApp.getInstance();
        return instance;
    }

    /** For tests: the store holds no documents and no listeners, as at a new backend. */
    public synchronized void clear() {
        documents.clear();
        watches.clear();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** The store is in memory, with nothing to persist: the settings change nothing. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {}

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    /** The documents directly in a collection, in path order. */
    synchronized List<Doc> readCollection(String collectionPath) {
        List<Doc> result = new ArrayList<>();
        documents.forEach((path, data) -> {
            if (path.lastIndexOf('/') == collectionPath.length() && path.startsWith(collectionPath)) {
                result.add(new Doc(path, data));
            }
        });
        return result;
    }

    /** Applies all the changes, or none when one fails (its task fails), and tells the listeners the new state. */
    Task<Void> write(List<Map.Entry<String, Change>> changes) {
        synchronized (this) {
            Map<String, Map<String, Object>> updated = new HashMap<>();
            try {
                for (Map.Entry<String, Change> change : changes) {
                    String path = change.getKey();
                    Map<String, Object> data = updated.containsKey(path) ? updated.get(path) : documents.get(path);
                    updated.put(path, change.getValue().apply(data));
                }
            } catch (FirebaseFirestoreException e) {
                return Tasks.forException(e);
            }
            documents.putAll(updated);
            watches.forEach(Watch::post);
        }
        // The task is already complete here, unlike the SDK's, which completes once the backend
        // acknowledges the write.
        return Tasks.forResult(null);
    }

    /** The listener gets the snapshot of the state now, then of each new state a write leaves, in order. */
    synchronized <S, T> ListenerRegistration listen(Supplier<S> state, Function<S, T> snapshot,
                                                    EventListener<T> listener) {
        Watch<S> watch = new Watch<>(state, current -> listener.onEvent(snapshot.apply(current), null));
        watches.add(watch);
        watch.post();
        return () -> watches.remove(watch);
    }

    private final class Watch<S> {
        private final Supplier<S> state;
        private final Consumer<S> deliver;
        /** The state last delivered (itself before the first); read and written on the main thread only. */
        private Object last = this;

        Watch(Supplier<S> state, Consumer<S> deliver) {
            this.state = state;
            this.deliver = deliver;
        }

        /** Reads the state now and hands it to the listener on the main thread, unless it is the one last handed. */
        void post() {
            S current = state.get();
            TaskExecutors.MAIN_THREAD.execute(() -> {
                if (watches.contains(this) && !Objects.equals(current, last)) {
                    last = current;
                    deliver.accept(current);
                }
            });
        }
    }
}
