// Stand-in for Firebase Cloud Storage's StorageReference (Firebase is not served by any registry):
// one path in the stand-in's temporary folder.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(storage, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public String getName() { return path.substring(path.lastIndexOf('/') + 1); }

    private File file() { return new File(storage.root, path); }

    public UploadTask putBytes(byte[] bytes) {
        try {
            file().getParentFile().mkdirs();
            Files.write(file().toPath(), bytes);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(bytes.length)));
        } catch (IOException e) {
            // A write failure gives the raw IOException here, where Firebase fails an upload with
            // a StorageException.
            return new UploadTask(Tasks.forException(e));
        }
    }

    public UploadTask putFile(Uri uri) { return putFile(uri, null); }

    /**
     * The metadata is ignored here, so no content type is kept, unlike Firebase, which stores it
     * with the object.
     */
    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        try (InputStream in = open(uri)) {
            return putBytes(in.readAllBytes());
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage())));
        }
    }

    private static InputStream open(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return app.getContentResolver().openInputStream(uri);
    }

    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
        }
        return Tasks.forResult(Uri.parse(file().toURI() + "?alt=media"));
    }
}
