/*
 * Builds a submit button whose click action is remembered across calls and whose enabled state
 * depends on the loading flag and the length of the text held in codeState.
 */
package app.chat.ui2;

public final class ButtonStateContent implements h7.n_2 {
    public final h7.k onSubmit;
    public final boolean loading;
    public final D0.f0_2 codeState;

    public ButtonStateContent(h7.k onSubmit, boolean loading, D0.f0_2 codeState) {
        this.onSubmit = onSubmit;
        this.loading = loading;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        D0.m_2 composer = (D0.m_2) composerArg;
        D0.q_2 composerImpl;
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer).C()) {
            composerImpl.P();
        } else {
            D0.q_2 currentComposer = (D0.q_2) composer;
            // V(-422907750) is called before and q(false) after the remembered lookup; the two
            // calls stay paired around it.
            currentComposer.V(-422907750);
            h7.k onSubmit = this.onSubmit;
            boolean changed = currentComposer.g(onSubmit);
            Object remembered = currentComposer.L();
            D0.f0_2 codeState = this.codeState;
            // Recreate the click action only when the submit callback changed
            if (changed || remembered == D0.l_2.a) {
                // The stored action captures both onSubmit and codeState, with 1 as its third
                // argument.
                remembered = new SubmitInputAction(onSubmit, codeState, 1);
                currentComposer.f0(remembered);
            }
            h7.a_2 onClick = (h7.a_2) remembered;
            currentComposer.q(false);
            // Enabled once at least four characters are entered and nothing is loading
            z0.m1_2.l(onClick, null, !loading && ((String) codeState.getValue()).length() >= 4, null, null, null,
                    ComposableSingletons.buttonLabel, currentComposer, 805306368, 506);
        }
        return U6.r_2.a;
    }
}
