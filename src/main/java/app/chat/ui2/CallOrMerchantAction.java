package app.chat.ui2;

import com.drarito.chat.data.model.CallKind;
import com.drarito.chat.data.model.User;

import app.chat.viewmodel.ChatViewModel;

/**
 * Index 0 starts an audio call and index 1 a video call. Every other value creates a business
 * profile from the user's merchant fields.
 */
public final class CallOrMerchantAction implements h7.a_2 {
    public final int index;
    public final ChatViewModel callController;
    public final User user;

    public CallOrMerchantAction(ChatViewModel callController, User user, int index) {
        this.index = index; this.callController = callController; this.user = user;
    }
    @Override public Object invoke() {
        U6.r_2 o = U6.r_2.a;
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
                // here.
                vm.createBusinessProfile(
                    u.getMerchantBusinessName(),
                    u.getMerchantCategory(),
                    false);
                return o;
        }
    }
}
