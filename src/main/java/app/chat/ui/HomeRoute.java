package app.chat.ui;

import scope.ComposableScope;

import runtime.Composer;

import navigation.NavBackStackEntry2;

import functions.ComposeBlockFn;

import intrinsics.Logger2;

import lang.Unit;

/**
 * Holds no state, so one shared instance serves every composition. It shows the splash content and
 * passes 0 as the change flags.
 */
public final class HomeRoute implements ComposeBlockFn {
   public static final HomeRoute INSTANCE = new HomeRoute();

   @Override
   public final Object invoke(Object scopeArg, Object it, Object composerArg, Object changedArg) {
      ComposableScope composableScope = (ComposableScope)scopeArg;
      NavBackStackEntry2 entry = (NavBackStackEntry2)it;
      Composer composer = (Composer)composerArg;
      Logger2.checkArgs((Number)changedArg, composableScope, "$this$composable", entry, "it");
      MainScreenKt.SplashContent(0, composer);
      return Unit.INSTANCE;
   }
}
