/*
 * Runs one of three profile actions chosen by kind. Kind 0 checks the view model's trimmed display
 * name and, if it looks like an email, launches a password-reset coroutine. Kind 1 clears OTP
 * state. Any other kind returns a SharedPreferences handle instead of Unit.
 */
package app.chat.ui2;

import androidx.lifecycle.ViewModelKt;
import app.chat.viewmodel.AuthViewModel;
import app.chat.viewmodel.PasswordResetSender;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import y8.StringUtils;

public final class ProfileAction implements Function0 {
    public final int kind;
    public final AuthViewModel viewModel;

    public ProfileAction(AuthViewModel authViewModel, int i) {
        this.kind = i;
        this.viewModel = authViewModel;
    }

    @Override // h7.Function0
    public final Object invoke() {
        int i = this.kind;
        AuthViewModel authViewModel = this.viewModel;
        switch (i) {
            case 0:
                String string = StringUtils.trim(authViewModel.getDisplayName()).toString();
                if (StringUtils.contains(string, "@", false) && StringUtils.contains(string, ".", false)) {
                    // Loading is set and both messages are cleared before the launch, so no stale
                    // result shows while PasswordResetSender runs in the view model's scope.
                    authViewModel.setLoading(true);
                    authViewModel.setErrorMessage(null);
                    authViewModel.successMessage.setValue(null);
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PasswordResetSender(null, string, authViewModel));
                } else {
                    authViewModel.setErrorMessage("Enter a valid email address first");
                }
                break;
            case 1:
                authViewModel.clearOtpState();
                break;
            default:
                // Mode 0 opens the preferences file in private mode. This kind returns that object
                // rather than Unit.
                return authViewModel.getContext().getSharedPreferences("drarito_profile_cache", 0);
        }
        return Unit.INSTANCE;
    }
}
