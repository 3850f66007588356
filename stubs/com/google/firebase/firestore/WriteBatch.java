// Stand-in for Firebase's Firestore WriteBatch (Firebase is not served by any registry): writes
// gathered and applied to the in-memory store together, or not at all.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private interface Write { Map<String, Object> applyTo(Map<String, Object> current) throws FirebaseFirestoreException; }

    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) { this.firestore = firestore; }

    public WriteBatch set(DocumentReference ref, Object data) { return set(ref, data, null); }

    @SuppressWarnings("unchecked")
    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        Map<String, Object> fields = (Map<String, Object>) Values.encode(data);
        boolean merge = options != null && options.merge;
        writes.add(new Object[] { ref.getPath(), (Write) current -> {
            Map<String, Object> next = merge && current != null ? copy(current) : new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : fields.entrySet()) put(next, Collections.singletonList(e.getKey()), e.getValue(), merge);
            return next;
        } });
        return this;
    }

    @SuppressWarnings("unchecked")
    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        Map<String, Object> fields = (Map<String, Object>) Values.encode(data);
        writes.add(new Object[] { ref.getPath(), (Write) current -> {
            if (current == null) {
                throw new FirebaseFirestoreException("No document to update: " + ref.getPath(), FirebaseFirestoreException.Code.NOT_FOUND);
            }
            Map<String, Object> next = copy(current);
            for (Map.Entry<String, Object> e : fields.entrySet()) put(next, List.of(e.getKey().split("\\.")), e.getValue(), false);
            return next;
        } });
        return this;
    }

    public WriteBatch update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing field with no value is dropped, where Firestore throws for an odd number
        // of field-and-value arguments.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(ref, data);
    }

    public WriteBatch delete(DocumentReference ref) {
        writes.add(new Object[] { ref.getPath(), (Write) current -> null });
        return this;
    }

    /**
     * The writes land synchronously before this returns a completed task, and the batch can be
     * committed again, where Firestore commits asynchronously and rejects any use of a batch after
     * commit.
     */
    public Task<Void> commit() {
        try {
            firestore.commit(this);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e.getCause() instanceof FirebaseFirestoreException ? (Exception) e.getCause() : e);
        }
    }

    /** Applies every write, in order, to the store; on a failure none of them lands. */
    void apply() {
        Map<String, Map<String, Object>> staged = new HashMap<>();
        for (Object[] w : writes) {
            String path = (String) w[0];
            Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : firestore.documents.get(path);
            try {
                staged.put(path, ((Write) w[1]).applyTo(current));
            } catch (FirebaseFirestoreException e) {
                throw new RuntimeException(e);
            }
        }
        for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
            if (e.getValue() == null) firestore.documents.remove(e.getKey());
            else firestore.documents.put(e.getKey(), Collections.unmodifiableMap(e.getValue()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue() instanceof Map ? copy((Map<String, Object>) e.getValue()) : e.getValue());
        }
        return out;
    }

    /** Writes [value] at [path] inside [target], resolving sentinels and merging maps when asked. */
    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> target, List<String> path, Object value, boolean merge) {
        String key = path.get(0);
        if (path.size() > 1) {
            Object child = target.get(key);
            Map<String, Object> map = child instanceof Map ? (Map<String, Object>) child : new LinkedHashMap<>();
            target.put(key, map);
            put(map, path.subList(1, path.size()), value, merge);
            return;
        }
        Object current = target.get(key);
        if (value instanceof FieldValue) value = ((FieldValue) value).applyTo(current);
        if (value == FieldValue.DELETE) {
            target.remove(key);
        } else if (value instanceof Map) {
            Map<String, Object> map = merge && current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<>();
            target.put(key, map);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                put(map, Collections.singletonList(e.getKey()), e.getValue(), merge);
            }
        } else {
            target.put(key, value);
        }
    }
}
