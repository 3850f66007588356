/*
 * Wraps the arguments of one of two composable calls so they can be handed over later as a
 * two-argument function of a Composer and change flags. The constructor that is called fixes
 * variant. invoke casts the shared fields back to the types that constructor took before
 * forwarding them. Variant 1 renders InviteLinkSheet.InviteLinkSheetContent.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import app.invite.InviteLinkSheet;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
   // Selects which composable this instance renders.
   public final int variant;
   public final String title;
   public final Object items;
   public final boolean enabled;
   public final Object selection;
   public final Function handler;
   public final Function0 onDismiss;

   /**
    * Variant 0: items holds a List, selection an ArrayList and handler a Function2. The changed
    * argument is accepted but not stored.
    */
   public ActionDispatcher(String title, List items, ArrayList selection, boolean enabled, Function0 onDismiss, Function2 handler, int changed) {
      this.variant = 0;
      this.title = title;
      this.items = items;
      this.selection = selection;
      this.enabled = enabled;
      this.onDismiss = onDismiss;
      this.handler = handler;
   }

   /**
    * Variant 1 reuses the same fields with other types: items is a String, and selection and
    * handler are Function1.
    */
   public ActionDispatcher(String title, String items, boolean enabled, Function1 selection, Function1 handler, Function0 onDismiss, int changed) {
      this.variant = 1;
      this.title = title;
      this.items = items;
      this.enabled = enabled;
      this.selection = selection;
      this.handler = handler;
      this.onDismiss = onDismiss;
   }

   public final Object invoke(Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         // These casts hold only for objects built by the first constructor, which is the only one
         // that sets variant to 0.
         android.support.v4.media.session.b_2.g(this.title, (List)this.items, (ArrayList)this.selection, this.enabled, this.onDismiss, (Function2)this.handler, (Composer)composer, D0.d_2.b0(24625));
         return Unit.INSTANCE;
      default:
         InviteLinkSheet.InviteLinkSheetContent(this.title, (String)this.items, this.enabled, (Function1)this.selection, (Function1)this.handler, this.onDismiss, (Composer)composer, D0.d_2.b0(3073));
         return Unit.INSTANCE;
      }
   }
}
