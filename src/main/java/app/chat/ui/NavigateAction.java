package app.chat.ui;

import navigation.NavController;

import functions.Function0;

import lang.Unit;

/**
 * classId selects one fixed navigation. The instance holds nothing else, so the same navigator and
 * id always act the same way.
 */
public final class NavigateAction implements Function0 {
   public final int classId;
   public final NavController navigator;

   public NavigateAction(NavController navigator, int classId) {
      this.classId = classId;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 5 are the routes NavGraphSetup wires to its merchant, seller, purchase, delivery
      // and role callbacks. Ids 6 to 8, 10 to 24 and 28 only navigate back.
      switch (this.classId) {
         case 0:
            NavController.navigate(this.navigator, "merchant_dashboard", null, 6);
            return Unit.INSTANCE;
         case 1:
            NavController.navigate(this.navigator, "verified_sellers_list", null, 6);
            return Unit.INSTANCE;
         case 2:
            NavController.navigate(this.navigator, "merchants_list", null, 6);
            return Unit.INSTANCE;
         case 3:
            NavController.navigate(this.navigator, "my_purchases", null, 6);
            return Unit.INSTANCE;
         case 4:
            NavController.navigate(this.navigator, "available_deliveries", null, 6);
            return Unit.INSTANCE;
         case 5:
            NavController.navigate(this.navigator, "admin_role_assignment", null, 6);
            return Unit.INSTANCE;
         case 6:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 7:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 8:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 9:
            NavController.navigate(this.navigator, "join_group", null, 6);
            return Unit.INSTANCE;
         case 10:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 11:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 12:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 13:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 14:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 15:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 16:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 17:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 18:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 19:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 20:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 21:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 22:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 23:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 24:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         case 25:
            NavController.navigate(this.navigator, "spaces", null, 6);
            return Unit.INSTANCE;
         case 26:
            NavController.navigate(this.navigator, "livereel", null, 6);
            return Unit.INSTANCE;
         case 27:
            NavController.navigate(this.navigator, "livesetup", null, 6);
            return Unit.INSTANCE;
         case 28:
            this.navigator.navigateBack();
            return Unit.INSTANCE;
         // Any id above 28 or below 0 lands here. It opens "livereel" with NavOptionsAction(11),
         // unlike id 26, which opens the same route without options.
         default:
            NavOptionsAction block = new NavOptionsAction(11);
            this.navigator.navigateTo("livereel", block);
            return Unit.INSTANCE;
      }
   }
}
