/*
 * Checked exception that carries only a caller-supplied message.
 */
package app.chat.ui2;

public final class InvalidInputException extends Exception {
    public InvalidInputException(String message) {
        super(message);
    }
}
