/*
 * Supplies the pieces of a navigation graph from one function class, with the id given at
 * construction choosing the branch. Most ids return an enter or exit transition: 200 ms fades for
 * ids 0–15 and 28, and 260 ms horizontal slides for most ids from 16 to 27. Ids 8, 19 and 23
 * configure a route argument instead. Every other id treats its input as navigation options.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * The caller must pass an argument of the type its id expects; a mismatched one fails the cast
 * with ClassCastException.
 */
class NavGraphLambda(val `$id`: Int) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    // Every branch returns, so the code after the when runs only for ids outside 0–28.
    when (`$id`) {
      // From 0 to 15, even ids fade out and odd ids fade in; id 6, for example, gives fadeOut with
      // a 200 ms tween.
      0 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      1 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      2 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      3 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      4 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      5 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      6 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      7 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      // Declares the route argument as a string; id 19 does the same.
      8 -> {
        p1 as NavArgumentBuilder
        p1.type = NavType.StringType
        return Unit
      }
      9 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      10 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      11 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      12 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      13 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      14 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
      15 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeOut(tween(200))
      }
      16 -> {
        p1 as AnimatedContentTransitionScope<*>
        // Ids 16–27 use a longer 260 ms tween and slide horizontally.
        return slideInHorizontally(tween(260)) { it }
      }
      // The offset lambdas return the full width, so slides in start one width to the right and
      // slides out end one width to the right.
      17 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideOutHorizontally(tween(260)) { it }
      }
      18 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideInHorizontally(tween(260)) { it }
      }
      19 -> {
        p1 as NavArgumentBuilder
        p1.type = NavType.StringType
        return Unit
      }
      20 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideOutHorizontally(tween(260)) { it }
      }
      21 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideInHorizontally(tween(260)) { it }
      }
      22 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideOutHorizontally(tween(260)) { it }
      }
      23 -> {
        p1 as NavArgumentBuilder
        // Navigation uses this default when the route gives no value for the argument.
        p1.defaultValue = "airtime"
        return Unit
      }
      24 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideInHorizontally(tween(260)) { it }
      }
      25 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideOutHorizontally(tween(260)) { it }
      }
      26 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideInHorizontally(tween(260)) { it }
      }
      27 -> {
        p1 as AnimatedContentTransitionScope<*>
        return slideOutHorizontally(tween(260)) { it }
      }
      28 -> {
        p1 as AnimatedContentTransitionScope<*>
        return fadeIn(tween(200))
      }
    }
    // Fallback for any other id: pops the back stack up to destination id 0, with the pop options
    // set by ApiParserFunction(7).
    p1 as NavOptionsBuilder
    @Suppress("UNCHECKED_CAST")
    p1.popUpTo(0, ApiParserFunction(7) as PopUpToBuilder.() -> Unit)
    return Unit
  }
}
