/*
 * Holds the arguments for b_2.f and replays them, with the Composer it receives, when invoked,
 * then returns Unit. Unlike ActionDispatcher and MessageBubbleContent, it keeps the caller's
 * changed value and forwards it, with its lowest bit set, through D0.d_2.b0.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentAction implements Function2 {
   public final String title;
   public final List items;
   public final Map amounts;
   public final long total;
   public final Function0 onDismiss;
   public final Function2 onSelect;
   public final Function1 onChange;
   public final int changed;

   /**
    * changed is stored so invoke can pass it on.
    */
   public ScreenContentAction(String title, List items, Map amounts, long total, Function0 onDismiss, Function2 onSelect, Function1 onChange, int changed) {
      this.title = title;
      this.items = items;
      this.amounts = amounts;
      this.total = total;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
      this.onChange = onChange;
      this.changed = changed;
   }

   public final Object invoke(Object composer, Object changedFlags) {
      // changed | 1 sets the lowest bit and keeps the others; for example, a stored 6 becomes 7,
      // and 7 stays 7.
      android.support.v4.media.session.b_2.f(this.title, this.items, this.amounts, this.total, this.onDismiss, this.onSelect, this.onChange, (Composer)composer, D0.d_2.b0(this.changed | 1));
      return Unit.INSTANCE;
   }
}
