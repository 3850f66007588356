// Stand-in for Firebase's Firestore CollectionReference (Firebase is not served by any registry).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) { super(firestore, path, null); }

    public String getId() { return collectionPath.substring(collectionPath.lastIndexOf('/') + 1); }

    public String getPath() { return collectionPath; }

    public DocumentReference document() {
        // Twenty hex characters, where Firestore auto-ids use twenty letters and digits.
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public DocumentReference document(String documentPath) { return new DocumentReference(firestore, collectionPath + "/" + documentPath); }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        Task<Void> written = ref.set(data);
        return written.isSuccessful() ? Tasks.forResult(ref) : Tasks.forException(written.getException());
    }
}
