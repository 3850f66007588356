/*
 * A suspend predicate over a call state that yields true when the state is anything other than
 * CallUiState.Outgoing. invoke builds a new instance through create, stores the state on it, and
 * runs invokeSuspend on that instance directly. Nothing in the body suspends.
 */
package app.chat.ui2;

import kotlin.ResultKt;
import com.drarito.chat.data.model.CallUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OutgoingCallCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object callState;

   public OutgoingCallCheck(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   public final Continuation create(Object callState, Continuation continuation) {
      OutgoingCallCheck check = new OutgoingCallCheck(2, continuation);
      check.callState = callState;
      return (Continuation)check;
   }

   public final Object invoke(Object callState, Object continuation) {
      // Each call works on a new instance, so invoke never changes the callState of this object.
      return ((OutgoingCallCheck)this.create((CallUiState)callState, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean notOutgoing;
      if (!(this.callState instanceof CallUiState.Outgoing)) {
         notOutgoing = true;
      } else {
         notOutgoing = false;
      }

      // The boolean is autoboxed to the Object result. A null state also counts as not outgoing,
      // because instanceof is false for null.
      return notOutgoing;
   }
}
