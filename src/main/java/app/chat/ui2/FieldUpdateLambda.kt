/*
 * Applies one input to a shared MutableState in a way chosen by fieldId. Most ids cast the
 * argument to a String, Boolean, Int or FocusState and store it, sometimes after filtering or a
 * bounds check. Ids 21 and 24 instead treat the argument as a LazyListScope and emit one list item
 * per entry of the list already held in fieldState. Each branch casts without checking, so an
 * argument of another type than the id expects throws a ClassCastException.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shared handler for field updates, toggles and lazy list content; [fieldId]
 * selects the behaviour for the given [fieldState].
 */
class FieldUpdateLambda(
    private val fieldId: Int,
    private val fieldState: MutableState<Any>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (fieldId) {
            // Keeps only digit characters, so an input of "a1b2" stores "12".
            0, 1 -> fieldState.value = (p1 as String).filter { it.isDigit() }.toString()
            2, 3 -> fieldState.value = p1 as Boolean
            // Input longer than 40 characters is ignored and the previous value stays, so 40
            // characters are accepted and 41 are not.
            4 -> if ((p1 as String).length <= 40) {
                fieldState.value = p1 as Any
            }

            // Same rule as id 4 with a 139-character limit.
            5 -> if ((p1 as String).length <= 139) {
                fieldState.value = p1 as Any
            }

            6, 7, 8, 9, 10, 13, 14, 15, 19, 22, 23, 25 -> fieldState.value = p1 as String
            11, 16, 17 -> fieldState.value = (p1 as String).filter { it.isDigit() }
            12 -> fieldState.value = p1 as Boolean
            // Only positive values are stored; zero or a negative value leaves the state
            // unchanged.
            18 -> if ((p1 as Int) > 0) {
                fieldState.value = p1 as Any
            }

            // Stores only the focus flag as a Boolean, not the FocusState itself.
            20 -> fieldState.value = (p1 as FocusState).isFocused
            21 -> {
                // Each string is its own item key, so the list must not hold duplicate strings.
                val values = fieldState.value as List<String>
                (p1 as LazyListScope).items(values, key = { it }) { value ->
                    Text(value)
                }
            }

            24 -> {
                val scope = p1 as LazyListScope
                val messages = fieldState.value as List<SupportMessage>
                // Bot messages hug the start edge and user messages the end edge. The 4.dp corner
                // is bottom-start for bot bubbles and bottom-end for user bubbles, so the sharp
                // corner sits on the side the bubble is aligned to.
                scope.items(messages) { msg ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = if (msg.isBot) Alignment.CenterStart else Alignment.CenterEnd
                    ) {
                        Box(
                            Modifier
                                .widthIn(max = 300.dp)
                                .background(
                                    if (msg.isBot) Color(0xFF8B5CF6) else Color.White.copy(alpha = 0.2f),
                                    if (msg.isBot) RoundedCornerShape(
                                        16.dp,
                                        16.dp,
                                        16.dp,
                                        4.dp
                                    ) else RoundedCornerShape(
                                        16.dp,
                                        16.dp,
                                        4.dp,
                                        16.dp
                                    )
                                )
                                .padding(12.dp)
                        ) {
                            Text(msg.text, color = Color.White)
                        }
                    }
                }
                // Extra trailing item once the bot has answered last
                if (messages.isNotEmpty() && messages.last().isBot) {
                    scope.item {
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
            // These ids, like the else branch, store the argument as a String.
            26, 27, 28 -> fieldState.value = p1 as String
            else -> fieldState.value = p1 as String
        }
    }
}
