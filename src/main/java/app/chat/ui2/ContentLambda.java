/*
 * A two-argument callback with two construction modes. Kind 0 passes the view model, a Function2
 * content block, a value callback and five actions to MarketUi.MarketContent. Kind 1 passes the
 * view model, five actions, the value callback and a trailing Function0 to
 * AppHelpers.ActionsContent. Each constructor fixes the kind, and each branch casts extra back to
 * the type its matching constructor stored there. Both paths cast the first argument to D0.m_2,
 * take a value from D0.d_2.b0(1) and return Unit.
 */
package app.chat.ui2;

import app.chat.local.AppHelpers;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function1 onValue;
    // Holds the Function2 content for kind 0 and a Function0 callback for kind 1.
    public final Function extra;

    /**
     * Sets kind 1. The last Function0 goes into extra, and the first five fill the action fields
     * in order.
     */
    public ContentLambda(ChatViewModel chatViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function1, Function0 function06, int flags) {
        this.kind = 1;
        this.viewModel = chatViewModel;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.fifthAction = function05;
        this.onValue = function1;
        this.extra = function06;
    }

    /**
     * Sets kind 0. The Function2 goes into extra, and the five trailing Function0 arguments fill
     * the action fields in order.
     */
    public ContentLambda(ChatViewModel chatViewModel, Function2 function2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int flags) {
        this.kind = 0;
        this.viewModel = chatViewModel;
        this.extra = function2;
        this.onValue = function1;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.fifthAction = function05;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The constructors only ever set kind to 0 or 1. Kind 0 stores a Function2 and kind 1
        // stores a Function0, so the cast of extra in each branch matches what was stored.
        switch (this.kind) {
            case 0: {
                D0.m_2 composer = (D0.m_2) obj;
                ((Number) obj2).intValue();
                int changed = D0.d_2.b0(1);
                // The argument order differs from the kind-1 call: here the content and onValue
                // come before the five actions, while ActionsContent takes onValue after them.
                MarketUi.MarketContent(this.viewModel, (Function2) this.extra, this.onValue, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                D0.m_2 composer = (D0.m_2) obj;
                ((Number) obj2).intValue();
                int changed = D0.d_2.b0(1);
                AppHelpers.ActionsContent(this.viewModel, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.onValue, (Function0) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
