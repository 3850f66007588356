/*
 * Runs as a coroutine body with no suspension point that reads the granted and requested flags and
 * either launches the CAMERA permission request or writes a localised error into the error state.
 * The requested flag turns the request into a one-time step: the first run with permission missing
 * launches it, and a later run while requested is true and granted still false sets the message
 * instead. Nothing happens when granted is already true.
 */
package app.chat.ui2;

import app.chat.StringResources;

/** Requests the camera permission once; if it was already requested and not granted, shows an error. */
public final class CameraPermissionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.activity.result.ActivityResultLauncher $permissionLauncher;
    public final androidx.compose.runtime.MutableState $granted;
    public final androidx.compose.runtime.MutableState $requested;
    public final androidx.compose.runtime.MutableState $errorMessage;

    public CameraPermissionCoroutine(androidx.activity.result.ActivityResultLauncher permissionLauncher, androidx.compose.runtime.MutableState granted, androidx.compose.runtime.MutableState requested,
            androidx.compose.runtime.MutableState errorMessage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$permissionLauncher = permissionLauncher;
        this.$granted = granted;
        this.$requested = requested;
        this.$errorMessage = errorMessage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Copies the four captured references into a new instance, so each start works on the same
        // shared states.
        return new CameraPermissionCoroutine($permissionLauncher, $granted, $requested, $errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance through create and runs its body with Unit; the value from
        // invokeSuspend is dropped and Unit returned.
        CameraPermissionCoroutine coroutine = (CameraPermissionCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure, before any state is read or written.
        kotlin.ResultKt.throwOnFailure(result);
        if (!(Boolean) $granted.getValue()) {
            androidx.compose.runtime.MutableState requested = this.$requested;
            if ((Boolean) requested.getValue()) {
                String message = StringResources.INSTANCE.getString("face_error_permission");
                $errorMessage.setValue(message);
            } else {
                // requested is set before launch so a later run cannot launch a second request
                // while granted is still false.
                requested.setValue(Boolean.TRUE);
                $permissionLauncher.launch("android.permission.CAMERA");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
