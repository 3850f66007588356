/*
 * Keeps the suspended state of AuthViewModel.handleVerifiedUser and re-enters it on resumption.
 * firstName, lastName and newUser are public slots that this class never writes.
 */
package app.chat.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HandleVerifiedUserContinuation extends ContinuationImpl {
    public int label;
    public AuthViewModel authViewModel;
    public Object result;
    public final AuthViewModel viewModel;
    public String firstName;
    public String lastName;
    public boolean newUser;

    public HandleVerifiedUserContinuation(AuthViewModel authViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = authViewModel;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Here the continuation is the first argument. Every resumption from this class passes
        // null, null and false for the rest.
        return this.viewModel.handleVerifiedUser(this, null, null, false);
    }
}
