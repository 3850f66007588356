package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import com.drarito.chat.data.model.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Indices 0 to 2 set the state to false, and any other index sets it to null.
 * In every branch the state is reset before onConfirm runs, so the callback always sees it already
 * cleared.
 */
public final class SheetDismissCallback implements Function0 {
    public final int index;
    public final Function1 onConfirm;
    public final User user;
    public final MutableState sheetState;

    public SheetDismissCallback(Function1 onConfirm, User user, MutableState sheetState, int index) {
        this.index = index; this.onConfirm = onConfirm; this.user = user; this.sheetState = sheetState;
    }
    @Override public Object invoke() {
        Unit o = Unit.INSTANCE;
        User u2 = user;
        Function1 cb = onConfirm;
        MutableState mutableState2 = sheetState;
        switch (index) {
            case 0:
                mutableState2.setValue(Boolean.FALSE);
                cb.invoke(u2);
                return o;
            case 1:
                mutableState2.setValue(Boolean.FALSE);
                cb.invoke(u2);
                return o;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                cb.invoke(u2);
                return o;
            default:
                mutableState2.setValue(null);
                cb.invoke(u2);
                return o;
        }
    }
}
