/*
 * Starts a sync request. It sets the loading flag, clears the previous result, and builds a
 * WalletScreenBlock from the list state, error, launcher, result and loading holders to receive
 * the outcome. Without an xmppToken it reports "Not signed in" and calls that block with false at
 * once. Otherwise, unless healthSyncing is already true, it marks the view model as syncing and
 * hands the token and the block to a CancelSubscriptionCoroutine started through z8.G_2.x.
 */
package app.chat.ui2;

import D0.MutableState;
import U6.Unit;
import Y6.Continuation;
import Z6.CoroutineSingletons;
import a7.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.CancelSubscriptionCoroutine;
import app.chat.viewmodel.ChatViewModel;
import app.ui.UiComponents;
import h7.Function2;
import z8.CoroutineScope;

public final class SignInCoroutine extends SuspendLambda implements Function2 {
    public final MutableState $errorMsg$delegate;
    public final z0.r3_2 $launcher;
    public final E8.e_2 $listState;
    public final MutableState $loading$delegate;
    public final MutableState $result$delegate;
    public final ChatViewModel this$0;

    /**
     * Parameter names differ from the field names: scope is stored as $listState and hostState as
     * $launcher.
     */
    public SignInCoroutine(ChatViewModel chatViewModel, MutableState mutableState, MutableState mutableState2, E8.e_2 scope, MutableState mutableState3, z0.r3_2 hostState, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
        this.$loading$delegate = mutableState;
        this.$result$delegate = mutableState2;
        this.$listState = scope;
        this.$errorMsg$delegate = mutableState3;
        this.$launcher = hostState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignInCoroutine(this.this$0, this.$loading$delegate, this.$result$delegate, this.$listState, this.$errorMsg$delegate, this.$launcher, continuation);
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SignInCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        UiComponents.setFlagValue(this.$loading$delegate, true);
        // The old result is cleared before any outcome is known, so a stale result is not kept
        // while the new request is pending.
        this.$result$delegate.setValue(null);
        WalletScreenBlock walletScreenBlock = new WalletScreenBlock(this.$listState, this.$errorMsg$delegate, this.$launcher, this.$result$delegate, this.$loading$delegate);
        String strXmppToken = this.this$0.xmppToken();
        if (strXmppToken == null) {
            this.this$0.showError("Not signed in");
            // The missing-token path ends in the same completion block the request would use,
            // passing false.
            walletScreenBlock.invoke(Boolean.FALSE);
        } else {
            // When a sync is already in progress, the coroutine returns with loading still true
            // and the result still null, because neither is reset on this path.
            if (((Boolean) this.this$0.healthSyncing.getValue()).booleanValue()) {
                return Unit.INSTANCE;
            }
            this.this$0.setSyncing(true);
            // The CancelSubscriptionCoroutine receives the same token and completion block that
            // were built above.
            z8.G_2.x(androidx.lifecycle.T_2.i(this.this$0), null, new CancelSubscriptionCoroutine(strXmppToken, this.this$0, walletScreenBlock, null), 3);
        }
        return Unit.INSTANCE;
    }
}
