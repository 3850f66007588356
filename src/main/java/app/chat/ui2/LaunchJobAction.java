/*
 * Captures a scope, two Compose states and a text value. On invoke it starts one suspend lambda on
 * the scope, which receives the two states, a null completion and the text. Kind selects which
 * lambda runs, and invoke returns Unit without waiting for it.
 */
package app.chat.ui2;

import api.ApiClient;
import base.LazyValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Actions that launch one of five coroutines on [scope] with the two captured states and
 * [text], chosen by [kind].
 */
public final class LaunchJobAction implements Function0 {
    public final int kind;
    public final ApiClient scope;
    public final MutableState stateA;
    public final MutableState stateB;
    public final String text;

    public LaunchJobAction(int kind, MutableState stateA, MutableState stateB, ApiClient scope, String text) {
        this.kind = kind;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.text = text;
    }

    /**
     * Fixes kind at 4, which invoke handles in its default branch, so instances built here always
     * start FetchUsdStatus.
     */
    public LaunchJobAction(ApiClient scope, String text, MutableState stateA, MutableState stateB) {
        this.kind = 4;
        this.scope = scope;
        this.text = text;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override public Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Kinds 0 to 3 start, in order, ServerRequestTask, AccountInfoLoader,
        // FlaggedTransactionsCoroutine and WalletSummaryLoader. Kind 4 and every other value go to
        // the default.
        switch (kind) {
        case 0:
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ServerRequestTask(stateA, stateB, null, text));
            return unit;
        case 1:
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountInfoLoader(stateA, stateB, null, text));
            return unit;
        case 2:
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlaggedTransactionsCoroutine(stateA, stateB, null, text));
            return unit;
        case 3:
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletSummaryLoader(stateA, stateB, null, text));
            return unit;
        default:
            // Reading this static field initializes UsdStatusScreen, if that has not happened yet,
            // before FetchUsdStatus is created.
            LazyValue lazyValue = UsdStatusScreen.lazyValue;
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchUsdStatus(stateA, stateB, null, text));
            return unit;
        }
    }
}
