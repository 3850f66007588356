package app.chat.ui2;

import com.drarito.chat.data.model.User;

import java.util.List;

/**
 * Indices 0 to 2 clear the state through setChecked, and any other index sets it to null directly.
 * In every branch the state is reset before onConfirm runs, so the callback always sees it already
 * cleared.
 */
public final class SheetDismissCallback implements h7.a_2 {
    public final int index;
    public final h7.k onConfirm;
    public final User user;
    public final D0.f0_2 sheetState;

    public SheetDismissCallback(h7.k onConfirm, User user, D0.f0_2 sheetState, int index) {
        this.index = index; this.onConfirm = onConfirm; this.user = user; this.sheetState = sheetState;
    }
    @Override public Object invoke() {
        U6.r_2 o = U6.r_2.a;
        User u2 = user;
        h7.k cb = onConfirm;
        D0.f0_2 mutableState2 = sheetState;
        switch (index) {
            case 0:
                ChatListKt.setChecked(mutableState2, false);
                cb.invoke(u2);
                return o;
            case 1:
                ChatListKt.setChecked(mutableState2, false);
                cb.invoke(u2);
                return o;
            case 2:
                ChatListKt.setChecked(mutableState2, false);
                cb.invoke(u2);
                return o;
            default:
                List items = ChatListKt.items;
                mutableState2.setValue(null);
                cb.invoke(u2);
                return o;
        }
    }
}
