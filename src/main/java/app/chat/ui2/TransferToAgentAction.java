/*
 * Click action that sends a chat message through UiComponents.submitMessageIfValid, using shared
 * input, messages, sending, draft and error states. Variant 0 always submits the fixed text
 * transfer to agent. Variant 1 submits whatever text inputState holds at the moment of the click.
 * The constructors differ only in parameter order, and that order picks the variant.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import app.ui.UiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class TransferToAgentAction implements Function0 {
   // Selects which action this instance runs.
   public final int variant;
   public final MutableState inputState;
   public final CoroutineScope scope;
   public final MutableState messagesState;
   public final MutableState sendingState;
   public final ChatViewModel viewModel;
   public final MutableState draftState;
   public final MutableState errorState;

   /**
    * Putting the scope first selects variant 0.
    */
   public TransferToAgentAction(CoroutineScope scope, MutableState inputState, MutableState messagesState, ChatViewModel viewModel, MutableState sendingState, MutableState draftState, MutableState errorState) {
      this.variant = 0;
      this.scope = scope;
      this.inputState = inputState;
      this.messagesState = messagesState;
      this.viewModel = viewModel;
      this.sendingState = sendingState;
      this.draftState = draftState;
      this.errorState = errorState;
   }

   /**
    * Putting inputState first selects variant 1.
    */
   public TransferToAgentAction(MutableState inputState, CoroutineScope scope, MutableState messagesState, MutableState sendingState, ChatViewModel viewModel, MutableState draftState, MutableState errorState) {
      this.variant = 1;
      this.inputState = inputState;
      this.scope = scope;
      this.messagesState = messagesState;
      this.sendingState = sendingState;
      this.viewModel = viewModel;
      this.draftState = draftState;
      this.errorState = errorState;
   }

   public final Object invoke() {
      switch(this.variant) {
      case 0:
         // inputState is still passed, even though the fixed text is what gets submitted.
         UiComponents.submitMessageIfValid(this.scope, this.inputState, this.messagesState, this.viewModel, this.sendingState, this.draftState, this.errorState, "transfer to agent");
         return Unit.INSTANCE;
      default:
         // The text is read at click time, not when the action is built. A non-String value in
         // inputState makes this cast throw.
         String value = (String)this.inputState.getValue();
         UiComponents.submitMessageIfValid(this.scope, this.inputState, this.messagesState, this.viewModel, this.sendingState, this.draftState, this.errorState, value);
         return Unit.INSTANCE;
      }
   }
}
