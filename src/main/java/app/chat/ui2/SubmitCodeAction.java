package app.chat.ui2;

import app.chat.firebase.BackendClient;
import app.chat.viewmodel.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two constructors set kind to 0 or 1 and store their arguments in shared fields whose names do
 * not match the parameter names. invoke reads the fields back by position, so change both sides
 * together.
 */
public final class SubmitCodeAction implements Function0 {

    public SubmitCodeAction(E8.e_2 apiClient, BackendClient repository, D0.f0_2 errorState, D0.f0_2 loadingState, D0.f0_2 submitCallback, D0.f0_2 resendCallback, D0.f0_2 codeState, D0.f0_2 requestCodeCallback, D0.f0_2 sessionState, D0.f0_2 credential) {
        this.kind = 0;
        this.scope = apiClient;
        this.target = repository;
        this.codeState = errorState;
        this.loadingState = loadingState;
        this.errorState = submitCallback;
        this.sessionState = resendCallback;
        this.resendState = codeState;
        this.timerState = requestCodeCallback;
        this.navState = sessionState;
        this.client = credential;
    }

    /**
     * For kind 1, target holds the O0_2 handler and client holds the ChatViewModel. The remaining
     * fields take this constructor's arguments in order.
     */
    public SubmitCodeAction(app.handlers.O0_2 onSubmitCode, ChatViewModel sessionCallback, E8.e_2 resendCallback, D0.f0_2 submitCallback, D0.f0_2 codeState, D0.f0_2 loadingState, D0.f0_2 navState, D0.f0_2 errorState, D0.f0_2 timerState, D0.f0_2 scope) {
        this.kind = 1;
        this.target = onSubmitCode;
        this.client = sessionCallback;
        this.scope = resendCallback;
        this.codeState = submitCallback;
        this.loadingState = codeState;
        this.errorState = loadingState;
        this.sessionState = navState;
        this.resendState = errorState;
        this.timerState = timerState;
        this.navState = scope;
    }

    public final int kind;
    public final E8.e_2 scope;
    public final Object target;
    public final D0.f0_2 codeState;
    public final D0.f0_2 loadingState;
    public final D0.f0_2 errorState;
    public final D0.f0_2 sessionState;
    public final D0.f0_2 resendState;
    public final D0.f0_2 timerState;
    public final D0.f0_2 navState;
    public final Object client;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BackendClient repo = (BackendClient) this.target;
                D0.f0_2 requestCodeCallback = this.navState;
                D0.f0_2 credential = (D0.f0_2) this.client;
                D0.f0_2 codeState = this.codeState;
                D0.f0_2 loadingState = this.loadingState;
                D0.f0_2 submitCallback = this.errorState;
                D0.f0_2 resendCallback = this.sessionState;
                D0.f0_2 sessionState = this.resendState;
                D0.f0_2 codeState2 = this.timerState;
                // Kind 0 hands all nine states to UpdateConversionRates in a fixed order and
                // launches it on scope.
                UpdateConversionRates pa = new UpdateConversionRates(repo, codeState, loadingState, submitCallback, resendCallback, sessionState, codeState2, requestCodeCallback, credential, null);
                z8.G_2.x(this.scope, null, pa, 3);
                return Unit.INSTANCE;
            }
            default: {
                app.handlers.O0_2 phoneState = (app.handlers.O0_2) this.target;
                // A null target is allowed. Otherwise it is cast to p1.k0_2 and a() is called
                // before the code is read.
                if (phoneState != null) {
                    ((p1.k0_2) phoneState).a();
                }
                // codeState must hold a non-null String here. Any length other than 6 shows an
                // error and launches nothing.
                String code = (String) this.codeState.getValue();
                int length = code.length();
                ChatViewModel showInfo = (ChatViewModel) this.client;
                if (length != 6) {
                    showInfo.showError("Enter the 6-digit code");
                } else {
                    D0.f0_2 requestCodeCallback1 = this.loadingState;
                    // Loading is set to true and the error state is cleared before the coroutine
                    // is launched.
                    X3.a_2.l(requestCodeCallback1, true);
                    D0.f0_2 submitCallback1 = this.errorState;
                    submitCallback1.setValue(null);
                    D0.f0_2 resendCallback1 = this.resendState;
                    D0.f0_2 scope = this.timerState;
                    D0.f0_2 credential1 = this.navState;
                    D0.f0_2 sessionState1 = this.sessionState;
                    // The argument order is fixed by the NinOtpVerifier constructor, with the
                    // loading state passed last.
                    NinOtpVerifier pc1 = new NinOtpVerifier(showInfo, sessionState1, this.codeState, resendCallback1, scope, credential1, submitCallback1, requestCodeCallback1, null);
                    z8.G_2.x(this.scope, null, pc1, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
