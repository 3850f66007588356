package app.api;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CancelResumeListener implements OnCanceledListener {

    public final z8.m_2 continuation;

    public CancelResumeListener(z8.m_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCanceled() {
        z8.m_2 continuation = this.continuation;
        // Resumes with null only when w() returns true. Otherwise the cancel is dropped.
        if (continuation.w()) {
            continuation.resumeWith(null);
        }
    }
}
