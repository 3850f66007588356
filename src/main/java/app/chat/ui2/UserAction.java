/*
 * Wraps a one-argument callback and a captured user into a no-argument action that makes one
 * synchronous call and returns Unit.
 */
package app.chat.ui2;

import kotlin.Unit;
import com.drarito.chat.data.model.User;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Actions that pass the captured `User` to [callback]; [kind] tells the call sites apart.
 */
public final class UserAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final User user;

    public UserAction(Function1 callback, User user, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.user = user;
    }

    /**
     * Both branches pass the same user object, so kind changes nothing about the call. A null user
     * is passed on as null.
     */
    @Override public Object invoke() {
        User u;
        switch (kind) {
            case 0:
                u = this.user;
                callback.invoke(u);
                break;
            default:
                u = this.user;
                callback.invoke(u);
                break;
        }
        return Unit.INSTANCE;
    }
}
