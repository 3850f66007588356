package app.chat.ui2

import androidx.compose.runtime.MutableState

internal object EmptyValues {
    /** The dollar amount typed in [state] ("12.50") in cents (1250); text that is not an amount counts as 0. */
    fun amountCentsOf(state: MutableState<Any?>): Long =
        (state.value as? String)?.trim()?.toBigDecimalOrNull()?.movePointRight(2)?.toLong() ?: 0L
}
