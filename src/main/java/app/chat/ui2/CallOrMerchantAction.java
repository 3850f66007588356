/*
 * Runs one of three actions against a ChatViewModel for a given user when invoked as a no-argument
 * function: index 0 starts an audio call, index 1 starts a video call, and any other index
 * activates merchant mode from the user's merchant name and category. Each path returns
 * Unit.INSTANCE.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.CallKind;
import com.drarito.chat.data.model.User;

import app.chat.viewmodel.ActivateMerchantKt;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallOrMerchantAction implements Function0 {
    public final int index;
    public final ChatViewModel callController;
    public final User user;

    public CallOrMerchantAction(ChatViewModel callController, User user, int index) {
        this.index = index; this.callController = callController; this.user = user;
    }
    @Override public Object invoke() {
        Unit o = Unit.INSTANCE;
        // The index is fixed at construction, so one instance always takes the same branch;
        // negative values and values above 1 both fall to the default branch.
        switch (index) {
            case 0:
                callController.startCall(user, CallKind.AUDIO);
                return o;
            case 1:
                callController.startCall(user, CallKind.VIDEO);
                return o;
            default:
                ChatViewModel vm = callController;
                User u = user;
                // The user is dereferenced directly, so a null user throws NullPointerException
                // here. The business profile is the merchant account that activateMerchant sets up.
                ActivateMerchantKt.activateMerchant(vm,
                    u.getMerchantBusinessName(),
                    u.getMerchantCategory());
                return o;
        }
    }
}
