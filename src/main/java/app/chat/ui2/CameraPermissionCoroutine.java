package app.chat.ui2;

import app.chat.StringResources;

/** Requests the camera permission once; if it was already requested and not granted, shows an error. */
public final class CameraPermissionCoroutine extends a7.i_2 implements h7.n_2 {
    public final e.j_2 $permissionLauncher;
    public final D0.f0_2 $granted;
    public final D0.f0_2 $requested;
    public final D0.f0_2 $errorMessage;

    public CameraPermissionCoroutine(e.j_2 permissionLauncher, D0.f0_2 granted, D0.f0_2 requested,
            D0.f0_2 errorMessage, Y6.d_2 continuation) {
        super(2, continuation);
        this.$permissionLauncher = permissionLauncher;
        this.$granted = granted;
        this.$requested = requested;
        this.$errorMessage = errorMessage;
    }

    @Override
    public final Y6.d_2 create(Object value, Y6.d_2 continuation) {
        // Each launch gets a fresh instance holding the same launcher and states.
        return new CameraPermissionCoroutine($permissionLauncher, $granted, $requested, $errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CameraPermissionCoroutine coroutine = (CameraPermissionCoroutine) create((z8.E_2) scope, (Y6.d_2) continuation);
        U6.r_2 unit = U6.r_2.a;
        // The body never suspends, so it runs to the end in this call.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
        app.chat.local.J0_2.R(result);
        // Once granted, nothing happens on any run.
        if (!(Boolean) $granted.getValue()) {
            D0.f0_2 requested = this.$requested;
            if ((Boolean) requested.getValue()) {
                String message = StringResources.getString("face_error_permission");
                $errorMessage.setValue(message);
            } else {
                // The flag is set before the launcher fires. A later run that is still not granted
                // then shows the error instead of asking again.
                requested.setValue(Boolean.TRUE);
                $permissionLauncher.a("android.permission.CAMERA");
            }
        }
        return U6.r_2.a;
    }
}
