/*
 * Stores a ChatDaoHolder, a list and the resumed result for the static ThemeHolder.loadTheme while
 * it is suspended; resuming calls loadTheme again with two nulls and this object.
 */
package app.chat.local;

import Y6.d_2;
import a7.c_2;
import app.theme.ThemeHolder;

import java.util.List;

public final class ListContinuation extends c_2 {
    public ChatDaoHolder cache;
    public List items;
    public Object result;
    public int stateFlags;

    public ListContinuation(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return ThemeHolder.loadTheme(null, null, this);
    }
}
