/*
 * A two-argument callback whose kind, fixed by the constructor used, picks one of two screens
 * built from a chat view model, a timer view model and one MutableState. Kind 0 gathers the
 * current uid and user name and calls StorefrontScreensKt.QrGenerateScreen with three callbacks.
 * Kind 1 reads the timer's current value and calls b_2.c with five callbacks. Each callback is
 * taken from the slot returned by L() and is rebuilt only when that slot holds the D0.l_2.a
 * sentinel or a captured view model has changed, so later calls reuse the same instances.
 */
package app.chat.ui2;

import app.chat.flow.StringFormatter;
import app.chat.local.StorefrontScreensKt;
import app.chat.ui.ActionCallback;
import app.chat.ui.CallActionPairLambda;
import app.chat.ui.ServiceFactory;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.DisappearingTimerViewModel;
import com.drarito.chat.data.model.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MerchantHeaderLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch(this.kind){
            case 0: {
                D0.m_2 composer3 = (D0.m_2) composer;
                D0.q_2 composerImpl;
                // When the low two bits of flags equal 2 (flags 6, for example, since 6 & 3 = 2)
                // and C() returns true, only P() is called and nothing is built. The cast to
                // D0.q_2 happens only after the bit test passes.
                if ((((Number) flags).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer3).C()) {
                    composerImpl.P();
                } else {
                    ChatViewModel chatViewModel = this.viewModel;
                    String currentUid = chatViewModel.getCurrentUid();
                    User currentUser = chatViewModel.getCurrentUser2();
                    String string = currentUser != null ? currentUser.getName() : null;
                    // A missing user or a null name falls back to the literal "Merchant". The uid
                    // is passed on as getCurrentUid returned it.
                    if (string == null) {
                        string = "Merchant";
                    }
                    D0.q_2 impl = (D0.q_2) composer3;
                    impl.V(-1661381763);
                    DisappearingTimerViewModel timerViewModel = this.merchant;
                    // The non-short-circuit | runs i() on both view models even when the first
                    // reports a change. A change in either one rebuilds the CallActionPairLambda.
                    boolean iChanged = impl.i(timerViewModel) | impl.i(chatViewModel);
                    Object object6 = impl.L();
                    if (iChanged || object6 == D0.l_2.a) {
                        object6 = new CallActionPairLambda(timerViewModel, chatViewModel);
                        impl.f0(object6);
                    }
                    Function2 function2 = (Function2) object6;
                    // The ServiceFactory(1) slot captures nothing, so it is built only while the
                    // slot still holds the sentinel.
                    Object object7 = StringFormatter.startNextGroup(impl, false, -1661363938);
                    if (object7 == D0.l_2.a) {
                        object7 = new ServiceFactory(1);
                        impl.f0(object7);
                    }
                    Function0 function0 = (Function0) object7;
                    Object object8 = StringFormatter.startNextGroup(impl, false, -1661362955);
                    if (object8 == D0.l_2.a) {
                        // FlagResetAction receives expandedState here with code 25. Kind 1 passes
                        // the same state with code 26.
                        object8 = new FlagResetAction(25, expandedState);
                        impl.f0(object8);
                    }
                    Function0 function03 = (Function0) object8;
                    // This q(false) pairs with the earlier V(-1661381763), and all three slot
                    // lookups of kind 0 happen between them.
                    impl.q(false);
                    StorefrontScreensKt.QrGenerateScreen(currentUid, string, function2, function0, function03, impl, 27648);
                }
                return Unit.INSTANCE;
            }
            default: {
                D0.m_2 composer2_2 = (D0.m_2) composer;
                D0.q_2 composerImpl;
                if ((((Number) flags).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer2_2).C()) {
                    composerImpl.P();
                } else {
                    DisappearingTimerViewModel timerViewModel = this.merchant;
                    // The timer value is read fresh on every call through timerMillis.a, cast to
                    // C8.U_2, and unboxed to a long.
                    long longValue = ((Number) ((C8.U_2) timerViewModel.timerMillis.a).getValue()).longValue();
                    D0.q_2 q = (D0.q_2) composer2_2;
                    q.V(-1661340290);
                    Object object3 = q.L();
                    if (object3 == D0.l_2.a) {
                        // SelectorLambda(2) and SelectorLambda(3) capture nothing from this
                        // object, so their slots are filled once and then reused.
                        object3 = new SelectorLambda(2);
                        q.f0(object3);
                    }
                    Function1 function1 = (Function1) object3;
                    Object object4 = StringFormatter.startNextGroup(q, false, -1661337570);
                    if (object4 == D0.l_2.a) {
                        object4 = new SelectorLambda(3);
                        q.f0(object4);
                    }
                    Function1 function12 = (Function1) object4;
                    q.q(false);
                    // Kind 1 uses two V/q pairs. The first encloses the two selector lookups, and
                    // this second one encloses the three action lookups.
                    q.V(-1661336046);
                    ChatViewModel chatViewModel2 = this.viewModel;
                    // Both view models are tested with | here as well. A change in either one
                    // rebuilds ActionCallback(14, ...).
                    boolean iChanged2 = q.i(timerViewModel) | q.i(chatViewModel2);
                    Object object5 = q.L();
                    if (iChanged2 || object5 == D0.l_2.a) {
                        object5 = new ActionCallback(14, timerViewModel, chatViewModel2);
                        q.f0(object5);
                    }
                    Function0 function01 = (Function0) object5;
                    Object object = StringFormatter.startNextGroup(q, false, -1661322466);
                    if (object == D0.l_2.a) {
                        object = new ServiceFactory(1);
                        q.f0(object);
                    }
                    Function0 function02 = (Function0) object;
                    Object object2 = StringFormatter.startNextGroup(q, false, -1661321479);
                    if (object2 == D0.l_2.a) {
                        object2 = new FlagResetAction(26, expandedState);
                        q.f0(object2);
                    }
                    Function0 function03 = (Function0) object2;
                    q.q(false);
                    android.support.v4.media.session.b_2.c(longValue, function1, function12, function01, function02, function03, q, 920350128);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 0. It differs from the kind-1 constructor only in the order of its first two
     * parameters.
     */
    public MerchantHeaderLambda(ChatViewModel chatViewModel, DisappearingTimerViewModel timerViewModel, androidx.compose.runtime.MutableState state) {
        this.kind = 0;
        this.viewModel = chatViewModel;
        this.merchant = timerViewModel;
        this.expandedState = state;
    }
    /**
     * merchant holds the timer view model. expandedState is never read directly; both kinds only
     * pass it to FlagResetAction.
     */
    public final int kind;
    public final ChatViewModel viewModel;
    public final DisappearingTimerViewModel merchant;
    public final androidx.compose.runtime.MutableState expandedState;


    public MerchantHeaderLambda(DisappearingTimerViewModel timerViewModel, ChatViewModel chatViewModel, androidx.compose.runtime.MutableState state) {
        this.kind = 1;
        this.merchant = timerViewModel;
        this.viewModel = chatViewModel;
        this.expandedState = state;
    }
}
