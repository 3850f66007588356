// Stand-in for Firebase's Cloud Firestore client (Firebase is not served by any registry): an
// in-memory document store for this process, with collections, documents, queries, batches,
// transactions and snapshot listeners that fire on every later write that changes their result.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path ("users/u1") to its fields. */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Runnable> watchers = new CopyOnWriteArrayList<>();

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    public DocumentReference document(String path) { return new DocumentReference(this, path); }

    public Query collectionGroup(String collectionId) { return new Query(this, null, collectionId); }

    public WriteBatch batch() { return new WriteBatch(this); }

    public <T> Task<T> runTransaction(Transaction.Function<T> function) {
        Transaction transaction = new Transaction(this);
        try {
            T result;
            synchronized (this) {
                result = function.apply(transaction);
                transaction.batch.apply();
            }
            notifyWatchers();
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Applies the writes of one batch at once and tells the listeners. */
    void commit(WriteBatch batch) {
        synchronized (this) { batch.apply(); }
        notifyWatchers();
    }

    synchronized Map<String, Object> read(String path) { return documents.get(path); }

    synchronized List<DocumentSnapshot> readAll(Query query) {
        List<DocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            if (query.holds(entry.getKey(), entry.getValue())) {
                found.add(new DocumentSnapshot(new DocumentReference(this, entry.getKey()), entry.getValue()));
            }
        }
        return found;
    }

    void notifyWatchers() {
        for (Runnable watcher : watchers) watcher.run();
    }
}
