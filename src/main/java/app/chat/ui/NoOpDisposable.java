/*
 * Implements DisposableEffectResult with a dispose() that has no effect.
 */
package app.chat.ui;

public final class NoOpDisposable implements androidx.compose.runtime.DisposableEffectResult {
    @Override public final void dispose() {
        // No-op
    }
}
