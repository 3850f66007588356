/*
 * Holds a suspended ChatRepository.sendTextMessage call's state: a chat id, text, a message and
 * two repository references saved across the suspension.
 */
package app.chat.firebase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.drarito.chat.data.model.Message;

/** Continuation state for {@code ChatRepository.sendTextMessage}. */
public final class MessageSendContinuation extends ContinuationImpl {
    /**
     * This class assigns none of chatId, text, extra, message, otherRepository or
     * cachedRepository, so they all start null.
     */
    public String chatId;
    public String text;
    public Object extra;
    public Message message;
    public ChatRepository otherRepository;
    public ChatRepository cachedRepository;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public MessageSendContinuation(ChatRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Saves the resume value, flags label and re-enters sendTextMessage with this object as its
     * ninth argument; the boolean passed is false and the long is 0.
     */
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.sendTextMessage(null, null, false, null, null, null, null, 0L, this);
    }
}
