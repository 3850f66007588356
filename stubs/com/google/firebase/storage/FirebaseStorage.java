// Stand-in for Firebase Cloud Storage's client (Firebase is not served by any registry): files
// are kept in a temporary folder of this process; a download URL is the file's file:// URL.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File root;

    private FirebaseStorage() throws IOException { root = Files.createTempDirectory("firebase-storage").toFile(); }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            try { instance = new FirebaseStorage(); } catch (IOException e) { throw new IllegalStateException(e); }
        }
        return instance;
    }

    public StorageReference getReference() { return new StorageReference(this, ""); }
}
