/*
 * Coroutine body that, when run, starts two admin operations for the same key and label on the
 * captured scope. It calls AdminScreens3.launchAccountChange with stateD, stateE and stateF first,
 * then AdminScreens3.launchAccountAction with stateX, stateY and stateZ. The body has no
 * suspension points, so it finishes within the single call that invoke makes to invokeSuspend.
 */
package app.chat.ui2;

import app.chat.local.StorefrontScreensKt;

public final class UpdateStateSuspendLambda extends a7.SuspendLambda implements h7.Function2 {
    public final E8.e_2 scope;
    public final String orderKey;
    public final String orderLabel;
    public final D0.MutableState stateD;
    public final D0.MutableState stateE;
    public final D0.MutableState stateF;
    public final D0.MutableState stateX;
    public final D0.MutableState stateY;
    public final D0.MutableState stateZ;

    public UpdateStateSuspendLambda(E8.e_2 scope, String orderKey, String orderLabel, D0.MutableState stateD, D0.MutableState stateE, D0.MutableState stateF, D0.MutableState stateX, D0.MutableState stateY, D0.MutableState stateZ, Y6.Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.orderKey = orderKey;
        this.orderLabel = orderLabel;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateX = stateX;
        this.stateY = stateY;
        this.stateZ = stateZ;
    }

    @Override
    public final Y6.Continuation create(Object value, Y6.Continuation continuation) {
        // Copies every captured value into a fresh instance bound to the new continuation; the
        // first argument is not kept.
        return new UpdateStateSuspendLambda(scope, this.orderKey, this.orderLabel, this.stateD, this.stateE, this.stateF, this.stateX, this.stateY, this.stateZ, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        UpdateStateSuspendLambda lambda = (UpdateStateSuspendLambda) create((z8.CoroutineScope) coroutineScope, (Y6.Continuation) continuation);
        U6.Unit unit = U6.Unit.INSTANCE;
        // invokeSuspend runs once with Unit and its return value is dropped; invoke always returns
        // Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z6.CoroutineSingletons coroutineSingletons = Z6.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before either launch call, so neither operation starts.
        StorefrontScreensKt.throwOnFailure(result);
        E8.e_2 scope = this.scope;
        String label = this.orderLabel;
        D0.MutableState stateChange = this.stateD;
        AdminScreens3.launchAccountChange(scope, orderKey, label, stateChange, this.stateE, this.stateF);
        D0.MutableState stateAction = this.stateX;
        // Runs after the change call returns; both calls share orderKey and orderLabel but each
        // gets its own three states.
        AdminScreens3.launchAccountAction(scope, orderKey, label, stateAction, this.stateY, this.stateZ);
        return U6.Unit.INSTANCE;
    }
}
