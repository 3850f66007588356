package app.api;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CancelResumeListener implements OnCanceledListener {

    public final kotlinx.coroutines.CancellableContinuation continuation;

    public CancelResumeListener(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCanceled() {
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        // Resumes with null only while the continuation is active. Otherwise the cancel is dropped.
        if (continuation.isActive()) {
            continuation.resumeWith(null);
        }
    }
}
