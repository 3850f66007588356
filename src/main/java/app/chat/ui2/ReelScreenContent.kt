/*
 * Renders one of two reel layouts from caller-owned mutable states. Variant 0 is a lone publish
 * button; any other value is a form with a hint, title and description fields, a publish action
 * and an optional preview note. The remembered callbacks write into those states, so typed text
 * and the publish flag are seen by whoever created them. Recomposition follows changes to the
 * state values read here.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/** Content for the reel screen; [variant] 0 shows the publish button, any other value the reel form. */
class ReelScreenContent(
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val onPublish: MutableState<Boolean>,
    private val previewState: MutableState<String>,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // Remembered without keys, so the callback is built once per composition position
                // and keeps the state objects from the first pass.
                val canPublishProvider = remember {
                    ActionCallback(0, titleState, descriptionState, onPublish)
                }
                // The button is disabled while readFlag reports true for the preview state; that
                // check is repeated on every recomposition.
                z0.m1_2.l(
                    onClick = canPublishProvider,
                    enabled = !readFlag(previewState), content = ThemeTokens.tokenSlotB,
                )
            }
            else -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        "Your reel will be available for 24 hours. Max 120 seconds.",
                        color = ChatTheme.typingStatusColor(),
                        fontSize = 13.sp,
                    )
                    // Reading titleState.value here subscribes this composable, so each keystroke
                    // written back through the remembered updater recomposes the field with the
                    // new text.
                    z0.j2_2.a(
                        value = titleState.value,
                        onValueChange = remember { FieldUpdater(7, titleState) },
                        label = ReelFieldLabels.titleLabel,
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    z0.j2_2.a(
                        value = descriptionState.value,
                        onValueChange = remember { FieldUpdater(8, descriptionState) },
                        label = ReelFieldLabels.descriptionLabel,
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    z0.m1_2.i(
                        onClick = remember { StateUpdateAction(28, onPublish) },
                        content = ReelFieldLabels.actionButtonContent,
                    )
                    // A preview of only spaces counts as absent: for "  " no note shows, while for
                    // "a" it does.
                    if (!previewState.value.isNullOrBlank()) {
                        Text(
                            "🎵 Preview attached — viewers can play it",
                            color = ChatTheme.typingStatusColor(),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
