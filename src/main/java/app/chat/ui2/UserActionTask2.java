/*
 * Runs a user action on ChatViewModel. With $r8$classId 0 it calls updateUser with the user and a
 * UserUpdateCallback that wraps $onApply. For any other id it calls loadSeller with the user's uid
 * and a ScreenContent that wraps $onApply. invoke itself never calls $onApply.
 */
package app.chat.ui2;

import U6.Unit;
import app.chat.ui.ScreenContent;
import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.User;
import h7.Function0;
import h7.Function2;

public final class UserActionTask2 implements Function0 {
    public final int $r8$classId;
    public final User $user;
    public final Function2 $onApply;
    public final ChatViewModel $viewModel;

    public UserActionTask2(ChatViewModel chatViewModel, User user, Function2 function2, int i10) {
        this.$r8$classId = i10;
        this.$viewModel = chatViewModel;
        this.$user = user;
        this.$onApply = function2;
    }

    @Override // h7.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                User user = this.$user;
                this.$viewModel.updateUser(user, new UserUpdateCallback(this.$onApply, user, 1));
                return Unit.INSTANCE;
            default:
                // $user must be non-null on this path, because getUid is called on it directly.
                this.$viewModel.loadSeller(this.$user.getUid(), new ScreenContent(this.$onApply, 15));
                return Unit.INSTANCE;
        }
    }
}
