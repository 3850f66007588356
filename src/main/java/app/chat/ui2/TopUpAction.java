/*
 * Click action with two modes, each of which starts a job on the stored scope. Variant 0 parses an
 * amount from valueState, multiplies it by 100 and starts ConversionJob with the result. Variant 1
 * stores true in valueState, clears resultState and starts ValidateInviteSuspend, passing it the
 * scope and valueState as well. The two constructors differ only in parameter order, and that
 * order picks the variant.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.firebase.BackendClient;
import app.invite2.ValidateInviteSuspend;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopUpAction implements Function0 {
   // Selects which action this instance runs.
   public final int variant;
   public final E8.e_2 scope;
   public final MutableState valueState;
   public final MutableState resultState;
   public final BackendClient backendClient;
   public final MutableState messageState;
   public final MutableState progressState;
   public final MutableState errorState;

   /**
    * Putting resultState before backendClient selects variant 1. In this mode valueState holds a
    * Boolean.
    */
   public TopUpAction(E8.e_2 scope, MutableState valueState, MutableState resultState, BackendClient backendClient, MutableState messageState, MutableState progressState, MutableState errorState) {
      this.variant = 1;
      this.scope = scope;
      this.valueState = valueState;
      this.resultState = resultState;
      this.backendClient = backendClient;
      this.messageState = messageState;
      this.progressState = progressState;
      this.errorState = errorState;
   }

   /**
    * Putting backendClient before resultState selects variant 0. In this mode valueState holds a
    * String.
    */
   public TopUpAction(E8.e_2 scope, MutableState valueState, BackendClient backendClient, MutableState resultState, MutableState messageState, MutableState progressState, MutableState errorState) {
      this.variant = 0;
      this.scope = scope;
      this.valueState = valueState;
      this.backendClient = backendClient;
      this.resultState = resultState;
      this.messageState = messageState;
      this.progressState = progressState;
      this.errorState = errorState;
   }

   public final Object invoke() {
      switch(this.variant) {
      case 0:
         Long parsed = y8.n_2.r((String)this.valueState.getValue());
         long amount;
         // When y8.n_2.r returns null, the amount falls back to 0, so ConversionJob still starts,
         // with an amount of 0.
         if (parsed != null) {
            amount = parsed;
         } else {
            amount = 0L;
         }

         // Scales by 100; for example, 25 becomes 2500. Parsed values above Long.MAX_VALUE / 100
         // wrap around to a different long.
         amount *= 100;
         z8.G_2.x(this.scope, null, new ConversionJob(this.backendClient, amount, this.resultState, this.messageState, this.progressState, this.errorState, null), 3);
         return Unit.INSTANCE;
      default:
         Boolean loading = true;
         // The flag is set and the old result cleared before the job starts, so no result from an
         // earlier run is left when it begins.
         this.valueState.setValue(loading);
         this.resultState.setValue((Object)null);
         z8.G_2.x(this.scope, null, new ValidateInviteSuspend(this.backendClient, this.messageState, this.resultState, this.scope, this.progressState, this.errorState, this.valueState, null), 3);
         return Unit.INSTANCE;
      }
   }
}
