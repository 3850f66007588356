/*
 * Click action that starts a payment to an institution. It cancels the earlier launcher when one
 * is given, sets loading to true, and starts PayInstitutionAction on the stored scope. The job
 * receives the view model, the category, the amount, the result, error, receipt, status, reference
 * and message states, and the loading state.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import app.handlers.ActivityLauncher;
import app.handlers.Cancellable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartLoadingAction implements Function0 {
   public final ActivityLauncher launcher;
   public final E8.e_2 scope;
   public final MutableState loadingState;
   public final ChatViewModel viewModel;
   public final BillCategory category;
   public final long amount;
   public final MutableState resultState;
   public final MutableState errorState;
   public final MutableState receiptState;
   public final MutableState statusState;
   public final MutableState referenceState;
   public final MutableState messageState;

   public StartLoadingAction(ActivityLauncher launcher, E8.e_2 scope, MutableState loadingState, ChatViewModel viewModel, BillCategory category, long amount, MutableState resultState, MutableState errorState, MutableState receiptState, MutableState statusState, MutableState referenceState, MutableState messageState) {
      this.launcher = launcher;
      this.scope = scope;
      this.loadingState = loadingState;
      this.viewModel = viewModel;
      this.category = category;
      this.amount = amount;
      this.resultState = resultState;
      this.errorState = errorState;
      this.receiptState = receiptState;
      this.statusState = statusState;
      this.referenceState = referenceState;
      this.messageState = messageState;
   }

   public final Object invoke() {
      // A null launcher skips cancellation. A non-null launcher must also implement Cancellable,
      // or the cast throws ClassCastException.
      if (this.launcher != null) {
         ((Cancellable)this.launcher).cancel();
      }

      // Loading is set before the job is created, so it is already true when the job starts.
      this.loadingState.setValue(true);
      z8.G_2.x(this.scope, null, new PayInstitutionAction(this.viewModel, this.category, this.amount, this.resultState, this.errorState, this.receiptState, this.statusState, this.referenceState, this.messageState, this.loadingState, null), 3);
      return Unit.INSTANCE;
   }
}
