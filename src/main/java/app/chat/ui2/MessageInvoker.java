/*
 * Replays a CallActionBar call with the callbacks, booleans and AudioRoute captured at
 * construction. Each call with a Composer draws the bar again with the same inputs.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.chat.firebase.AudioRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageInvoker implements Function2 {
    public final Function0 onStart;
    public final boolean canRetry;
    public final Function0 onRetry;
    public final AudioRoute config;
    public final Function0 onCancel;
    public final boolean isActive;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public MessageInvoker(Function0 function0, boolean z, Function0 function02, AudioRoute audioRoute, Function0 function03, boolean z2, Function0 function04, Function0 function05, int i) {
        this.onStart = function0;
        this.canRetry = z;
        this.onRetry = function02;
        this.config = audioRoute;
        this.onCancel = function03;
        this.isActive = z2;
        this.onSuccess = function04;
        this.onFailure = function05;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Unlike the invokers that store their changed flags, this one passes the fixed value
        // 24583 to updateChangedFlags. The second argument is unboxed and ignored.
        CallScreens.CallActionBar(this.onStart, this.canRetry, this.onRetry, this.config, this.onCancel, this.isActive, this.onSuccess, this.onFailure, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(24583));
        return Unit.INSTANCE;
    }
}
