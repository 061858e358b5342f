/*
 * Builds each query as a new immutable chain of filter predicates and comparators over stored
 * maps, run against the in-memory collection on each get or store change.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.IntPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for Firestore's Query over one collection of the in-memory store (see {@link FirebaseFirestore}). As in
 * Firestore, a filter or order on a field leaves out the documents without it, and values compare only with values of
 * their kind (numbers, strings, booleans, timestamps); documents come in path order unless ordered.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Predicate<Map<String, Object>>> filters;
    private final List<Comparator<Map<String, Object>>> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, List.of(), List.of(), Long.MAX_VALUE);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Predicate<Map<String, Object>>> filters,
                  List<Comparator<Map<String, Object>>> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, stored -> matches(stored, value, order -> order == 0));
    }

    public Query whereIn(String field, List<?> values) {
        return where(field, stored -> values.stream().anyMatch(value -> matches(stored, value, order -> order == 0)));
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, stored -> stored instanceof List
                && ((List<?>) stored).stream().anyMatch(item -> matches(item, value, order -> order == 0)));
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, stored -> matches(stored, value, order -> order < 0));
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, stored -> matches(stored, value, order -> order > 0));
    }

    public Query orderBy(String field, Direction direction) {
        Comparator<Map<String, Object>> order = (a, b) -> {
            Integer result = compare(ClassMapper.field(a, field), ClassMapper.field(b, field));
            // Values of different kinds sort as equal in this stub, while Firestore orders them by
            // kind.
            return result == null ? 0 : direction == Direction.ASCENDING ? result : -result;
        };
        Predicate<Map<String, Object>> present = data -> ClassMapper.field(data, field) != ClassMapper.MISSING;
        return new Query(firestore, collectionPath, plus(filters, present), plus(orders, order), limit);
    }

    /**
     * Firestore rejects a limit that is not positive; in this stub, zero yields no documents.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    /**
     * The source is ignored: every read runs against the in-memory store, unlike Firestore, which
     * can answer from cache or server.
     */
    public Task<QuerySnapshot> get(Source source) {
        return Tasks.forResult(new QuerySnapshot(run()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this::run, QuerySnapshot::new, listener);
    }

    private List<FirebaseFirestore.Doc> run() {
        Comparator<FirebaseFirestore.Doc> sort = (a, b) -> 0;
        for (Comparator<Map<String, Object>> order : orders) {
            sort = sort.thenComparing(FirebaseFirestore.Doc::data, order);
        }
        return firestore.readCollection(collectionPath).stream()
                .filter(document -> filters.stream().allMatch(filter -> filter.test(document.data())))
                .sorted(sort)
                .limit(limit)
                .collect(Collectors.toList());
    }

    private Query where(String field, Predicate<Object> test) {
        return new Query(firestore, collectionPath, plus(filters, data -> {
            Object stored = ClassMapper.field(data, field);
            return stored != ClassMapper.MISSING && test.test(stored);
        }), orders, limit);
    }

    private static boolean matches(Object stored, Object value, IntPredicate test) {
        Integer order = compare(stored, ClassMapper.plain(value));
        return order != null && test.test(order);
    }

    /** The order of two stored values of one kind; null when they are of different kinds (and not equal). */
    private static Integer compare(Object a, Object b) {
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean && b instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Timestamp && b instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        return Objects.equals(a, b) ? 0 : null;
    }

    private static <T> List<T> plus(List<T> list, T item) {
        List<T> result = new ArrayList<>(list);
        result.add(item);
        return result;
    }
}
