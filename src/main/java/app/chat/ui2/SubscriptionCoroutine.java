/*
 * Copies a FeatureSubscription from one state into another and sets a third state to false, but
 * only when the source holds a subscription. invoke builds a fresh copy through create and returns
 * the result of invokeSuspend.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import com.drarito.chat.data.model.FeatureSubscription;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState subscriptionState;
    public final MutableState featureState;
    public final MutableState enabledState;

    public SubscriptionCoroutine(MutableState subscriptionState, MutableState featureState, MutableState enabledState, Continuation continuation) {
        super(2, continuation);
        this.subscriptionState = subscriptionState;
        this.featureState = featureState;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance gets the same three states, so every start reads and writes the shared
        // holders.
        return new SubscriptionCoroutine(this.subscriptionState, this.featureState, this.enabledState, continuation);
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        return ((SubscriptionCoroutine) create((CoroutineScope) coroutine, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // The value must be a FeatureSubscription or null, or the cast throws. A null value leaves
        // featureState and enabledState as they are. Otherwise featureState gets the same object
        // and then enabledState becomes false.
        FeatureSubscription featureSubscription = (FeatureSubscription) subscriptionState.getValue();
        if (featureSubscription != null) {
            featureState.setValue(featureSubscription);
            enabledState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
