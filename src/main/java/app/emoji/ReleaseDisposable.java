/*
 * Calls release on the captured ReelAudioPlayer when disposed; both switch arms make the same
 * call, so the kind does not change the outcome.
 */
package app.emoji;

import runtime.DisposableResult;

public final class ReleaseDisposable implements DisposableResult {
    public final int kind;
    public final ReelAudioPlayer player;

    public ReleaseDisposable(ReelAudioPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.player.release();
                return;

            default:
                this.player.release();
                return;
        }
    }
}
