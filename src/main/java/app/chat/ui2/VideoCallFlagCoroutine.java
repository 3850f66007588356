/*
 * Suspend lambda that raises a Compose flag when the captured call is a video call; any other call
 * kind leaves the flag untouched.
 */
package app.chat.ui2;

import kotlin.Unit;
import com.drarito.chat.data.model.CallInfo;
import com.drarito.chat.data.model.CallKind;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;

public final class VideoCallFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallInfo info;

    public final MutableState flag;

    public VideoCallFlagCoroutine(CallInfo info, MutableState flag, Continuation completion) {
        super(2, completion);
        this.info = info;
        this.flag = flag;
    }

    @Override public Continuation create(Object scope, Continuation completion) {
        return new VideoCallFlagCoroutine(info, flag, completion);
    }

    /**
     * Runs the body straight away on a fresh copy bound to the completion. The body has no
     * suspension point, so Unit is returned directly.
     */
    @Override public Object invoke(Object scope, Object completion) {
        VideoCallFlagCoroutine coroutine = (VideoCallFlagCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resumed result is a failure, before the call type is read.
        kotlin.ResultKt.throwOnFailure(result);
        // Only ever writes TRUE, so a flag that is already set stays set even when this call is
        // not a video call; nothing here sets it back to false.
        if (info.getType() == CallKind.VIDEO) {
            Boolean flagValue = Boolean.TRUE;
            this.flag.setValue(flagValue);
        }
        return Unit.INSTANCE;
    }
}
