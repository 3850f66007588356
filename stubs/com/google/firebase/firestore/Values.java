// Part of the stand-in for Firebase's Cloud Firestore (Firebase is not served by any registry):
// how values are stored (integers as Long, dates as Timestamp, objects as maps of their fields),
// compared and ordered, and how stored maps become the app's data classes again.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {}

    /** The stored form of a value the app writes. */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
                || value instanceof DocumentReference || value instanceof FieldValue || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        // A Character becomes a one-letter string, where Firestore rejects characters.
        if (value instanceof Character) return value.toString();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        // Keys become strings through String.valueOf, where Firestore rejects maps with non-string
        // keys.
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) list.add(encode(o));
            return list;
        }
        // Java arrays are stored as lists, where Firestore rejects serializing arrays.
        if (value instanceof Object[]) return encode(java.util.Arrays.asList((Object[]) value));
        // Objects are read field by field, private ones included, where Firestore maps public
        // getters and fields and honours annotations such as @Exclude and @PropertyName.
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    fields.putIfAbsent(f.getName(), encode(f.get(value)));
                } catch (ReflectiveOperationException | RuntimeException ignored) { }
            }
        }
        return fields;
    }

    /** The value at a dotted field path ("a.b"), or null. */
    static Object at(Map<String, Object> data, String path) {
        Object value = data;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /**
     * Bytes, references and geopoints share one rank and are ordered by their string form, where
     * Firestore ranks bytes before references before geopoints.
     */
    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 6;
        if (v instanceof Map) return 7;
        return 5;
    }

    static boolean sameKind(Object a, Object b) { return rank(a) == rank(b); }

    /** Firestore's order: null, booleans, numbers, timestamps, strings, ..., lists, maps. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a == null) return 0;
        // Double.compare puts NaN after every number, where Firestore orders NaN before all
        // numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable<Object>) a).compareTo(b);
        if (a instanceof List) {
            List<?> la = (List<?>) a, lb = (List<?>) b;
            for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                int c = compare(la.get(i), lb.get(i));
                if (c != 0) return c;
            }
            return Integer.compare(la.size(), lb.size());
        }
        return a.equals(b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Builds an instance of [type] from stored data, for DocumentSnapshot.toObject. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object decode(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) return null;
        if (raw == Object.class || raw.isInstance(value) && !(value instanceof Map) && !(value instanceof List)) return value;
        if (raw == boolean.class && value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            // Numbers decode into strings here, where Firestore fails to convert a number to
            // String.
            if (raw == String.class) return n.toString();
        }
        if (raw == Date.class && value instanceof Timestamp) return ((Timestamp) value).toDate();
        // An unknown enum name decodes to null, where Firestore throws.
        if (raw.isEnum() && value instanceof String) {
            try { return Enum.valueOf((Class) raw, (String) value); } catch (IllegalArgumentException e) { return null; }
        }
        if (value instanceof List && (List.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw))) {
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(decode(o, element));
            return list;
        }
        if (value instanceof Map && Map.class.isAssignableFrom(raw)) {
            Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), decode(e.getValue(), element));
            return map;
        }
        if (value instanceof Map) return toObject((Map<String, Object>) value, raw);
        throw new RuntimeException("Could not deserialize " + value + " to " + type);
    }

    /** Fills a new instance made by the no-argument constructor with the stored fields. */
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !data.containsKey(f.getName())) continue;
                    Object v = decode(data.get(f.getName()), f.getGenericType());
                    if (v == null && f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    f.set(instance, v);
                }
            }
            return instance;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("No-argument constructor is missing on " + type.getName(), e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
