// Stand-in for Firebase's Firestore Query (Firebase is not served by any registry): filters,
// ordering and limits over the in-memory documents of one collection or collection group.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final String collectionGroup;
    final List<Predicate<Map<String, Object>>> filters = new ArrayList<>();
    final List<Object[]> orders = new ArrayList<>();
    long limit = -1;
    Object[] startAt;

    Query(FirebaseFirestore firestore, String collectionPath, String collectionGroup) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.collectionGroup = collectionGroup;
    }

    private Query copy() {
        Query query = new Query(firestore, collectionPath, collectionGroup);
        query.filters.addAll(filters);
        query.orders.addAll(orders);
        query.limit = limit;
        query.startAt = startAt;
        return query;
    }

    private Query where(String field, Predicate<Object> test) {
        Query query = copy();
        query.filters.add(data -> {
            Object value = Values.at(data, field);
            return value != null && test.test(value);
        });
        return query;
    }

    /**
     * Null never matches here, since where() drops null fields; Firestore's whereEqualTo(field,
     * null) matches fields that hold null.
     */
    public Query whereEqualTo(String field, Object value) {
        Object wanted = Values.encode(value);
        return where(field, v -> Values.compare(v, wanted) == 0);
    }

    public Query whereNotEqualTo(String field, Object value) {
        Object unwanted = Values.encode(value);
        return where(field, v -> Values.compare(v, unwanted) != 0);
    }

    public Query whereGreaterThan(String field, Object value) {
        Object bound = Values.encode(value);
        return where(field, v -> Values.sameKind(v, bound) && Values.compare(v, bound) > 0);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        Object bound = Values.encode(value);
        return where(field, v -> Values.sameKind(v, bound) && Values.compare(v, bound) >= 0);
    }

    public Query whereLessThan(String field, Object value) {
        Object bound = Values.encode(value);
        return where(field, v -> Values.sameKind(v, bound) && Values.compare(v, bound) < 0);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        Object bound = Values.encode(value);
        return where(field, v -> Values.sameKind(v, bound) && Values.compare(v, bound) <= 0);
    }

    public Query whereArrayContains(String field, Object value) {
        Object wanted = Values.encode(value);
        return where(field, v -> v instanceof List && ((List<?>) v).stream().anyMatch(e -> Values.compare(e, wanted) == 0));
    }

    /**
     * An empty list is accepted and matches nothing, where Firestore throws for an empty 'in'
     * list.
     */
    public Query whereIn(String field, List<?> values) {
        List<?> wanted = (List<?>) Values.encode(values);
        return where(field, v -> wanted.stream().anyMatch(e -> Values.compare(v, e) == 0));
    }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orders.add(new Object[] { field, direction });
        query.filters.add(data -> Values.at(data, field) != null);
        return query;
    }

    /**
     * Zero gives an empty result and a negative count turns the limit off, where Firestore throws
     * for any limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    /**
     * Values past the number of orderBy clauses are ignored, where Firestore throws.
     */
    public Query startAt(Object... values) {
        Query query = copy();
        query.startAt = values;
        return query;
    }

    boolean holds(String path, Map<String, Object> data) {
        String[] segments = path.split("/");
        String parent = path.substring(0, path.lastIndexOf('/'));
        boolean inScope = collectionPath != null
                ? parent.equals(collectionPath)
                : segments[segments.length - 2].equals(collectionGroup);
        if (!inScope) return false;
        for (Predicate<Map<String, Object>> filter : filters) if (!filter.test(data)) return false;
        return true;
    }

    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> found = firestore.readAll(this);
        Comparator<DocumentSnapshot> order = null;
        for (Object[] o : orders) {
            String field = (String) o[0];
            Comparator<DocumentSnapshot> next = (a, b) -> Values.compare(a.get(field), b.get(field));
            if (o[1] == Direction.DESCENDING) next = next.reversed();
            order = order == null ? next : order.thenComparing(next);
        }
        if (order != null) found.sort(order);
        if (startAt != null && !orders.isEmpty()) {
            List<DocumentSnapshot> kept = new ArrayList<>();
            for (DocumentSnapshot doc : found) {
                if (!kept.isEmpty() || !before(doc)) kept.add(doc);
            }
            found = kept;
        }
        if (limit >= 0 && found.size() > limit) found = new ArrayList<>(found.subList(0, (int) limit));
        return found;
    }

    private boolean before(DocumentSnapshot doc) {
        for (int i = 0; i < startAt.length && i < orders.size(); i++) {
            Object[] o = orders.get(i);
            int c = Values.compare(doc.get((String) o[0]), Values.encode(startAt[i]));
            if (o[1] == Direction.DESCENDING) c = -c;
            if (c != 0) return c < 0;
        }
        return false;
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(this, run()));
    }


    /**
     * The first event fires before this returns, and later ones run on the writing thread inside
     * commit, not on Android's main thread as in Firestore.
     */
    public ListenerRegistration addSnapshotListener(EventListener<? super QuerySnapshot> listener) {
        List<DocumentSnapshot>[] last = new List[] { null };
        Runnable watcher = () -> {
            List<DocumentSnapshot> now = run();
            if (Objects.equals(now, last[0])) return;
            last[0] = now;
            listener.onEvent(new QuerySnapshot(this, now), null);
        };
        firestore.watchers.add(watcher);
        watcher.run();
        return () -> firestore.watchers.remove(watcher);
    }

}
