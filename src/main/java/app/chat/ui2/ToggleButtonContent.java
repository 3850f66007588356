/*
 * Draws a button whose click action is remembered in the composer, in one of two variants chosen
 * by mode. Mode 0 builds a GuardedClickAction tagged 2 and uses primaryButtonLabel content, and
 * any other mode uses tag 3 and secondaryButtonLabel. The stored action is rebuilt only when
 * h(enabled) or g(content) returns true, or when L() returns D0.l_2.a; otherwise the earlier
 * instance is reused.
 */
package app.chat.ui2;

public final class ToggleButtonContent implements h7.n_2 {
    public final int mode;
    public final boolean enabled;
    public final h7.a_2 content;

    public ToggleButtonContent(boolean enabled, h7.a_2 content, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                D0.m_2 composer = (D0.m_2) composerArg;
                D0.q_2 composerImpl;
                // Skip recomposition when nothing changed
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer).C()) {
                    composerImpl.P();
                } else {
                    D0.q_2 composerImpl2 = (D0.q_2) composer;
                    // Each branch passes its own integer key to V (15257302 here, -422900156
                    // below) and calls q(false) once the lookup is done, before the button is
                    // drawn.
                    composerImpl2.V(15257302);
                    boolean isEnabled = this.enabled;
                    boolean enabledChanged = composerImpl2.h(isEnabled);
                    h7.a_2 onClick = this.content;
                    // The non-short-circuit | makes sure g(onClick) is still called even when h
                    // already returned true.
                    boolean invalid = enabledChanged | composerImpl2.g(onClick);
                    Object remembered = composerImpl2.L();
                    if (invalid || remembered == D0.l_2.a) {
                        remembered = new GuardedClickAction(isEnabled, onClick, 2);
                        composerImpl2.f0(remembered);
                    }
                    h7.a_2 clickAction = (h7.a_2) remembered;
                    composerImpl2.q(false);
                    // Passes the remembered instance, so while no rebuild is triggered, the same
                    // action object reaches the button on every pass.
                    z0.m1_2.l(clickAction, null, false, null, null, null, ComposableSingletons.primaryButtonLabel, composerImpl2, 805306368, 510);
                }
                return U6.r_2.a;
            }
            default: {
                D0.m_2 composer = (D0.m_2) composerArg;
                D0.q_2 composerImpl;
                // Skip recomposition when nothing changed
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer).C()) {
                    composerImpl.P();
                } else {
                    D0.q_2 composerImpl2 = (D0.q_2) composer;
                    composerImpl2.V(-422900156);
                    boolean isEnabled = this.enabled;
                    boolean enabledChanged = composerImpl2.h(isEnabled);
                    h7.a_2 onClick = this.content;
                    boolean invalid = enabledChanged | composerImpl2.g(onClick);
                    Object remembered = composerImpl2.L();
                    if (invalid || remembered == D0.l_2.a) {
                        remembered = new GuardedClickAction(isEnabled, onClick, 3);
                        composerImpl2.f0(remembered);
                    }
                    h7.a_2 clickAction = (h7.a_2) remembered;
                    composerImpl2.q(false);
                    z0.m1_2.l(clickAction, null, false, null, null, null, ComposableSingletons.secondaryButtonLabel, composerImpl2, 805306368, 510);
                }
                return U6.r_2.a;
            }
        }
    }
}
