/*
 * A checked exception whose only state is the message handed to Exception's constructor.
 */
package app.chat.firebase;

public final class ChatException extends Exception {
    public ChatException(String str) {
        super(str);
    }
}
