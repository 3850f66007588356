package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.FeatureSubscription;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the health entry of the view model's chatStore (the error of the latest subscription check)
 * only while no subscription is active. In that case the entry is copied and the checking flag is
 * cleared.
 */
public final class HealthFeatureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel $viewModel;
    public final androidx.compose.runtime.MutableState $activeSub$delegate;
    public final androidx.compose.runtime.MutableState $dhData2$delegate;
    public final androidx.compose.runtime.MutableState $checking2$delegate;

    public HealthFeatureCoroutine(ChatViewModel viewModel, androidx.compose.runtime.MutableState activeSub, androidx.compose.runtime.MutableState dhData2, androidx.compose.runtime.MutableState checking2, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
        this.$activeSub$delegate = activeSub;
        this.$dhData2$delegate = dhData2;
        this.$checking2$delegate = checking2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HealthFeatureCoroutine(this.$viewModel, this.$activeSub$delegate, this.$dhData2$delegate, this.$checking2$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HealthFeatureCoroutine coroutine = (HealthFeatureCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        // The body never suspends, so invoking this coroutine completes synchronously with Unit.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String data = (String) this.$viewModel.getChatStore().get("health");
        // With no health entry, or with an active subscription, both states keep their current
        // values.
        if (data != null && (FeatureSubscription) this.$activeSub$delegate.getValue() == null) {
            this.$dhData2$delegate.setValue(data);
            this.$checking2$delegate.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
