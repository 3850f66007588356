/*
 * Adapts a two-argument action into a one-argument callback: each call takes a conversation id,
 * hands the action the data of the stored success result together with that id, and then returns
 * Unit.
 */
package app.chat.viewmodel;

import com.drarito.chat.data.model.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DataCallback implements Function1 {
    public final int $r8$classId;
    public final Function2 action;
    public final Result.Success success;

    public DataCallback(Function2 function2, Result.Success success, int i) {
        this.$r8$classId = i;
        this.action = function2;
        this.success = success;
    }

    @Override
    public final Object invoke(Object arg) {
        // A non-String argument fails here with ClassCastException before the action runs.
        String conversationId = (String) arg;
        switch (this.$r8$classId) {
            case 0: {
                Object data = this.success.getData();
                this.action.invoke(data, conversationId);
                return Unit.INSTANCE;
            }
            default: {
                Object data = this.success.getData();
                this.action.invoke(data, conversationId);
                return Unit.INSTANCE;
            }
        }
    }
}
