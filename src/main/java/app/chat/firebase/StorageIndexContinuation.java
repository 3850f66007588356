/*
 * Holds a suspended ChatRepository.uploadVoiceNote call's state: an int index, a path, a name, a
 * Firebase StorageReference and a repository reference kept across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.firebase.storage.StorageReference;

/** Continuation state for {@code ChatRepository.uploadVoiceNote}. */
public final class StorageIndexContinuation extends ContinuationImpl {
    /**
     * index starts at 0 and the other saved fields start null; this class assigns none of them.
     */
    public int index;

    public String path;
    public String name;
    public StorageReference storageRef;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public StorageIndexContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the resume value, flags label and re-enters uploadVoiceNote with this object; the int
     * passed is 0.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.uploadVoiceNote(null, null, 0, this);
    }
}
