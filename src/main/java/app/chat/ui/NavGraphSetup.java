/*
 * Renders the main screen for one navigation destination, wiring each action it can trigger to a
 * callback remembered in the composer. invoke reads the current title, then walks a fixed chain of
 * composer groups. Each group checks whether the navigator (and for some, the session) changed,
 * rebuilds its callback only then or when the slot is empty, and hands off to the next group
 * through EncoderHelpers. The chain order must stay stable across passes so stored callbacks are
 * found where they were put. The collected callbacks, title and settings then go to MainScreen in
 * one positional call.
 */
package app.chat.ui;

import app.chat.viewmodel.AuthViewModel;
import app.chat.viewmodel.ChatViewModel;

import scope.ComposableScope;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.EmptySlot;
import runtime.MutableState;

import helpers.ComposerSteps;

import navigation.NavBackStackEntry2;
import navigation.NavController;

import functions.ComposeBlockFn;
import functions.Function0;
import functions.Function1;
import functions.Function2;

import intrinsics.Logger2;

import lang.Unit;

public final class NavGraphSetup implements ComposeBlockFn {
   /**
    * Captured by the conversation-opening and chat-selection callbacks, and compared on each pass
    * so those callbacks are rebuilt when it changes.
    */
   public final ChatViewModel session;
   /**
    * No callback uses it; it is passed straight through to MainScreen.
    */
   public final AuthViewModel settings;
   public final NavController navigator;
   /**
    * Read for the title on every invocation and captured by the title action built at the end of
    * the chain.
    */
   public final MutableState titleState;

   public NavGraphSetup(ChatViewModel session, AuthViewModel settings, NavController navigator, MutableState titleState) {
      this.session = session;
      this.settings = settings;
      this.navigator = navigator;
      this.titleState = titleState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object it, Object composerArg, Object changedArg) {
      ComposableScope composableScope = (ComposableScope)scopeArg;
      NavBackStackEntry2 entry = (NavBackStackEntry2)it;
      Composer composerValue = (Composer)composerArg;
      // The casts assume the host passes a scope, a back-stack entry and a Composer; any other
      // type throws ClassCastException before a group opens.
      Logger2.checkArgs((Number)changedArg, composableScope, "$this$composable", entry, "it");
      MutableState titleState = this.titleState;
      // Read once per invocation, before any group opens, and passed to MainScreen as a plain
      // String, so MainScreen sees the title as it stood at this call.
      final String title = (String)titleState.getValue();
      // Cast to ComposerImpl because the group and remember calls below are made on that class.
      ComposerImpl composer = (ComposerImpl)composerValue;
      // Opens the first group of the chain. Each later changedForNavigator or changedForNavItem
      // call closes the current group and opens the next. The endGroup before MainScreen closes
      // whichever group is open last.
      composer.startGroup(-1742257284);
      ChatViewModel session = this.session;
      boolean sessionChanged = composer.changed(session);
      NavController navigator = this.navigator;
      // Uses | rather than || so the navigator check runs even when the session already changed,
      // keeping the sequence of checks identical on every pass.
      boolean changed = sessionChanged | composer.changed(navigator);
      Object remembered = composer.rememberedValue();
      // Sentinel for a slot with nothing stored, as on first composition; every block below
      // compares against it.
      EmptySlot empty = ComposerEmpty.INSTANCE;
      // Rebuilds the callback only when an input changed or the slot is empty; otherwise the
      // instance stored earlier is reused, so MainScreen receives the same object across passes.
      if (changed || remembered == empty) {
         remembered = new ConversationOpener(session, navigator, 1);
         composer.updateRemembered(remembered);
      }

      Function2 onOpenGroupChat = (Function2)remembered;
      // Closes the first group and opens the next; from here each callback repeats this close,
      // open, check and remember step under its own key.
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742237905, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         // FeatureNavigation instances differ only in the integer passed with the navigator; no
         // integer repeats in this chain, so each action gets a distinct instance.
         remembered = new FeatureNavigation(navigator, 12);
         composer.updateRemembered(remembered);
      }

      // Each remembered value is cast to the callback type MainScreen expects, so a slot holding
      // another type would fail here; this is another reason the group order must not change.
      Function0 featureAction12 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742236097, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         // NavigateCallback is cast to Function1, so this action takes an argument from
         // MainScreen, unlike the Function0 actions around it.
         remembered = new NavigateCallback(navigator, 1);
         composer.updateRemembered(remembered);
      }

      Function1 navigateCallback1 = (Function1)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742233199, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 23);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction23 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742223601, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 24);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction24 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742216175, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 25);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction25 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742213678, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 27);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction27 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742210984, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 28);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction28 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742208369, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 29);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction29 = (Function0)remembered;
      // This callback also captures the session, so the session check from changedForNavItem is
      // combined with a navigator check, and either change rebuilds it.
      changed = EncoderHelpers.changedForNavItem(composer, false, -1742205812, session) | composer.changed(navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new ChatSelectionHandler(session, navigator, 2);
         composer.updateRemembered(remembered);
      }

      Function1 onSymptomCheckerClick = (Function1)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742199700, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 26);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction26 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavItem(composer, false, -1742197201, session) | composer.changed(navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new ChatSelectionHandler(session, navigator, 3);
         composer.updateRemembered(remembered);
      }

      Function1 onKnowledgeClick = (Function1)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742190533, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         // NavigateAction with 0 navigates to merchant_dashboard. Ids 1 to 5 below go to
         // verified_sellers_list, merchants_list, my_purchases, available_deliveries and
         // admin_role_assignment, in that order.
         remembered = new NavigateAction(navigator, 0);
         composer.updateRemembered(remembered);
      }

      Function0 onMerchantDashboard = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742187394, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new NavigateAction(navigator, 1);
         composer.updateRemembered(remembered);
      }

      Function0 onVerifiedSellers = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742184361, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new NavigateAction(navigator, 2);
         composer.updateRemembered(remembered);
      }

      Function0 onMerchantsList = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742181611, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new NavigateAction(navigator, 3);
         composer.updateRemembered(remembered);
      }

      Function0 onMyPurchases = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742178659, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new NavigateAction(navigator, 4);
         composer.updateRemembered(remembered);
      }

      Function0 onAvailableDeliveries = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742152674, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new NavigateAction(navigator, 5);
         composer.updateRemembered(remembered);
      }

      Function0 onAdminRoleAssignment = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742175691, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 10);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction10 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742173036, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 11);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction11 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742170677, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 13);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction13 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742168564, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 14);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction14 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742166420, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 15);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction15 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742164188, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         // Second NavigateCallback, told apart from the earlier one only by the integer 0.
         remembered = new NavigateCallback(navigator, 0);
         composer.updateRemembered(remembered);
      }

      Function1 navigateCallback0 = (Function1)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742161300, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 16);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction16 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742158462, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 17);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction17 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742155503, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 18);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction18 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742149806, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 19);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction19 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742147244, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 20);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction20 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742144587, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 21);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction21 = (Function0)remembered;
      changed = EncoderHelpers.changedForNavigator(composer, false, -1742139690, navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new FeatureNavigation(navigator, 22);
         composer.updateRemembered(remembered);
      }

      Function0 featureAction22 = (Function0)remembered;
      // Like the other session-capturing handlers, it is rebuilt when either the session or the
      // navigator changes.
      changed = EncoderHelpers.changedForNavItem(composer, false, -1742243961, session) | composer.changed(navigator);
      remembered = composer.rememberedValue();
      if (changed || remembered == empty) {
         remembered = new ChatSelectionHandler(session, navigator, 1);
         composer.updateRemembered(remembered);
      }

      Function1 onLoginSuccess = (Function1)remembered;
      // Unlike the blocks above, no input is compared here: the action is built only when the slot
      // is empty and then reused on later passes.
      remembered = ComposerSteps.nextRemembered(composer, false, -1742135264);
      if (remembered == empty) {
         // Captures the same titleState that invoke reads at its start.
         remembered = new StateSetterAction(1, titleState);
         composer.updateRemembered(remembered);
      }

      Function0 onTitleChange = (Function0)remembered;
      // Closes the last open group so the MainScreen call composes outside the chain of callback
      // groups.
      composer.endGroup(false);
      // All callbacks are passed by position and many share the type Function0, so swapping two
      // still compiles but hands an action to the wrong parameter; the order must match
      // MainScreen's parameter list.
      MainScreenKt.MainScreen(
         session,
         this.settings,
         onOpenGroupChat,
         featureAction12,
         navigateCallback1,
         featureAction23,
         featureAction24,
         featureAction25,
         featureAction27,
         featureAction28,
         featureAction29,
         onSymptomCheckerClick,
         featureAction26,
         onKnowledgeClick,
         onMerchantDashboard,
         onVerifiedSellers,
         onMerchantsList,
         onMyPurchases,
         onAvailableDeliveries,
         onAdminRoleAssignment,
         featureAction10,
         featureAction11,
         featureAction13,
         featureAction14,
         featureAction15,
         navigateCallback0,
         featureAction16,
         featureAction17,
         featureAction18,
         featureAction19,
         featureAction20,
         featureAction21,
         featureAction22,
         onLoginSuccess,
         title,
         onTitleChange,
         composer,
         0
      );
      // Returns Unit because the destination's content lambda yields no result.
      return Unit.INSTANCE;
   }
}
