/*
 * Renders one of two navigation destinations, chosen by the classId fixed at construction: 0 shows
 * the permissions screen and any other value shows a bill category screen. Each branch opens a
 * composer group, remembers a click callback that is rebuilt only when its captured inputs change,
 * closes the group and then calls the screen. Both branches share the context field but cast it
 * differently. Callers must pass a Context when classId is 0 and a ChatViewModel otherwise, or the
 * cast throws ClassCastException.
 */
package app.chat.ui;

import android.content.Context;
import android.os.BaseBundle;

import app.chat.local.UiHelpers;
import app.chat.viewmodel.ChatViewModel;

import app.chat.ui2.BillCategories;

import scope.ComposableScope;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import navigation.NavBackStackEntry2;
import navigation.NavController;

import functions.ComposeBlockFn;
import functions.Function0;

import intrinsics.Logger2;

import lang.Unit;

public final class ComposableRoute implements ComposeBlockFn {
   public final int classId;
   public final NavController navigator;
   public final Object context;

   public ComposableRoute(Object context, NavController navigator, int classId) {
      this.classId = classId;
      this.context = context;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
      switch (this.classId) {
         case 0: {
            ComposableScope composableScope = (ComposableScope)scopeArg;
            NavBackStackEntry2 target = (NavBackStackEntry2)entryArg;
            Composer composerValue = (Composer)composerArg;
            Logger2.checkArgs((Number)changedArg, composableScope, "$this$composable", target, "it");
            ComposerImpl composer = (ComposerImpl)composerValue;
            composer.startGroup(-1742279858);
            Context context = (Context)this.context;
            boolean contextChanged = composer.changed(context);
            NavController navigator = this.navigator;
            // The non-short-circuit | makes both changed checks run on every pass, so the composer
            // sees the same sequence of checks each time.
            boolean changed = contextChanged | composer.changed(navigator);
            Object rememberedValue = composer.rememberedValue();
            // ComposerEmpty marks a slot with nothing stored yet, as on first composition;
            // otherwise the stored callback is reused unchanged.
            if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
               rememberedValue = new ActionCallback(0, context, navigator);
               composer.updateRemembered(rememberedValue);
            }

            Function0 onSelect = (Function0)rememberedValue;
            // Closes the group opened above before the screen call, so the screen's own slots sit
            // outside it.
            composer.endGroup(false);
            UiHelpers.showPermissionsScreen(onSelect, composer, 0);
            return Unit.INSTANCE;
         }
         default: {
            ComposableScope composableScope = (ComposableScope)scopeArg;
            NavBackStackEntry2 target = (NavBackStackEntry2)entryArg;
            Composer composerValue = (Composer)composerArg;
            Logger2.checkArgs((Number)changedArg, composableScope, "$this$composable", target, "entry");
            ComposerImpl composer = (ComposerImpl)composerValue;
            composer.startGroup(-1741647349);
            NavController navigator = this.navigator;
            boolean changed = composer.changed(navigator);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
               rememberedValue = new RouteAction(navigator, 6);
               composer.updateRemembered(rememberedValue);
            }

            Function0 onSelect = (Function0)rememberedValue;
            composer.endGroup(false);
            BaseBundle arguments = target.getArguments();
            // Falls back to "airtime" when the entry has no arguments or no category string; an
            // entry whose category is "water" yields "water".
            String category = "airtime";
            if (arguments != null) {
               String string = arguments.getString("category");
               if (string != null) {
                  category = string;
               }
            }

            BillCategories.showCategory(0, composer, onSelect, category, (ChatViewModel)this.context);
            return Unit.INSTANCE;
         }
      }
   }
}
