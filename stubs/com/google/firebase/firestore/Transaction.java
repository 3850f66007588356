// Stand-in for Firebase's Firestore Transaction (Firebase is not served by any registry): reads
// from the in-memory store and writes that land together when the function returns; the store
// is locked for the whole run, so no other write comes between.
package com.google.firebase.firestore;

import java.util.Map;

public class Transaction {
    public interface Function<T> {
        T apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final WriteBatch batch;

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
        this.batch = new WriteBatch(firestore);
    }

    public DocumentSnapshot get(DocumentReference ref) throws FirebaseFirestoreException {
        return new DocumentSnapshot(ref, firestore.read(ref.getPath()));
    }

    public Transaction set(DocumentReference ref, Object data) { batch.set(ref, data); return this; }

    public Transaction set(DocumentReference ref, Object data, SetOptions options) { batch.set(ref, data, options); return this; }

    public Transaction update(DocumentReference ref, Map<String, Object> data) { batch.update(ref, data); return this; }

    public Transaction update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        batch.update(ref, field, value, moreFieldsAndValues);
        return this;
    }

    public Transaction delete(DocumentReference ref) { batch.delete(ref); return this; }
}
