/*
 * Captures a chip's title, enabled and visible flags, click callback and flags, and draws it
 * through LiveStreamScreens.ToggleChip each time it is invoked with a composer.
 */
package app.chat.ui2;

import app.livestream.ui.LiveStreamScreens;

public final class DialogContentAction implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;

    /**
     * The changed argument is not kept; only flags is stored and passed on.
     */
    public DialogContentAction(String title, boolean enabled, boolean visible, kotlin.jvm.functions.Function0 onClick, int changed, int flags) {
        this.title = title;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Casting composer to D0.m_2 throws ClassCastException for any other type; the value from
        // D0.d_2.b0(3079) goes in place of the incoming changed argument.
        LiveStreamScreens.ToggleChip(this.title, this.enabled, this.visible, this.onClick, (D0.m_2) composer, D0.d_2.b0(3079), this.flags);
        return Unit.INSTANCE;
    }
}
