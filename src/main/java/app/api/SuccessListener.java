/*
 * Forwards a Play services task's success value to a Kotlin callback, with variant deciding how
 * the value is passed on.
 */
package app.api;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessListener implements OnSuccessListener {

    public final int variant;
    public final Function1 callback;

    public SuccessListener(int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object value) {
        // Variant 0 casts the callback to ContinuationResumer and the value to GetTokenResult, so
        // mismatched types throw ClassCastException; every other variant passes the value as is.
        switch (this.variant) {
            case 0:
                ((ContinuationResumer) this.callback).invoke((com.google.firebase.auth.GetTokenResult) value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }
}
