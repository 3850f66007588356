/*
 * Runs one fixed navigation step each time it is invoked, chosen by the classId given at
 * construction. Ids 0 to 5, 9 and 25 to 27 navigate to a named route. Ids 6 to 8, 10 to 24 and 28
 * pop the back stack. Any other id navigates to livereel with an options block. Instances hold
 * only the navigator and the id, so one can be remembered and invoked repeatedly.
 */
package app.chat.ui;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NavigateAction implements Function0 {
   /**
    * Negative ids and ids above 28 reach the default branch rather than failing.
    */
   public final int classId;
   public final NavController navigator;

   public NavigateAction(NavController navigator, int classId) {
      this.classId = classId;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      switch (this.classId) {
         case 0:
            // NavGraphSetup builds its remembered actions from ids 0 to 5, which start here.
            this.navigator.navigate("merchant_dashboard");
            return Unit.INSTANCE;
         case 1:
            this.navigator.navigate("verified_sellers_list");
            return Unit.INSTANCE;
         case 2:
            this.navigator.navigate("merchants_list");
            return Unit.INSTANCE;
         case 3:
            this.navigator.navigate("my_purchases");
            return Unit.INSTANCE;
         case 4:
            this.navigator.navigate("available_deliveries");
            return Unit.INSTANCE;
         case 5:
            this.navigator.navigate("admin_role_assignment");
            return Unit.INSTANCE;
         case 6:
            // The result of popBackStack is not checked, so this branch returns Unit even when
            // nothing was popped.
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 7:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 8:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 9:
            this.navigator.navigate("join_group");
            return Unit.INSTANCE;
         case 10:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 11:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 12:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 13:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 14:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 15:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 16:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 17:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 18:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 19:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 20:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 21:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 22:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 23:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 24:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 25:
            this.navigator.navigate("spaces");
            return Unit.INSTANCE;
         case 26:
            // Plain navigation to livereel; the default branch reaches the same route but also
            // passes an options block.
            this.navigator.navigate("livereel");
            return Unit.INSTANCE;
         case 27:
            this.navigator.navigate("livesetup");
            return Unit.INSTANCE;
         case 28:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         default:
            // For example, classId 29 lands here: the ApiParserFunction built with 11 is handed to
            // navigate as the options-builder block for livereel.
            ApiParserFunction block = new ApiParserFunction(11);
            this.navigator.navigate("livereel", (kotlin.jvm.functions.Function1) block);
            return Unit.INSTANCE;
      }
   }
}
