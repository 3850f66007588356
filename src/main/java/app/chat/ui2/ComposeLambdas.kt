/*
 * Renders a fixed set of small pieces of UI content, chosen by an integer id: button labels, a
 * spacer, dividers, icon-plus-label rows and an instruction block. Each ComposeLambda holds one id
 * and is called as a three-argument function with a Composer and change flags. invoke first
 * decides whether it may skip, then runs the one when branch for its id. The companion exposes one
 * shared instance per id from 0 to 29, and the id is the only state, fixed at construction.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.flow.ColorConstants
import app.chat.flow.Colors
import app.chat.flow.HorizontalDivider
import app.chat.flow.Icon
import app.chat.flow.ModifierCompanion
import app.chat.flow.Spacer
import app.chat.flow.TextComposable
import app.chat.flow.TextUnits
import app.chat.flow.TextWeights
import app.chat.flow.addOptionIcon
import app.chat.flow.smsIcon

/**
 * The id fixes which branch invoke takes for the whole life of the instance; any id outside 0 to
 * 28 reaches the else branch.
 */
class ComposeLambda(@JvmField val id: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Casts the second argument to Composer and the third to Number first, so other argument types
     * end in a cast exception before anything is composed. Returns Unit whether it composed or
     * skipped.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Trace of the test above: changed = 16 gives 16 and 0x11 = 16, so the group is
            // skipped if the composer is skipping; changed = 17 or 0 gives 17 or 0, so the branch
            // below composes. skipToGroupEnd keeps what the group emitted last time rather than
            // leaving it empty.
            composer.skipToGroupEnd()
            return Unit
        }
        // Apart from the composer, the branches read only the id and theme or resource values.
        when (id) {
            0 -> {
                Spacer(composer, d_2.h(ModifierCompanion, 32))
            }
            1 -> {
                // Text-only labels pass the literal string and leave the other arguments empty or
                // zero. The trailing integers differ between branches that set different
                // arguments; compare this branch with 8, 9 and 19.
                TextComposable("Save Settings", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070)
            }
            2 -> {
                TextComposable("Got it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            3 -> {
                TextComposable("\u2705 Messages are secure", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 6, 0, 131070)
            }
            4 -> {
                TextComposable("Clear Chat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070)
            }
            5 -> {
                TextComposable("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            6 -> {
                // Emits three siblings in order: icon, spacer, label. How they line up depends on
                // the container the caller places this content in.
                Icon(addOptionIcon(), null, d_2.n(ModifierCompanion, 16), 0L, composer, 432, 8)
                Spacer(composer, d_2.r(ModifierCompanion, 6))
                TextComposable("Add Option", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070)
            }
            7 -> {
                TextComposable("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            8 -> {
                // Only this branch, 19 to 22 and 27 pass an explicit text weight.
                TextComposable("Send Poll \uD83D\uDCCA", null, ChatTheme.buttonTextColor, 0L, null, TextWeights.emphasized,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
            }
            9 -> {
                // Some ids compose identical content: 9 and 10; 5, 7, 15 and 17; 12 and 13; 19 and
                // 21; 20 and 22. A caller can tell them apart only by which instance it holds.
                TextComposable("Cancel", null, 0L, TextUnits.sp(15), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 3078, 0, 131062)
            }
            10 -> {
                TextComposable("Cancel", null, 0L, TextUnits.sp(15), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 3078, 0, 131062)
            }
            11 -> {
                TextComposable("Reset to app default", null, ChatTheme.secondaryTextColor(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
            12 -> {
                // Looks the label up by key on each composition instead of using a literal. It
                // passes 0 rather than 6 as the first trailing integer, unlike the literal-text
                // branches.
                TextComposable(StringResources.get("common_close"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            13 -> {
                TextComposable(StringResources.get("common_close"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            14 -> {
                // Colors this label with a fixed value from Colors.fromArgb rather than a
                // ChatTheme color, so it stays the same whatever the theme returns.
                TextComposable("Clear", null, Colors.fromArgb(4293212469L), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 390, 0, 131066)
            }
            15 -> {
                TextComposable("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            16 -> {
                TextComposable("Send", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            17 -> {
                TextComposable("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            18 -> {
                TextComposable("OK", null, 0L, TextUnits.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 3078, 0, 131062)
            }
            19 -> {
                TextComposable("\u2705 Accept", null, ColorConstants.onButton, TextUnits.sp(12), null,
                    TextWeights.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            }
            20 -> {
                TextComposable("\u274C Decline", null, ChatTheme.declineColor, TextUnits.sp(12), null,
                    TextWeights.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            }
            21 -> {
                TextComposable("\u2705 Accept", null, ColorConstants.onButton, TextUnits.sp(12), null,
                    TextWeights.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            }
            22 -> {
                TextComposable("\u274C Decline", null, ChatTheme.declineColor, TextUnits.sp(12), null,
                    TextWeights.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            }
            23 -> {
                TextComposable("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070)
            }
            24 -> {
                TextComposable("Add \u23F0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 6, 0, 131070)
            }
            25 -> {
                TextComposable("Clear", null, 0L, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 3078, 0, 131062)
            }
            26 -> {
                // Reads the divider color from ChatTheme on each composition; id 29 and the else
                // branch make the same call.
                HorizontalDivider(null, 0f, ChatTheme.dividerColor(), composer, 0, 3)
            }
            27 -> {
                // Composes a 16 sp emphasized title followed by a 12 sp instruction in the
                // secondary color; their placement depends on the caller's container.
                TextComposable("Scratch-Panel Verification (MAS)", null, ChatTheme.primaryTextColor(), TextUnits.sp(16),
                    null, TextWeights.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                    131026)
                TextComposable(
                    "Scratch the panel on your medicine pack to reveal the PIN, and enter both the PIN and the shortcode number printed on the same pack \u2014 this varies by manufacturer, so read it directly off your own product rather than guessing.",
                    null, ChatTheme.secondaryTextColor(), TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 3078, 0, 131058)
            }
            28 -> {
                // Same icon, spacer, label shape as id 6, with 18 and 8 in place of 16 and 6.
                Icon(smsIcon(), null, d_2.n(ModifierCompanion, 18), 0L, composer, 432, 8)
                Spacer(composer, d_2.r(ModifierCompanion, 8))
                TextComposable("Open SMS to Send", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 6, 0, 131070)
            }
            else -> {
                // Reached for id 29 and for any unlisted id, negative ones included, so an
                // unexpected id draws a divider instead of throwing.
                HorizontalDivider(null, 0f, ChatTheme.dividerColor(), composer, 0, 3)
            }
        }
        return Unit
    }

    /**
     * Holds one shared instance per id from 0 to 29. invoke reads nothing but id, so a field's
     * name does not affect what it draws.
     */
    companion object {
        @JvmField val spacerItem = ComposeLambda(0)
        @JvmField val saveSettingsButton = ComposeLambda(1)
        @JvmField val gotItButton = ComposeLambda(2)
        @JvmField val messagesSecureButton = ComposeLambda(3)
        @JvmField val clearChatButton = ComposeLambda(4)
        @JvmField val cancelOutlinedButton = ComposeLambda(5)
        @JvmField val addOptionButton = ComposeLambda(6)
        @JvmField val cancelDialogButton = ComposeLambda(7)
        @JvmField val sendPollButton = ComposeLambda(8)
        @JvmField val cancelOutlinedPaddedButton = ComposeLambda(9)
        @JvmField val cancelOutlinedWideButton = ComposeLambda(10)
        @JvmField val resetDefaultTextButton = ComposeLambda(11)
        @JvmField val closeTextButton = ComposeLambda(12)
        @JvmField val closeTextButtonAlt = ComposeLambda(13)
        @JvmField val clearTextButton = ComposeLambda(14)
        @JvmField val cancelTextButton = ComposeLambda(15)
        @JvmField val sendTextButton = ComposeLambda(16)
        @JvmField val cancelTextButtonAlt = ComposeLambda(17)
        @JvmField val okTextButton = ComposeLambda(18)
        @JvmField val acceptButton = ComposeLambda(19)
        @JvmField val declineOutlinedButton = ComposeLambda(20)
        @JvmField val acceptButtonAlt = ComposeLambda(21)
        @JvmField val declineOutlinedButtonAlt = ComposeLambda(22)
        @JvmField val closeOutlinedButton = ComposeLambda(23)
        @JvmField val addAlarmButton = ComposeLambda(24)
        @JvmField val clearTextButtonWide = ComposeLambda(25)
        @JvmField val dividerItem = ComposeLambda(26)
        @JvmField val scratchVerificationItem = ComposeLambda(27)
        @JvmField val openSmsButton = ComposeLambda(28)
        @JvmField val dividerItemAlt = ComposeLambda(29)
    }
}
