/*
 * Checked exception that carries only a message and adds no fields of its own.
 */
package app.chat.firebase;

public final class ChatDataException extends Exception {
    public ChatDataException(String message) {
        super(message);
    }
}
