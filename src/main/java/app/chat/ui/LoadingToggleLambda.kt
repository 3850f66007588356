/*
 * Puts two kinds of handler behind one suspending invoke. Variants 0 to 4 read the target as a
 * boolean flag and the first argument as a press scope: the flag goes true, the call suspends
 * until release or cancellation, then the flag goes false. Any other variant passes the holder's
 * dao to the stored action. The companion factories decide which fields each variant reads.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import app.chat.local.ConversationDaoHolder

/** Press handlers that raise a flag while the pointer is held, plus a variant that hands a holder's value to an action. */
internal class LoadingToggleLambda(
    private val variant: Int,
    private val target: Any?,
    private var input: Any?,
) {
    suspend fun invoke(value: Any?, extra: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = target as MutableState<Boolean>
                val scope = value as PressGestureScope
                flag.value = true
                try {
                    scope.tryAwaitRelease()
                } catch (e: Exception) {
                    // Silent
                }
                // Reached even when the wait throws, because the catch above swallows the
                // exception; variants 1 to 4 have no such catch.
                flag.value = false
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = target as MutableState<Boolean>
                val scope = value as PressGestureScope
                flag.value = true
                scope.tryAwaitRelease()
                flag.value = false
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = target as MutableState<Boolean>
                val scope = value as PressGestureScope
                flag.value = true
                scope.tryAwaitRelease()
                flag.value = false
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = target as MutableState<Boolean>
                val scope = value as PressGestureScope
                flag.value = true
                scope.tryAwaitRelease()
                flag.value = false
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val flag = target as MutableState<Boolean>
                val scope = value as PressGestureScope
                flag.value = true
                scope.tryAwaitRelease()
                flag.value = false
            }
            else -> {
                // Only forHolder sets input, so only this branch casts it; extra and the first
                // argument are ignored here.
                val holder = input as ConversationDaoHolder
                @Suppress("UNCHECKED_CAST")
                val action = target as LoadingHandler
                action(holder.dao)
            }
        }
    }

    companion object {
        /**
         * Variants 0 to 4 all give the same press behaviour, and input stays null because only the
         * holder branch reads it.
         */
        fun forState(flag: MutableState<Boolean>, variant: Int): LoadingToggleLambda {
            return LoadingToggleLambda(variant, flag, null)
        }

        fun forHolder(holder: ConversationDaoHolder, action: LoadingHandler): LoadingToggleLambda {
            // The value 5 falls past every numbered branch into the else branch.
            return LoadingToggleLambda(5, action, holder)
        }
    }
}

/**
 * The handler gets the dao typed as Any? and must cast it itself.
 */
internal typealias LoadingHandler = suspend (Any?) -> Unit
