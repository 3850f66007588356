package app.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers one composable destination. The transitions and the content come as the function
 * objects the graph builds; [defaultMask] marks the parameters left at their defaults (deep
 * links, pop transitions, size transform, and the arguments when [arguments] is null).
 */
@Suppress("UNCHECKED_CAST")
fun addRoute(
    builder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument>?,
    enterTransition: (Any?) -> Any?,
    exitTransition: (Any?) -> Any?,
    content: Any,
    defaultMask: Int
) {
    builder.composable(
        route,
        arguments ?: emptyList(),
        enterTransition = enterTransition.unchecked<AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?>(),
        exitTransition = exitTransition.unchecked<AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?>(),
        content = content.unchecked<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
    )
}

/**
 * A plain cast: `as` to a function type checks the arity the object reports, and a composable
 * lambda reports the first of the many arities it implements.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked(): T = this as T
