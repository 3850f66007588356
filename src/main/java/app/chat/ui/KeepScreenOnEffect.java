package app.chat.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Window;

import app.chat.local.StorefrontScreensKt;

/**
 * Adds or clears the keep-screen-on window flag according to keepOn. A null activity or window
 * leaves the flag untouched.
 */
public final class KeepScreenOnEffect extends a7.i_2 implements h7.n_2 {
    public final boolean keepOn;
    public final Activity activity;

    public KeepScreenOnEffect(boolean keepOn, Activity activity, Y6.d_2 continuation) {
        this.keepOn = keepOn;
        this.activity = activity;
        super(2, continuation);
    }

    @Override
    public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
        return new KeepScreenOnEffect(keepOn, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KeepScreenOnEffect effect = (KeepScreenOnEffect) create((z8.E_2) obj, (Y6.d_2) obj2);
        U6.r_2 unit = U6.r_2.a;
        // invokeSuspend runs directly here, and invoke returns unit whatever invokeSuspend
        // returns.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StorefrontScreensKt.throwOnFailure(obj);
        try {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
            if (keepOn) {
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
            // Any exception from window access is logged, and the effect still returns normally.
            Log.e("ChatApp", "LaunchedEffect failed", e);
        }
        return U6.r_2.a;
    }
}
