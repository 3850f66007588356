/*
 * Navigation destination that only null-checks its scope and back-stack entry, then renders the
 * splash content; nothing from the entry is used.
 */
package app.chat.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRoute implements Function4 {
   /**
    * Holds no fields, so one shared instance serves every use.
    */
   public static final HomeRoute INSTANCE = new HomeRoute();

   @Override
   public final Object invoke(Object scopeArg, Object it, Object composerArg, Object changedArg) {
      AnimatedContentScope composableScope = (AnimatedContentScope)scopeArg;
      NavBackStackEntry entry = (NavBackStackEntry)it;
      Composer composer = (Composer)composerArg;
      Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
      Intrinsics.checkNotNullParameter(entry, "it");
      // Passes 0 as the changed-flags argument whatever changedArg holds.
      MainScreenKt.SplashContent(composer, 0);
      return Unit.INSTANCE;
   }
}
