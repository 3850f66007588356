/*
 * Checked exception holding nothing but the message it is built with.
 */
package app.chat.firebase;

public final class ChatSessionException extends Exception {
    public ChatSessionException(String message) {
        super(message);
    }
}
