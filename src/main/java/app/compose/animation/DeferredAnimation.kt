/*
 * Composable helpers that create an animation or transition object once per key and refresh it on
 * each recomposition. They also register a DisposableEffect keyed on that object, so its callback
 * follows the object's lifetime. The deferred and child helpers read the current segment or the
 * given states only while the transition reports it is seeking. The transition helpers either
 * animate to a new target directly or, for a CreateSpaceContinuation source, relaunch an effect
 * whenever its current or target state changes.
 */
package app.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.chat.flow.EffectCallback
import effects.TransitionEffect
import state.TransitionSource

/**
 * LazyThreadSafetyMode.NONE adds no synchronization, so the first access must not race with other
 * threads.
 */
@JvmField
val lazyInstance = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory.INSTANCE)

/**
 * Remembers a deferred animation of [transition]. While the transition is seeking, the
 * animation is updated from the values and spec of the transition's current segment.
 */
@Composable
fun rememberDeferredAnimation(
    transition: ExpiredMessagesContinuation,
    listener: SnapshotListener,
    labelArg: String = "DeferredAnimation",
): RowItemContent {
    // Keyed only on the transition, so a changed listener or label alone does not rebuild the
    // item.
    val item = remember(transition) { RowItemContent(transition, listener, labelArg) }
    DisposableEffect(item, remember(transition, item) { EffectCallback(29, transition, item) })

    if (transition.isSeeking()) {
        // When data is null, the run block is skipped and nothing is updated.
        item.data.value?.run {
            val owner = item.transition
            val initialValue = valueByState(owner.segment().initialState())
            val targetValue = valueByState(owner.segment().targetState())
            val spec = transitionSpec(owner.segment())
            animation.updateInitialAndTargetValue(initialValue, targetValue, spec)
        }
    }
    return item
}

/**
 * Remembers a child animation of [transition] and updates it with the given values and
 * [addendum] spec.
 */
@Composable
fun rememberAnimatedState(
    transition: ExpiredMessagesContinuation,
    initialState: Any?,
    targetState: Any?,
    addendum: MotionSpec,
    listener: SnapshotListener,
): ChildAnimation {
    // Built once per transition, so initialState is captured only on first composition and later
    // values reach the animation through the update calls below.
    val animatedValue = remember(transition) {
        val vector = listener.toVector(targetState) as MotionVector
        vector.reset()
        ChildAnimation(transition, initialState, vector, listener)
    }
    // While seeking, both ends and the spec are replaced. Otherwise only the target moves.
    if (transition.isSeeking()) animatedValue.updateInitialAndTargetValue(initialState, targetState, addendum)
    else animatedValue.updateTargetValue(targetState, addendum)
    DisposableEffect(animatedValue, remember(transition, animatedValue) { ItemSelectedCallback(0, transition, animatedValue) })
    return animatedValue
}

/**
 * Remembers a transition driven by [transitionSource].
 */
@Composable
fun rememberTransitionState(
    transitionSource: TransitionSource,
    labelArg: String?,
): ExpiredMessagesContinuation = remember(transitionSource) {
    // Created once per source. A new source instance gives a new transition.
    ExpiredMessagesContinuation(transitionSource, null, labelArg)
}.also { stateTransition ->
    when (transitionSource) {
        is CreateSpaceContinuation -> {
            // The effect restarts whenever either state value changes. For any other source,
            // animateTo runs on every recomposition instead.
            LaunchedEffect(
                transitionSource.currentState.value,
                transitionSource.targetState.value,
                remember(transitionSource) { ExpiredMessageRow(transitionSource, null) },
            )
        }

        else -> stateTransition.animateTo(transitionSource.target())
    }
    DisposableEffect(stateTransition, remember(stateTransition) { TransitionEffect(stateTransition, 1) })
}

/**
 * Remembers a transition that animates to [value].
 */
@Composable
fun rememberAnimatedValue(
    value: Any?,
    label: String? = null,
): ExpiredMessagesContinuation {
    // Has no remember keys, so the transition is created once from the first value and kept for
    // the composition's lifetime.
    val animatedValue = remember {
        ExpiredMessagesContinuation(MessageBubbleContent(value), null, label)
    }
    // Runs on every recomposition with the latest value, so a new value retargets the same
    // transition.
    animatedValue.animateTo(value)

    DisposableEffect(animatedValue, remember { TransitionEffect(animatedValue, 2) })
    return animatedValue
}
