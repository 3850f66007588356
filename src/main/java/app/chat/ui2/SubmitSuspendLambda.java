/*
 * Coroutine body that, when run, hands an ExchangeRateLoader built from the repository and two
 * states to z8.G_2.x, together with the captured scope. It has no suspension points, so each run
 * completes in one step.
 */
package app.chat.ui2;

import app.chat.firebase.BackendClient;
import app.chat.local.StorefrontScreensKt;

public final class SubmitSuspendLambda extends a7.SuspendLambda implements h7.Function2 {
    public final E8.e_2 scope;
    public final BackendClient repository;
    public final D0.MutableState stateC;
    public final D0.MutableState stateD;

    public SubmitSuspendLambda(E8.e_2 scope, BackendClient repository, D0.MutableState stateC, D0.MutableState stateD, Y6.Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.repository = repository;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final Y6.Continuation create(Object value, Y6.Continuation continuation) {
        // Copies the captured scope, repository and states into a fresh instance tied to the new
        // continuation.
        return new SubmitSuspendLambda(scope, repository, stateC, stateD, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SubmitSuspendLambda lambda = (SubmitSuspendLambda) create((z8.CoroutineScope) coroutineScope, (Y6.Continuation) continuation);
        U6.Unit unit = U6.Unit.INSTANCE;
        // The return value of invokeSuspend is discarded and Unit is returned, so callers never
        // see COROUTINE_SUSPENDED from this lambda.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z6.CoroutineSingletons coroutineSingletons = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any loader is created.
        StorefrontScreensKt.throwOnFailure(result);
        ExchangeRateLoader exchangeRateLoader = new ExchangeRateLoader(repository, stateC, stateD, null);
        z8.G_2.x(scope, null, exchangeRateLoader, 3);
        return U6.Unit.INSTANCE;
    }
}
