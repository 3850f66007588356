/*
 * A coroutine body that adds or clears window flag 128 on an activity, depending on keepOn.
 * create() makes a new instance carrying the same keepOn and activity for each continuation.
 * invoke() builds one, runs invokeSuspend with Unit straight away and returns Unit. Because
 * invokeSuspend never suspends, the whole change happens inside that call.
 */
package app.chat.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Window;

import kotlin.ResultKt;

public final class KeepScreenOnEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean keepOn;
    public final Activity activity;

    public KeepScreenOnEffect(boolean keepOn, Activity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.keepOn = keepOn;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new KeepScreenOnEffect(keepOn, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KeepScreenOnEffect effect = (KeepScreenOnEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed incoming result before the try block, so that failure is not caught
        // and logged below.
        ResultKt.throwOnFailure(obj);
        try {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
            if (keepOn) {
                // A null activity or a null window skips the flag change without error, and any
                // exception from the window calls is logged under ChatApp and swallowed.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(128);
                    }
                }
            } else if (activity != null) {
                Window window2 = activity.getWindow();
                if (window2 != null) {
                    window2.clearFlags(128);
                }
            }
        } catch (Exception e) {
            Log.e("ChatApp", "LaunchedEffect failed", e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
