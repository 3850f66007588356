/*
 * Starts one of two coroutines for a captured text: kind 0 starts a MigrateAccountsCoroutine and
 * any other kind a CurrencyConversion. Both get the repository, the loading and error states and
 * the text, with null last, and are started through BuildersKt.launch on the captured scope.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Launches one of two coroutines on the captured scope depending on [kind]. */
public final class LaunchAction2 implements Function0<Unit> {

    public final int kind;

    public final E8.e_2 scope;

    public final z0.r3_2 repository;

    public final MutableState isLoading;

    public final MutableState errorState;

    public final String text;

    public LaunchAction2(E8.e_2 scope, z0.r3_2 repository, MutableState isLoading, MutableState errorState, String text, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.isLoading = isLoading;
        this.errorState = errorState;
        this.text = text;
    }
    @Override
    public Unit invoke() {
        
        // Every value other than 0, negatives included, selects the second branch.
        switch (kind) {
            case 0 -> {
                        String text = this.text;
                z0.r3_2 repository = this.repository;
                MutableState isLoading = this.isLoading;
                MutableState errorState = this.errorState;
                MigrateAccountsCoroutine block = new MigrateAccountsCoroutine(repository,isLoading,errorState,text,null);
                // EmptyCoroutineContext adds nothing to the scope's context, and
                // CoroutineStart.DEFAULT schedules the body at once. The returned Job is not kept,
                // so invoke returns without waiting for the work.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);

                return Unit.INSTANCE;
                    
            }
            default -> {
                String s = this.text;
                z0.r3_2 repository = this.repository;
                MutableState isLoading = this.isLoading;
                MutableState errorState = this.errorState;
                CurrencyConversion convoCode = new CurrencyConversion(repository, isLoading, errorState, s, null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, convoCode);
                return Unit.INSTANCE;
            }
        }
    }
}
