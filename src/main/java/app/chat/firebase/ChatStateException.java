/*
 * Checked exception with just a message, passed unchanged to Exception's constructor.
 */
package app.chat.firebase;

public final class ChatStateException extends Exception {
    public ChatStateException(String message) {
        super(message);
    }
}
