/*
 * Resumes VoiceCacheStore.downloadVoice after a suspension and gives the caller either the
 * coroutine suspension marker unchanged or the finished value in boxed form.
 */
package app.chat.local;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VoiceCacheStore store;

    public BStepContinuation(VoiceCacheStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        Object download = this.store.downloadVoice(null, null, this);
        // Returning COROUTINE_SUSPENDED as is tells the caller the download has suspended again,
        // so no value is wrapped yet.
        if(download == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return download;
        }
        // Wraps the finished value in the boxed result type.
        return new U6.m_2(download);
    }
}
