/*
 * Holds a suspended ChatRepository.uploadImage call's state: a storage path, a file name, a
 * Firebase StorageReference and a repository reference saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.storage.StorageReference;

/** Continuation state for {@code ChatRepository.uploadImage}. */
public final class StorageUploadContinuation2 extends ContinuationImpl {
    /**
     * All four saved fields start null, and this class never assigns them.
     */
    public String storagePath;
    public String fileName;
    public StorageReference storageRef;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public StorageUploadContinuation2(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Flags label while keeping its resume point, and re-enters uploadImage with this object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.uploadImage(null, null, this);
    }
}
