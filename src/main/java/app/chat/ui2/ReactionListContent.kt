/*
 * Draws a card of reaction emoji in rows of four, with a button underneath. An emoji is
 * highlighted when selectedIdState holds exactly that emoji string. Tapping one hands the emoji,
 * view model, callbacks and both states to a ChatActionHandler built with the code 15. The
 * button's click is a ToggleStateAction on visibleState, and its label comes from
 * ComposableLambdas.actionLambda.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

@Composable
fun ReactionListContent(
    visibleState: MutableState<Boolean>,
    selectedIdState: MutableState<String>,
    viewModel: ChatViewModel,
    callbacks: StatusPost,
) {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = ChatTheme.successColorValue(),
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = "React",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // Splits the reactions into groups of four. For example, 10 reactions give rows of 4,
            // 4 and 2, and the last row then gets two spacers.
            allReactions.chunked(4).forEach { row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    row.forEach { emoji ->
                        val selected = selectedIdState.value == emoji
                        // weight(1f) shares the row evenly. clip comes before background and
                        // clickable, so both the tint and the ripple follow the rounded corners.
                        // The trailing padding sits inside the click area.
                        Text(
                            text = emoji,
                            color = if (selected) ChatTheme.primaryColor else Color.Unspecified,
                            fontSize = 28.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (selected) ChatTheme.primaryColor.copy(alpha = 0.12f) else Color.Transparent)
                                .clickable(
                                    onClick = remember(selectedIdState, emoji, viewModel, callbacks, visibleState) {
                                        ChatActionHandler(emoji, viewModel, callbacks, selectedIdState, visibleState, 15)
                                    },
                                )
                                .padding(vertical = 8.dp),
                        )
                    }
                    // Pad the last row so every cell keeps the same width
                    repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
            Button(
                onClick = remember(visibleState) {
                    ToggleStateAction(12, visibleState)
                },
                modifier = Modifier.fillMaxWidth(),
                content = ComposableLambdas.actionLambda,
            )
        }
    }
}
