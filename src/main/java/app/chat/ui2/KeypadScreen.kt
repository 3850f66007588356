/*
 * Draws either a dial-style keypad or a single button, both editing a text state that the caller
 * owns. Which one is drawn depends only on which constructor is used. The two public constructors
 * take the same two arguments and differ only in their order: passing input first selects the
 * keypad, and passing onClick first selects the button. Keypad taps, Clear and the button's reset
 * all write into that shared MutableState, so the caller sees each change. invoke must run inside
 * a composition.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * variant is 0 for the keypad and 1 for the button, and only the public constructors below set it.
 */
class KeypadScreen private constructor(
    private val variant: Int,
    private val onClick: () -> Unit,
    private val input: MutableState<String>,
) {

    /**
     * Passing input first selects the full keypad.
     */
    constructor(input: MutableState<String>, onClick: () -> Unit) : this(0, onClick, input)
    /**
     * Passing onClick first selects the single button.
     */
    constructor(onClick: () -> Unit, input: MutableState<String>) : this(1, onClick, input)
    @Composable
    operator fun invoke() {
        when (variant) {
        0 -> {
        var input = input
        Box(
            modifier = Modifier.clip(RoundedCornerShape(24.dp)).background(Color(0xFF1A1645)).padding(24.dp),
        ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Text(
                text = if (input.value.isEmpty()) " " else input.value,
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )

            // Twelve keys in four rows of three. Each tap appends that key's label to input, so
            // pressing 1, 2 and # in turn gives "12#".
            val keys = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("*", "0", "#"))
            for (row in keys) {
                Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                    for (key in row) {
                        Box(
                            modifier = Modifier.size(56.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.12f)).clickable { input.value += key },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = key, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Normal)
                        }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Empties the shared text. The handler is remembered with no keys, so it is built
                // only once for this composition.
                OutlinedButton(onClick = remember { { input.value = "" } }) {
                    Text("Clear")
                }
                // Close only calls the caller's callback and leaves the typed text in place.
                OutlinedButton(onClick = onClick) {
                    Text("Close")
                }
            }
        }
        }
        return
        }
        else -> {
        var onClick = onClick
        TextButton(
            onClick = remember(onClick) { { onClick(); input.value = "" } },
        ) {
            Text("", color = androidx.compose.ui.graphics.Color.White)
        }
        return
        }
        }
    }

}
