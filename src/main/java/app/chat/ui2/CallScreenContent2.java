/*
 * Builds a composable body that passes a remembered ConversationAction and a cached content lambda
 * to z0.m1_2.l. The composer arrives as the first argument and an int as the second. kind picks
 * the variant: 0 pairs a kind-0 ConversationAction with ComposableLambdaCache.primaryContent, and
 * any other value pairs a kind-1 action with secondaryContent. The captured state, conversation,
 * content and viewModel go straight into the action.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.Conversation;

import D0.Composer;
import D0.ComposerImpl;
import D0.MutableState;
import U6.Unit;
import h7.Function0;
import h7.Function2;
import app.chat.viewmodel.ChatViewModel;

public final class CallScreenContent2 implements Function2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Conversation conversation;
    public final Function0 content;
    public final MutableState state;

    public CallScreenContent2(int i, MutableState mutableState, Conversation conversation, Function0 function0, ChatViewModel chatViewModel) {
        this.kind = i;
        this.viewModel = chatViewModel;
        this.conversation = conversation;
        this.content = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // The int's low two bits decide whether C() is consulted. For 6, 6 & 3 = 2, so P()
                // runs and nothing else happens when C() is true. For 7 the result is 3, so the
                // full path always runs.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).C()) {
                    composerImpl.P();
                } else {
                    ComposerImpl composerImpl1 = (ComposerImpl) composer;
                    composerImpl1.V(1767023701);
                    // The non-short-circuit | makes all three checks run on every pass, and any
                    // one of them reporting true forces a new action.
                    boolean zChanged = composerImpl1.i(this.viewModel) | composerImpl1.i(this.conversation) | composerImpl1.g(this.content);
                    Object objRememberedValue = composerImpl1.L();
                    // A new action is also built when L() returns the D0.l_2.a sentinel. Otherwise
                    // the object stored earlier through f0 is reused, so the same Function0 is
                    // kept from one pass to the next.
                    if (zChanged || objRememberedValue == D0.l_2.a) {
                        ConversationAction action = new ConversationAction(0, this.state, this.conversation, this.content, this.viewModel);
                        composerImpl1.f0(action);
                        objRememberedValue = action;
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composerImpl1.q(false);
                    z0.m1_2.l(function0, null, false, null, null, null, ComposableLambdaCache.primaryContent, composerImpl1, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).C()) {
                    composerImpl2.P();
                } else {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    // This follows the same flow as kind 0 and differs only in the V key, the
                    // action's kind 1 and secondaryContent.
                    composerImpl3.V(1766946396);
                    boolean zChanged2 = composerImpl3.i(this.viewModel) | composerImpl3.i(this.conversation) | composerImpl3.g(this.content);
                    Object objRememberedValue2 = composerImpl3.L();
                    if (zChanged2 || objRememberedValue2 == D0.l_2.a) {
                        ConversationAction action2 = new ConversationAction(1, this.state, this.conversation, this.content, this.viewModel);
                        composerImpl3.f0(action2);
                        objRememberedValue2 = action2;
                    }
                    Function0 function02 = (Function0) objRememberedValue2;
                    composerImpl3.q(false);
                    z0.m1_2.l(function02, null, false, null, null, null, ComposableLambdaCache.secondaryContent, composerImpl3, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
