/*
 * Keeps a LocalStore, a list and the resumed result across a suspension of the static
 * UiComponents.runInTransaction, which is called again with two null arguments and this object
 * whenever it resumes.
 */
package app.chat.local;

import Y6.d_2;
import a7.c_2;
import app.ui.UiComponents;

import java.util.List;

public final class ListFunctionContinuation extends c_2 {
    public LocalStore cache;
    public List items;
    public Object result;
    public int stateFlags;

    public ListFunctionContinuation(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks this call as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return UiComponents.runInTransaction(null, null, this);
    }
}
