// Stand-in for Firebase's Firestore DocumentSnapshot (Firebase is not served by any registry):
// one document's fields as read from the in-memory store.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public boolean exists() { return data != null; }

    public Map<String, Object> getData() { return data == null ? null : new HashMap<>(data); }

    public boolean contains(String field) { return data != null && Values.at(data, field) != null; }

    public Object get(String field) { return data == null ? null : Values.at(data, field); }

    public <T> T get(String field, Class<T> type) { return type.cast(Values.decode(get(field), type)); }

    public String getString(String field) { return (String) get(field); }

    public Long getLong(String field) {
        Object v = get(field);
        return v == null ? null : ((Number) v).longValue();
    }

    public Double getDouble(String field) {
        Object v = get(field);
        return v == null ? null : ((Number) v).doubleValue();
    }

    public Boolean getBoolean(String field) { return (Boolean) get(field); }

    public Timestamp getTimestamp(String field) { return (Timestamp) get(field); }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public <T> T toObject(Class<T> type) { return data == null ? null : Values.toObject(data, type); }

    @Override public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && ((DocumentSnapshot) o).reference.equals(reference)
                && Objects.equals(((DocumentSnapshot) o).data, data);
    }

    @Override public int hashCode() { return reference.hashCode(); }
}
