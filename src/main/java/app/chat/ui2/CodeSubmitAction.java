/*
 * Checks the text in the code holder when a submit fires, then either shows a length message
 * through the view model or builds a coroutine block and hands it to z8.G_2.x with the captured
 * scope. The variant picks the flow: 0 expects 6 characters and builds VerifyCodeCoroutine, and
 * any other value expects 11 characters and builds SubmitNinCoroutine. All holders are captured at
 * construction and passed on to the block. The block receives the same loading and error holders
 * that this action sets just before building it.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import app.helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CodeSubmitAction implements Function0 {
    public final int variant;
    public final app.handlers.O0_2 $loadingCallback;
    public final ChatViewModel $viewModel;
    public final E8.e_2 $scope;
    public final D0.f0_2 $code$delegate;
    public final D0.f0_2 $loading$delegate;
    public final D0.f0_2 $codeError$delegate;
    public final D0.f0_2 $nin$delegate;
    public final D0.f0_2 $state$delegate;
    public final D0.f0_2 $email$delegate;
    public final D0.f0_2 $phone$delegate;
    public final D0.f0_2 $body$delegate;

    public CodeSubmitAction(app.handlers.O0_2 loadingCallback, ChatViewModel viewModel, E8.e_2 scope, D0.f0_2 code, D0.f0_2 loading, D0.f0_2 codeError, D0.f0_2 nin, D0.f0_2 state, D0.f0_2 email, D0.f0_2 phone, D0.f0_2 body, int variant) {
        this.variant = variant;
        this.$loadingCallback = loadingCallback;
        this.$viewModel = viewModel;
        this.$scope = scope;
        this.$code$delegate = code;
        this.$loading$delegate = loading;
        this.$codeError$delegate = codeError;
        this.$nin$delegate = nin;
        this.$state$delegate = state;
        this.$email$delegate = email;
        this.$phone$delegate = phone;
        this.$body$delegate = body;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The optional callback is cast to p1.k0_2 and its a() runs first in both
                // variants, before validation, so it also runs when the input is then rejected.
                app.handlers.O0_2 callback = this.$loadingCallback;
                if (callback != null) {
                    ((p1.k0_2) callback).a();
                }
                // Only the length is checked, not whether the characters are digits: "12a456" has
                // length 6 and passes. "12345" fails, shows the message and leaves the loading and
                // error holders untouched.
                if (((String) this.$code$delegate.getValue()).length() != 6) {
                    this.$viewModel.showMessage("Enter the 6-digit code");
                } else {
                    // Loading is switched on and the previous error cleared before the block
                    // exists, so the block starts from loading on and no old error.
                    ComposeHelpers.setFlagOne(this.$loading$delegate, true);
                    this.$codeError$delegate.setValue(null);
                    VerifyCodeCoroutine block = new VerifyCodeCoroutine(this.$viewModel, this.$nin$delegate, this.$code$delegate, this.$state$delegate, this.$email$delegate, this.$phone$delegate, this.$body$delegate, this.$codeError$delegate, this.$loading$delegate, null);
                    z8.G_2.x(this.$scope, null, block, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                app.handlers.O0_2 callback = this.$loadingCallback;
                if (callback != null) {
                    ((p1.k0_2) callback).a();
                }
                // This branch checks the same code holder but for 11 characters. For example, a
                // 10-character entry only shows the NIN message and builds nothing.
                if (((String) this.$code$delegate.getValue()).length() != 11) {
                    this.$viewModel.showMessage("NIN must be 11 digits");
                } else {
                    ComposeHelpers.setFlagTwo(this.$loading$delegate, true);
                    this.$codeError$delegate.setValue(null);
                    SubmitNinCoroutine block = new SubmitNinCoroutine(this.$viewModel, this.$code$delegate, this.$nin$delegate, this.$state$delegate, this.$email$delegate, this.$codeError$delegate, this.$phone$delegate, this.$body$delegate, this.$loading$delegate, null);
                    z8.G_2.x(this.$scope, null, block, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
