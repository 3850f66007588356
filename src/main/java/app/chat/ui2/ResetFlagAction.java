/*
 * Zero-argument callback that sets a captured Boolean state to false, then resets the chat view
 * model's state, then signs out through the auth view model. Both branches of the $r8$classId
 * switch perform these three steps in the same order.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.AuthViewModel;
import app.chat.viewmodel.ChatViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int $r8$classId;
    public final AuthViewModel $this_notificationSettingsDialog;
    public final ChatViewModel $viewModel;
    public final MutableState $wantDebit$delegate;

    public ResetFlagAction(ChatViewModel chatViewModel, AuthViewModel authViewModel, MutableState state, int i) {
        this.$r8$classId = i;
        this.$viewModel = chatViewModel;
        this.$this_notificationSettingsDialog = authViewModel;
        this.$wantDebit$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AuthViewModel authViewModel = this.$this_notificationSettingsDialog;
        int i = this.$r8$classId;
        ChatViewModel viewModel = this.$viewModel;
        MutableState mutableState = this.$wantDebit$delegate;
        switch (i) {
            case 0:
                List gradients = app.chat.ChatThemeKt.getAvatarGradientColors();
                // The flag is written before resetChatState and signOut2, so it already holds
                // false when those two calls run.
                mutableState.setValue(Boolean.FALSE);
                viewModel.resetChatState();
                authViewModel.signOut2();
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                viewModel.resetChatState();
                authViewModel.signOut2();
                return unit;
        }
    }
}
