/*
 * Keeps a suspended ChatRepository.sendVideoMessage call's state: a path, a name, a file name, a
 * Firebase StorageReference and a repository reference.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.storage.StorageReference;

/** Continuation state for {@code ChatRepository.sendVideoMessage}. */
public final class StorageNameContinuation extends ContinuationImpl {
    /**
     * path, name, fileName, storageRef and cachedRepository are null until something outside this
     * class assigns them.
     */
    public String path;
    public String name;
    public String fileName;
    public StorageReference storageRef;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public StorageNameContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Records the resume value, sets label's sign bit and calls sendVideoMessage again with this
     * object.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.sendVideoMessage(null, null, null, this);
    }
}
