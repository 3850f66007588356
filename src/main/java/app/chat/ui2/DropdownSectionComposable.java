/*
 * Builds one of two buttons depending on kind, both styled with ChatTheme.infoColor and a size
 * value from q0.e_2.a(10). Kind 0 pairs DropdownButtonContents.firstButtonContent with a
 * ResetFlagAction of kind 0; every other kind pairs SectionButtonContents.secondButtonContent with
 * ResetFlagAction kind 1. The click action captures both view models and the query state. It is
 * kept in the composer's remembered slot, so it is rebuilt only when either view model changes.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.chat.viewmodel.AuthViewModel;
import app.chat.viewmodel.ChatViewModel;

public final class DropdownSectionComposable implements h7.Function2 {
    /**
     * Only 0 is matched explicitly; any other value, including negatives, takes the default
     * branch.
     */
    public final int kind;
    public final ChatViewModel viewModel;
    public final AuthViewModel callbacks;
    public final D0.MutableState queryState;

    public DropdownSectionComposable(ChatViewModel viewModel, AuthViewModel callbacks, D0.MutableState query, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.queryState = query;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U6.Unit nVar = U6.Unit.INSTANCE;
        D0.MutableState queryState = this.queryState;
        // Compared by identity with the value read from the slot; a match means no handler has
        // been stored yet, so one is created.
        D0.X_2 emptySlot = D0.l_2.a;
        AuthViewModel callbacks = this.callbacks;
        ChatViewModel viewModel = this.viewModel;

        switch (this.kind) {
            case 0 -> {
                D0.Composer composer = (D0.Composer) obj;
                // Early return when the low two bits of obj2 equal 2 and C() is true; then nothing
                // is emitted and P() is called instead.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                k0.n0_2 paddingValues = z0.D_2.a;
                long i = ChatTheme.infoColor;
                z0.C_2 buttonColors = z0.D_2.a(i, 0L, 0L, 0L, composer, 14);
                q0.d_2 iconSize = q0.e_2.a(10);
                D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                composerImpl.V(-1728688915);
                // Uses the non-short-circuit | so both i() calls always run, even when the first
                // already reports a change.
                boolean changed = composerImpl.i(viewModel) | composerImpl.i(callbacks);
                Object rememberedValue = composerImpl.L();
                // Recreate the click handler only when its inputs changed.
                if (changed || rememberedValue == emptySlot) {
                    // The kind argument of this handler is the only difference from the default
                    // branch's handler, apart from the key passed to V and the button content.
                    rememberedValue = (h7.Function0) new ResetFlagAction(
                            viewModel, callbacks, queryState, 0);
                    composerImpl.f0(rememberedValue);
                }
                h7.Function0 onClick = (h7.Function0) rememberedValue;
                composerImpl.q(false);
                z0.m1_2.b(onClick, null, false, iconSize, buttonColors, null, null, null,
                        DropdownButtonContents.firstButtonContent, composerImpl, 805306368, 486);
                return nVar;
            }
            default -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                k0.n0_2 paddingValues = z0.D_2.a;
                long i = ChatTheme.infoColor;
                z0.C_2 buttonColors = z0.D_2.a(i, 0L, 0L, 0L, composer, 14);
                q0.d_2 iconSize = q0.e_2.a(10);
                D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                composerImpl.V(-1206772526);
                boolean changed = composerImpl.i(viewModel) | composerImpl.i(callbacks);
                Object rememberedValue = composerImpl.L();
                // Recreate the click handler only when its inputs changed.
                if (changed || rememberedValue == emptySlot) {
                    // Kind 1 is used for every non-zero kind, so a kind 2 section still gets the
                    // kind 1 reset action.
                    rememberedValue = (h7.Function0) new ResetFlagAction(
                            viewModel, callbacks, queryState, 1);
                    composerImpl.f0(rememberedValue);
                }
                h7.Function0 onClick = (h7.Function0) rememberedValue;
                composerImpl.q(false);
                z0.m1_2.b(onClick, null, false, iconSize, buttonColors, null, null, null,
                        SectionButtonContents.secondButtonContent, composerImpl, 805306368, 486);
                return nVar;
            }
        }
    }
}
