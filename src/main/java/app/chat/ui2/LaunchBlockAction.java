/*
 * Launches one of three coroutines on the stored scope when invoked, each built from the same view
 * model and state. The variant passed to the constructor picks the job: 0 starts RefreshJob, 1
 * starts ResendDelayCoroutine, and any other value starts RefreshWithSpinner. Each call launches a
 * new job and returns at once without waiting for it.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchBlockAction implements Function0 {
   // Selects which coroutine this instance launches.
   public final int variant;
   public final E8.e_2 scope;
   public final ChatViewModel viewModel;
   public final MutableState state;

   public LaunchBlockAction(E8.e_2 scope, ChatViewModel viewModel, MutableState state, int variant) {
      this.variant = variant;
      this.scope = scope;
      this.viewModel = viewModel;
      this.state = state;
   }

   public final Object invoke() {
      switch(this.variant) {
      case 0:
         kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshJob(this.viewModel, this.state, null));
         return Unit.INSTANCE;
      case 1:
         kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResendDelayCoroutine(this.viewModel, this.state, null));
         return Unit.INSTANCE;
      // Any variant other than 0 or 1, including negative values, falls through to this branch.
      default:
         kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshWithSpinner(this.viewModel, this.state, null));
         return Unit.INSTANCE;
      }
   }
}
