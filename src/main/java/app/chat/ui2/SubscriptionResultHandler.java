/*
 * Two-argument callback that reports the outcome of a subscription request. On success it stores a
 * success message, hands a follow-up job built from the repository to z8.G_2.x and runs onSuccess.
 * On failure it stores an error text and hands a repository job carrying that text to z8.G_2.x.
 * Both outcomes then clear the loading flag.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.ui.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionResultHandler implements Function2<Boolean, String, Unit> {
    public final int kind;

    public final E8.e_2 scope;

    public final Function0 onSuccess;

    public final MutableState successMessage;

    public final z0.r3_2 repository;

    public final MutableState errorState;

    public final MutableState isLoading;

    public SubscriptionResultHandler(E8.e_2 scope, Function0 onSuccess, MutableState successMessage, z0.r3_2 repository, MutableState errorState, MutableState isLoading,int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onSuccess = onSuccess;
        this.successMessage = successMessage;
        this.repository = repository;
        this.errorState = errorState;
        this.isLoading = isLoading;
    }
    @Override
    public Unit invoke(Boolean success, String error) {
        int currentKind = kind;
        boolean success2 = success.booleanValue();
        String error2 = error;
        
        // Kind 0 uses the renewed wording on success with a SubscriptionActiveMessage job, and
        // RepositoryQueryCoroutine on failure. Any other kind uses the activated wording with
        // SubscriptionWaiter, and SnackbarMessageShower on failure.
        switch (currentKind) {
            case 0 -> {
                E8.e_2 scope = this.scope;
                z0.r3_2 repository = this.repository;
                if (success2) {
                    this.successMessage.setValue("Subscription renewed successfully!");
                    SubscriptionActiveMessage msgShower = new SubscriptionActiveMessage(repository,null);
                    z8.G_2.x(scope,null,msgShower,3);
                    // onSuccess runs after the job is handed off and before the loading flag is
                    // cleared, so if it throws, the flag stays raised.
                    this.onSuccess.invoke();
                } else {
                    if(error2 == null) {
                        error2 = "Please fund your wallet with at least ₦3,000 to complete subscription.";
                    }
                    this.errorState.setValue(error2);
                    RepositoryQueryCoroutine errorsMsg = new RepositoryQueryCoroutine(repository, error2, null);
                    z8.G_2.x(scope,null, errorsMsg, 3);
                }
                // Cleared on both paths, last, after the success or error message is already in
                // its state.
                UiComponents.setFlagValue(this.isLoading,false);
                return Unit.INSTANCE;
            }

            default -> {
                E8.e_2 scope = this.scope;
                z0.r3_2 repository = this.repository;
                if (success2) {
                    this.successMessage.setValue("Subscription activated!");
                    SubscriptionWaiter waiter = new SubscriptionWaiter(repository,null);
                    z8.G_2.x(scope,null,waiter,3);
                    this.onSuccess.invoke();
                } else {
                    if(error2 == null) {
                        error2 = "Please fund your wallet with at least ₦3,000 to renew.";
                    }
                    this.errorState.setValue(error2);
                    SnackbarMessageShower msg = new SnackbarMessageShower(repository, error2, null);
                    z8.G_2.x(scope,null,msg,3);
                }
                UiComponents.setFlagValue(this.isLoading,false);
                return Unit.INSTANCE;
            }

        }
    }
}
