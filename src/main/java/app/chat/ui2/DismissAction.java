package app.chat.ui2;

import app.chat.viewmodel.AuthViewModel;

/**
 * Runs the controller action when there is one, then starts OTP verification. Both kinds behave
 * the same.
 */
public final class DismissAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final app.handlers.O0_2 controller;
    public final AuthViewModel viewModel;

    public DismissAction(app.handlers.O0_2 controller, AuthViewModel viewModel, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    app.handlers.O0_2 controller = this.controller;
                    // controller may be null. Then only verifyOtp runs.
                    if (controller != null) {
                        ((p1.k0_2) controller).a();
                    }
                    viewModel.verifyOtp();
                    return Unit.INSTANCE;
                }
            default:
                {
                    app.handlers.O0_2 controller = this.controller;
                    if (controller != null) {
                        ((p1.k0_2) controller).a();
                    }
                    viewModel.verifyOtp();
                    return Unit.INSTANCE;
                }
        }
    }
}
