// Stand-in for Firebase's Firestore DocumentReference (Firebase is not served by any registry).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

    public String getPath() { return path; }

    public CollectionReference getParent() { return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/'))); }

    public FirebaseFirestore getFirestore() { return firestore; }

    public CollectionReference collection(String collectionPath) { return new CollectionReference(firestore, path + "/" + collectionPath); }

    /**
     * Completes at once from memory, where Firestore completes later and may read from the server.
     */
    public Task<DocumentSnapshot> get() { return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path))); }

    public Task<Void> set(Object data) { return firestore.batch().set(this, data).commit(); }

    public Task<Void> set(Object data, SetOptions options) { return firestore.batch().set(this, data, options).commit(); }

    public Task<Void> update(Map<String, Object> data) { return firestore.batch().update(this, data).commit(); }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.batch().update(this, field, value, moreFieldsAndValues).commit();
    }

    public Task<Void> delete() { return firestore.batch().delete(this).commit(); }

    public ListenerRegistration addSnapshotListener(EventListener<? super DocumentSnapshot> listener) {
        Object[] last = { new Object() };
        Runnable watcher = () -> {
            Map<String, Object> now = firestore.read(path);
            if (Objects.equals(now, last[0])) return;
            last[0] = now;
            listener.onEvent(new DocumentSnapshot(this, now), null);
        };
        firestore.watchers.add(watcher);
        // The first snapshot reaches the listener synchronously inside this call; Firestore
        // delivers it later on the main thread.
        watcher.run();
        return () -> firestore.watchers.remove(watcher);
    }

    @Override public boolean equals(Object o) { return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path); }

    @Override public int hashCode() { return path.hashCode(); }
}
