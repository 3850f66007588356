/*
 * Hides the software keyboard when a controller is present and then asks the AuthViewModel to
 * verify the one-time code, returning Unit.
 */
package app.chat.ui2;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.chat.viewmodel.AuthViewModel;
import kotlin.Unit;

public final class DismissAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SoftwareKeyboardController controller;
    public final AuthViewModel viewModel;

    public DismissAction(SoftwareKeyboardController controller, AuthViewModel viewModel, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same steps, so kind 0 and any other value give the same result.
        switch (kind) {
            case 0:
                {
                    SoftwareKeyboardController controller = this.controller;
                    // A null controller skips only the hide step; verifyOtp still runs.
                    if (controller != null) {
                        controller.hide();
                    }
                    viewModel.verifyOtp();
                    return Unit.INSTANCE;
                }
            default:
                {
                    SoftwareKeyboardController controller = this.controller;
                    if (controller != null) {
                        controller.hide();
                    }
                    viewModel.verifyOtp();
                    return Unit.INSTANCE;
                }
        }
    }
}
