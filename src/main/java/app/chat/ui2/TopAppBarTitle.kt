/*
 * Draws one of two action buttons for a top app bar, chosen by kind. The two branches work the
 * same way and differ only in the click action tag and the GroupPollContent tag inside the button.
 * Each click action writes through navigationState and is remembered without a key.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.ui.material.ButtonComposables2

    class TopAppBarTitle(private val tabCount: Int, private val navigationState: MutableState<Any?>, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(p1: RowScope, composer: Composer, changed: Int) {
            when (this.kind) {
                0 -> {
                    // Skips the whole button when the change bits show no relevant change and the
                    // composer allows skipping.
                    if ((changed and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        composer.startReplaceGroup(-1706997575)
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            onClick = StateAction(11, this.navigationState)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // The third argument is true only while tabCount is below 20: a tabCount
                        // of 19 gives true and 20 gives false.
                        ButtonComposables2.actionButton(onClick as () -> Unit, null, (this.tabCount < 20), null, composableLambda(composer, 118942955, true, GroupPollContent(this.tabCount, 1)), composer, 196614, 26)
                    }
                }

                else -> {
                    if ((changed and 0x11) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        composer.startReplaceGroup(84712125)
                        var onClick = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            onClick = StateCallback(3, this.navigationState)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // Uses the same limit as the first branch; only the action tag and content
                        // tag differ.
                        ButtonComposables2.actionButton(onClick as () -> Unit, null, (this.tabCount < 20), null, composableLambda(composer, 1988203501, true, GroupPollContent(this.tabCount, 5)), composer, 196614, 26)
                    }
                }
            }
        }
    }
