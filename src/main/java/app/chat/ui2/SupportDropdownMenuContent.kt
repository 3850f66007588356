/*
 * Renders the items of a Compose dropdown menu, one per option string, each wired to a remembered
 * ResetAction that holds the shared selection, expanded, loading and error states. The variant
 * picks between two branches that do the same work and differ only in their group keys, the
 * RosterDoctor code and the ResetAction code. Each loop iteration wraps its remember logic in its
 * own replace group, so the remembered slots line up with their option.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class SupportDropdownMenuContent(
    private val options: List<String>,
    private val selectedState: MutableState<Any?>,
    private val expandedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val variant: Int
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skips the whole body when the changed bits read as unchanged (bits 0x11 equal
                // 16) and the composer allows skipping, so no item is emitted and nothing is
                // remembered.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One menu item per option; its click handler is remembered per option.
                    for (s in options) {
                        val item = L0.e_2.b(1735356503, RosterDoctor(s, 13), composer)
                        composer.startReplaceGroup(527600957)
                        val optionChanged = composer.changed(s)
                        var onClick = composer.rememberedValue()
                        // The handler is rebuilt only when the option string changes or nothing is
                        // remembered yet; a change to the state objects alone reuses the earlier
                        // action.
                        if (optionChanged || onClick == Composer.Empty) {
                            val action = ResetAction(s, selectedState, expandedState, loadingState, errorState, 1)
                            composer.updateRememberedValue(action)
                            onClick = action
                        }
                        @Suppress("UNCHECKED_CAST")
                        val clickHandler = onClick as () -> Unit
                        composer.endReplaceGroup()
                        z0.m_2.b(item, clickHandler, null, false, null, null, composer, 6)
                    }
                }
            }
            else -> {
                // Same skip rule as the first variant.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (s in options) {
                        val item = L0.e_2.b(-1469860338, RosterDoctor(s, 14), composer)
                        composer.startReplaceGroup(527642201)
                        val optionChanged = composer.changed(s)
                        var onClick = composer.rememberedValue()
                        if (optionChanged || onClick == Composer.Empty) {
                            val action = ResetAction(s, selectedState, expandedState, loadingState, errorState, 2)
                            composer.updateRememberedValue(action)
                            onClick = action
                        }
                        @Suppress("UNCHECKED_CAST")
                        val clickHandler = onClick as () -> Unit
                        composer.endReplaceGroup()
                        z0.m_2.b(item, clickHandler, null, false, null, null, composer, 6)
                    }
                }
            }
        }
    }
}
