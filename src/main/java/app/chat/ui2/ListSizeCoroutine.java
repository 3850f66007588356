/*
 * Watches a list held in state and, when it has grown past a recorded size, launches a
 * LastIndexScroller in the captured scope with the pager state. The recorded size lives in a
 * second state and is overwritten on every run, so each run compares against the size seen by the
 * previous one. create copies the captured references into a fresh instance for each start.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.local.StorefrontScreensKt;
import java.text.SimpleDateFormat;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListSizeCoroutine extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final MutableState processingSettled;
    public final l0.u_2 pagerState;
    public final MutableState callDocumentSheetVisible;

    public ListSizeCoroutine(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, l0.u_2 pagerState, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.processingSettled = mutableState;
        this.callDocumentSheetVisible = mutableState2;
        this.pagerState = pagerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState listState = this.processingSettled;
        return new ListSizeCoroutine(this.scope, listState, this.callDocumentSheetVisible, this.pagerState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy and discards the value returned by invokeSuspend, always returning
        // Unit.
        ListSizeCoroutine invoke = (ListSizeCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit U = Unit.INSTANCE;
        invoke.invokeSuspend(U);
        return U;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        SimpleDateFormat simpleDateFormat = ChatComposables.timeFormat;
        MutableState listState = this.processingSettled;
        int size = ((List) listState.getValue()).size();
        MutableState listSizeState = this.callDocumentSheetVisible;
        // True when the list has grown since the last recorded size
        boolean dataLoaded = -1 <= ((Number) listSizeState.getValue()).intValue() && ((Number) listSizeState.getValue()).intValue() < size;
        // The new size is saved whether or not the check passed. With a stored 3 and 5 items the
        // check is true and 5 is saved, so a later run with 5 items does nothing. A stored value
        // below -1 makes the check false, though the size is still saved.
        listSizeState.setValue(((List) listState.getValue()).size());
        if (dataLoaded && !((List) listState.getValue()).isEmpty()) {
            // The scroller is launched as its own job with an empty context and default start, so
            // this block returns without waiting for it. An empty list never launches it.
            LastIndexScroller block = new LastIndexScroller(this.pagerState, listState, null);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
