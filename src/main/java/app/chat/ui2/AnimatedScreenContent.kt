/*
 * Picks one of two screens for a transition container from `selected`. When `selected` is true, it
 * builds a ChatActionHandler from presenter, context, activity, actions and inputState and passes
 * it with actions to b_2.u. Otherwise it builds an AuthAction from presenter and actions and
 * passes it with actions and activity to b_2.s. In each branch the value returned by L() is
 * reused. A new handler is built and passed to f0 only when a key check reports a change or L()
 * returned the `empty` marker.
 */
package app.chat.ui2

import android.app.Activity
import android.content.Context
import app.chat.ui.ChatActionHandler
import app.chat.viewmodel.AuthViewModel

/**
 * Content lambda for the transition container. Renders one of two screens depending on [selected].
 */
class AnimatedScreenContent(
    val actions: AuthViewModel,
    val presenter: app.handlers.O0_2,
    val context: Context,
    val activity: Activity,
    val inputState: D0.f0_2,
) : (d0.k, Boolean, D0.m_2, Int) -> Unit {
    /**
     * scope and changed are never read, so the branch taken and its keys depend only on selected
     * and the constructor fields.
     */
    override fun invoke(scope: d0.k, selected: Boolean, composer: D0.m_2, changed: Int) {
        val empty = D0.l_2.a
        val currentComposer = composer as D0.q_2
        if (selected) {
            currentComposer.V(2035789313)
            currentComposer.V(-2012538044)
            // The checks are joined with the non-short-circuit `or`, so all four run on every
            // call. inputState is not among them, so replacing inputState alone does not rebuild
            // the handler.
            val keysChanged = currentComposer.g(presenter) or currentComposer.i(context) or
                    currentComposer.i(activity) or currentComposer.i(actions)
            var onAction = currentComposer.L()
            if (keysChanged || onAction === empty) {
                onAction = ChatActionHandler(
                    presenter,
                    context,
                    activity,
                    actions,
                    inputState,
                    11
                )
                currentComposer.f0(onAction)
            }
            currentComposer.q(false)
            android.support.v4.media.session.b_2.u(actions, onAction as () -> Unit, currentComposer, 0)
            currentComposer.q(false)
        } else {
            currentComposer.V(2036473545)
            currentComposer.V(-2012515724)
            // Only presenter and actions are checked, which are the inputs AuthAction receives. A
            // change of context or activity keeps the earlier AuthAction.
            val keysChanged = currentComposer.g(presenter) or currentComposer.i(actions)
            var onAction = currentComposer.L()
            if (keysChanged || onAction === empty) {
                onAction = AuthAction(
                    presenter,
                    actions,
                    1
                )
                currentComposer.f0(onAction)
            }
            currentComposer.q(false)
            android.support.v4.media.session.b_2.s(actions, activity, onAction as () -> Unit, currentComposer, 0)
            currentComposer.q(false)
        }
    }
}
