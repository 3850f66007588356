package app.chat.firebase;

/**
 * Thrown when the user's session has expired and they need to sign in again.
 */
public final class SessionExpiredException extends Exception {
    public SessionExpiredException() {
        // The message is fixed. Every instance carries the same text.
        super("Your session has expired — please log out and back in");
    }
}
