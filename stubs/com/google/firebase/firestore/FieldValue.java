// Stand-in for Firebase's Firestore FieldValue (Firebase is not served by any registry): the
// sentinels a write can carry, applied to the stored value when the write lands.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    /** The value that replaces [current] (the stored value, or null), or [DELETE] to drop the field. */
    abstract Object applyTo(Object current);

    static final Object DELETE = new Object();

    public static FieldValue delete() {
        return new FieldValue() { Object applyTo(Object current) { return DELETE; } };
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue() { Object applyTo(Object current) { return Timestamp.now(); } };
    }

    public static FieldValue increment(long delta) {
        return new FieldValue() {
            Object applyTo(Object current) {
                if (current instanceof Double) return (Double) current + delta;
                return (current instanceof Long ? (Long) current : 0L) + delta;
            }
        };
    }

    public static FieldValue increment(double delta) {
        return new FieldValue() {
            Object applyTo(Object current) {
                return (current instanceof Number ? ((Number) current).doubleValue() : 0.0) + delta;
            }
        };
    }

    public static FieldValue arrayUnion(Object... elements) {
        List<?> added = (List<?>) Values.encode(Arrays.asList(elements));
        return new FieldValue() {
            Object applyTo(Object current) {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object e : added) if (!list.contains(e)) list.add(e);
                return list;
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        List<?> removed = (List<?>) Values.encode(Arrays.asList(elements));
        return new FieldValue() {
            Object applyTo(Object current) {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                list.removeAll(removed);
                return list;
            }
        };
    }
}
