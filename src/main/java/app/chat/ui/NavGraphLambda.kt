package app.chat.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder

/**
 * The same class backs transition specs, argument setup and nav options, and `$id` picks which.
 * The type p1 must have depends on the id, and a mismatch throws ClassCastException at the cast.
 */
class NavGraphLambda(val `$id`: Int) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    when (`$id`) {
      0 -> {
        p1 as AnimatedContentTransitionScope<*>
        // Ids 0–15 and 28 mix d and c calls, each with a 200 ms tween and the value 2.
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      1 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      2 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      3 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      4 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      5 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      6 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      7 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      8 -> {
        p1 as NavArgumentBuilder
        // Argument ids 8 and 19 set only the type and return Unit, not a transition.
        p1.type = G3.V_2.i
        return Unit
      }
      9 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      10 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      11 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      12 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      13 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      14 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
      15 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.d(
            tween(200),
            2
        )
      }
      16 -> {
        p1 as AnimatedContentTransitionScope<*>
        // Ids 16–27 use a longer 260 ms tween with W.f_2(22) in place of 2.
        return d0.J_2.i(
            tween(260),
            W.f_2(22)
        )
      }
      17 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.j(
            tween(260),
            W.f_2(22)
        )
      }
      18 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.i(
            tween(260),
            W.f_2(22)
        )
      }
      19 -> {
        p1 as NavArgumentBuilder
        p1.type = G3.V_2.i
        return Unit
      }
      20 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.j(
            tween(260),
            W.f_2(22)
        )
      }
      21 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.i(
            tween(260),
            W.f_2(22)
        )
      }
      22 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.j(
            tween(260),
            W.f_2(22)
        )
      }
      23 -> {
        p1 as NavArgumentBuilder
        // With a default set, a route without this argument reads "airtime".
        p1.defaultValue = "airtime"
        return Unit
      }
      24 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.i(
            tween(260),
            W.f_2(22)
        )
      }
      25 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.j(
            tween(260),
            W.f_2(22)
        )
      }
      26 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.i(
            tween(260),
            W.f_2(22)
        )
      }
      27 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.j(
            tween(260),
            W.f_2(22)
        )
      }
      28 -> {
        p1 as AnimatedContentTransitionScope<*>
        return d0.J_2.c(
            tween(200),
            2
        )
      }
    }
    // Every id outside 0–28 ends here, so for those ids p1 must be a NavOptionsBuilder.
    p1 as NavOptionsBuilder
    // Pops the back stack up to destination id 0, with the pop options set by
    // ApiParserFunction(7).
    p1.popUpTo(0, ApiParserFunction(7))
    return Unit
  }
}
