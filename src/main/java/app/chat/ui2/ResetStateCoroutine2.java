/*
 * Coroutine body that puts a bill-payment form back to its starting values and then reloads the
 * payment history. It holds the form's Compose states, the selected-item list, the category, a
 * scope and the view model, and create copies them all into a new instance for each run.
 * invokeSuspend clears inputs and results, picks the category's first provider, sets the plan type
 * to prepaid and empties the selection. Finally it launches LoadBillHistoryJob on the stored
 * scope; that job runs on its own and is not awaited.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.chat.viewmodel.ChatViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BillCategory category;
   public final SnapshotStateList selectedItems;
   public final MutableState primaryInput;
   public final MutableState secondaryInput;
   public final MutableState flagState;
   public final MutableState lookupState;
   public final MutableState resultState;
   public final MutableState errorState;
   public final MutableState providerState;
   public final MutableState planTypeState;
   public final MutableState bundleState;
   public final MutableState receiptState;
   public final CoroutineScope scope;
   public final ChatViewModel viewModel;
   public final SnapshotStateList history;
   public final MutableState historyLoading;

   /**
    * Arity 2 matches the (scope, continuation) shape that invoke takes.
    */
   public ResetStateCoroutine2(BillCategory category, SnapshotStateList selectedItems, MutableState primaryInput, MutableState secondaryInput, MutableState flagState, MutableState lookupState, MutableState resultState, MutableState errorState, MutableState providerState, MutableState planTypeState, MutableState bundleState, MutableState receiptState, CoroutineScope scope, ChatViewModel viewModel, SnapshotStateList history, MutableState historyLoading, Continuation continuation) {
      super(2, continuation);
      this.category = category;
      this.selectedItems = selectedItems;
      this.primaryInput = primaryInput;
      this.secondaryInput = secondaryInput;
      this.flagState = flagState;
      this.lookupState = lookupState;
      this.resultState = resultState;
      this.errorState = errorState;
      this.providerState = providerState;
      this.planTypeState = planTypeState;
      this.bundleState = bundleState;
      this.receiptState = receiptState;
      this.scope = scope;
      this.viewModel = viewModel;
      this.history = history;
      this.historyLoading = historyLoading;
   }

   /**
    * The incoming value is ignored; the new instance is built only from this instance's fields
    * plus the given continuation.
    */
   public final Continuation create(Object value, Continuation continuation) {
      BillCategory category = this.category;
      CoroutineScope scope = this.scope;
      ChatViewModel viewModel = this.viewModel;
      return (Continuation)(new ResetStateCoroutine2(category, this.selectedItems, this.primaryInput, this.secondaryInput, this.flagState, this.lookupState, this.resultState, this.errorState, this.providerState, this.planTypeState, this.bundleState, this.receiptState, scope, viewModel, this.history, this.historyLoading, continuation));
   }

   /**
    * Nothing in invokeSuspend suspends, so its result is dropped and Unit is returned directly.
    */
   public final Object invoke(Object scope, Object continuation) {
      ResetStateCoroutine2 coroutine = (ResetStateCoroutine2)this.create((CoroutineScope)scope, (Continuation)continuation);
      coroutine.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState primaryInput = this.primaryInput;
      // Both text inputs are reset to empty strings, not null.
      primaryInput.setValue("");
      this.secondaryInput.setValue("");
      BillCategories.setFlag(this.flagState, false);
      // Lookup, result and error are cleared to null, so no outcome from an earlier run remains in
      // these states.
      this.lookupState.setValue((Object)null);
      this.resultState.setValue((Object)null);
      this.errorState.setValue((Object)null);
      // The provider returns to the category's first one.
      BillProvider provider = (BillProvider)CollectionsKt.first(this.category.getProviders());
      // If getProviders() is empty, first() above throws NoSuchElementException. The states set
      // before that call stay cleared, and those after it keep their old values.
      this.providerState.setValue(provider);
      // The plan type always resets to the fixed string prepaid.
      this.planTypeState.setValue("prepaid");
      this.bundleState.setValue((Object)null);
      // clear() empties the shared SnapshotStateList in place, so every holder of that list sees
      // the empty selection.
      this.selectedItems.clear();
      this.receiptState.setValue((Object)null);
      // History is loaded in a separate coroutine, so the reset finishes before the history
      // arrives. The lambda builds a new LoadBillHistoryJob each time it runs.
      kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new LoadBillHistoryJob(this.historyLoading, this.history, this.viewModel).run(c));
      return Unit.INSTANCE;
   }
}
