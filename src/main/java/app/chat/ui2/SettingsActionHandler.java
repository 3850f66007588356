/*
 * Click action for settings that updates one boolean state and reports the outcome through the
 * view model's showError. Action 0 flips the state and reports its new value. Actions 1 and 2 set
 * the state to false and report a saved message. Any other value also sets it to false and reports
 * a fixed account-deletion message.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsActionHandler implements Function0 {
   // Selects which settings action this instance runs.
   public final int action;
   public final ChatViewModel viewModel;
   public final MutableState state;

   public SettingsActionHandler(ChatViewModel viewModel, MutableState state, int action) {
      this.action = action;
      this.viewModel = viewModel;
      this.state = state;
   }

   public final Object invoke() {
      switch(this.action) {
      case 0:
         // XOR with true inverts the value, so true becomes false and false becomes true. Unboxing
         // throws NullPointerException if the state holds null.
         this.state.setValue((boolean)(Boolean)this.state.getValue() ^ true);
         String message;
         // The state is read back after the write, so the message reflects the toggled value.
         if ((Boolean)this.state.getValue() != false) {
            message = "🔐 Two-step verification enabled";
         } else {
            message = "🔓 Two-step verification disabled";
         }

         this.viewModel.showError(message);
         return Unit.INSTANCE;
      case 1:
         // Cases 1, 2 and the default all write false before reporting, whatever the state held
         // before.
         this.state.setValue(false);
         this.viewModel.showError("✅ Privacy settings saved");
         return Unit.INSTANCE;
      case 2:
         this.state.setValue(false);
         this.viewModel.showError("✅ Status settings saved");
         return Unit.INSTANCE;
      default:
         this.state.setValue(false);
         this.viewModel.showError("Account deletion coming in v1.1 for safety review");
         return Unit.INSTANCE;
      }
   }
}
