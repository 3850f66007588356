/*
 * Starts an operation from a Compose screen: it marks loading, clears the error and hands a
 * CallActionPairLambda to the event callback. Both switch branches run the same steps, so the
 * integer selector has no effect; every value, including ones other than 0, behaves the same.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.chat.ui.CallActionPairLambda;

public final class DismissAction2 implements Function0 {
    public final MutableState errorState;
    public final MutableState loadingState;
    public final Function1 onEvent;
    // selects which action this instance runs
    public final int v;

    /**
     * The arguments are the callback, the loading state, the error state and then the selector.
     * Passing the two states the other way round would set TRUE on the error state and clear the
     * loading state to null.
     */
    public DismissAction2(Function1 function1, MutableState mutableState, MutableState mutableState2, int i) {
        this.v = i;
        this.onEvent = function1;
        this.loadingState = mutableState;
        this.errorState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.v) {
            case 0:
                MutableState loadingState = this.loadingState;
                MutableState errorState = this.errorState;
                CallActionPairLambda callActionPairLambda = new CallActionPairLambda(loadingState, errorState, 13);
                // Loading is set and the error cleared before onEvent runs, so anything onEvent
                // does synchronously already sees these new values.
                this.loadingState.setValue(Boolean.TRUE);
                this.errorState.setValue(null);
                this.onEvent.invoke(callActionPairLambda);
                return Unit.INSTANCE;
            default:
                MutableState loadingState2 = this.loadingState;
                MutableState errorState2 = this.errorState;
                CallActionPairLambda callActionPairLambda2 = new CallActionPairLambda(loadingState2, errorState2, 13);
                this.loadingState.setValue(Boolean.TRUE);
                this.errorState.setValue(null);
                this.onEvent.invoke(callActionPairLambda2);
                return Unit.INSTANCE;
        }
    }
}
