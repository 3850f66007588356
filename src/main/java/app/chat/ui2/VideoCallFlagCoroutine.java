package app.chat.ui2;

import base.Unit;
import com.drarito.chat.data.model.CallInfo;
import com.drarito.chat.data.model.CallKind;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import jobs.CoroutineScope;
import lambdas.SuspendLambda;
import state.MutableState;
import app.chat.local.StorefrontScreensKt;

/**
 * Raises flag to true when the captured call is a video call; it never lowers it.
 */
public final class VideoCallFlagCoroutine extends SuspendLambda implements Function2 {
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

    @Override public Object invoke(Object scope, Object completion) {
        VideoCallFlagCoroutine coroutine = (VideoCallFlagCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(result);
        // Any other call type leaves flag unchanged, so an earlier true survives a later non-video
        // call unless something else resets it.
        if (info.getType() == CallKind.VIDEO) {
            int flags = CallScreens.flagBits;
            Boolean flagValue = Boolean.TRUE;
            this.flag.setValue(flagValue);
        }
        return Unit.INSTANCE;
    }
}
