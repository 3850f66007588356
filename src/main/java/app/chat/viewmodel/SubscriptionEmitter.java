/*
 * Flow collector that forwards each emitted value to $this_transform.g, cast to
 * FeatureSubscription when the id is 0 and to List otherwise, and returns Unit without suspending.
 */
package app.chat.viewmodel;

import com.drarito.chat.data.model.FeatureSubscription;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

public final class SubscriptionEmitter implements FlowCollector {
    public final int $r8$classId;
    public final C8.U_2 $this_transform;

    public SubscriptionEmitter(C8.U_2 flow, int i) {
        this.$r8$classId = i;
        this.$this_transform = flow;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                // A value of the other type fails with ClassCastException before g is called.
                this.$this_transform.g((FeatureSubscription) obj);
                return Unit.INSTANCE;
            default:
                this.$this_transform.g((List) obj);
                return Unit.INSTANCE;
        }
    }
}
