/*
 * Supplies one of three pieces of content, chosen by contentType. Each mode keeps a
 * CallActionCallback built from context and viewModel, reused through the composer, and passes it
 * with a fixed slot to a z0.m1_2 call. Mode 0 uses b with ComposableSingletons.lambda7 and
 * callback id 1, and mode 1 uses l with lambda8 and id 2. Every other value uses l with
 * ChatActionConstants.actionSlot and id 5.
 */
package app.chat.ui;

import android.content.Context;

import app.chat.ui2.ChatActionConstants;

import viewmodel.ChatViewModel;

public final class ToolbarContent implements h7.n_2 {

    public final int contentType;
    public final ChatViewModel viewModel;
    public final Context context;

    public ToolbarContent(int contentType, Context context, ChatViewModel viewModel) {
        this.contentType = contentType;
        this.viewModel   = viewModel;
        this.context     = context;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (contentType) {
            case 0: {
                D0.m_2 ctx = (D0.m_2) composer;
                D0.q_2 skipComposer;
                // When the low two bits of flags equal 2 (for example flags 2 or 6) and C() is
                // true, only P() runs; otherwise the callback and the m1_2 call below run. Mode 1
                // and the default branch repeat this check.
                if ((((Number) flags).intValue() & 3) == 2 && (skipComposer = (D0.q_2) ctx).C()) {
                    skipComposer.P();
                } else {
                    D0.q_2 comp = (D0.q_2) ctx;
                    comp.V(-812320620);
                    // Both i() results are stored before the test, so each check runs on every
                    // pass. The callback is rebuilt when either result is true or when L()
                    // returned D0.l_2.a.
                    boolean v0 = comp.i(viewModel);
                    boolean v1 = comp.i(context);
                    Object remembered = comp.L();
                    if ((v0 | v1) || remembered == D0.l_2.a) {
                        remembered = new CallActionCallback(1, context, viewModel);
                        comp.f0(remembered);
                    }
                    h7.a_2 callback = (h7.a_2) remembered;
                    comp.q(false);
                    // The middle arguments are null or false, and the two trailing integers are
                    // the same in all three modes.
                    z0.m1_2.b(
                            callback, null, false, null, null, null, null, null,
                            ComposableSingletons.lambda7, comp, 0x30000000, 0x1FE);
                }
                return U6.r_2.a;
            }
            case 1: {
                D0.m_2 ctx = (D0.m_2) composer;
                D0.q_2 skipComposer;
                if ((((Number) flags).intValue() & 3) == 2 && (skipComposer = (D0.q_2) ctx).C()) {
                    skipComposer.P();
                } else {
                    D0.q_2 comp = (D0.q_2) ctx;
                    comp.V(-812307908);
                    boolean v0 = comp.i(viewModel);
                    boolean v1 = comp.i(context);
                    Object remembered = comp.L();
                    if ((v0 | v1) || remembered == D0.l_2.a) {
                        remembered = new CallActionCallback(2, context, viewModel);
                        comp.f0(remembered);
                    }
                    h7.a_2 callback = (h7.a_2) remembered;
                    comp.q(false);
                    z0.m1_2.l(
                            callback, null, false, null, null, null,
                            ComposableSingletons.lambda8, comp, 0x30000000, 0x1FE);
                }
                return U6.r_2.a;
            }
            // Differs from mode 1 only in the V() argument, callback id 5, and a slot taken from
            // ChatActionConstants instead of ComposableSingletons.
            default: {
                D0.m_2 ctx = (D0.m_2) composer;
                D0.q_2 skipComposer;
                if ((((Number) flags).intValue() & 3) == 2 && (skipComposer = (D0.q_2) ctx).C()) {
                    skipComposer.P();
                } else {
                    D0.q_2 comp = (D0.q_2) ctx;
                    comp.V(-1207498807);
                    boolean v0 = comp.i(viewModel);
                    boolean v1 = comp.i(context);
                    Object remembered = comp.L();
                    if ((v0 | v1) || remembered == D0.l_2.a) {
                        remembered = new CallActionCallback(5, context, viewModel);
                        comp.f0(remembered);
                    }
                    h7.a_2 callback = (h7.a_2) remembered;
                    comp.q(false);
                    z0.m1_2.l(
                            callback, null, false, null, null, null,
                            ChatActionConstants.actionSlot, comp, 0x30000000, 0x1FE);
                }
                return U6.r_2.a;
            }
        }
    }
}
