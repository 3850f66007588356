/*
 * Keeps the suspended state of AuthViewModel.createSessionFromFirebase and re-enters that method
 * when the awaited work completes. application, phone and code are public slots that this class
 * never writes.
 */
package app.chat.viewmodel;

import android.app.Application;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateSessionContinuation extends ContinuationImpl {
    public int label;
    public AuthViewModel authViewModel;
    public Object result;
    public final AuthViewModel viewModel;
    public Application application;
    public String phone;
    public String code;

    public CreateSessionContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) throws JSONException {
        this.result = $result;
        // Setting the high bit flags the frame as resumed and keeps the resume point in the lower
        // bits.
        this.label |= Integer.MIN_VALUE;
        // The JSONException declared on invokeSuspend comes from createSessionFromFirebase, which
        // is called here directly with this object as its continuation.
        return this.viewModel.createSessionFromFirebase(null, this);
    }
}
