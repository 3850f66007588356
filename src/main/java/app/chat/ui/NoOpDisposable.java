package app.chat.ui;

/**
 * dispose() does nothing, so calling it any number of times is harmless.
 */
public final class NoOpDisposable implements D0.I_2 {
    @Override public final void dispose() {
        // No-op
    }
}
