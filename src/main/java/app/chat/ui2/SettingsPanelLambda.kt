/*
 * Draws one of several settings or creation dialogs as a composable function object, with the page
 * picked by a number fixed at construction. Callers pass the view model, four MutableState holders
 * and a pending-state holder. Each page gives the four holders its own meaning: the notification
 * and privacy pages read them as Booleans, while page 4 and the fallback page read a mix of
 * Strings and Booleans. Every page reads state values during composition, so Compose recomposes it
 * when they change. Each control is wired to a remembered callback object that receives the
 * relevant state. Page 1 nests a fresh instance at page 0, and the six-argument constructor always
 * selects page 5, the space-creation form in the else branch.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.local.CallScreenUi
import app.chat.ui.ChatActionHandler2
import app.chat.ui.StateSetterCallback
import app.chat.viewmodel.ChatViewModel

/**
 * Composable content shared by several settings dialogs; [pageIndex] selects which one is drawn.
 * The meaning and value type of each state depends on the page.
 */
internal class SettingsPanelLambda(
    private val viewModel: ChatViewModel,
    private val notificationsEnabled: MutableState<*>,
    private val soundEnabled: MutableState<*>,
    private val vibrationEnabled: MutableState<*>,
    private val previewEnabled: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val pageIndex: Int,
) : @Composable () -> Unit {
    /**
     * Secondary constructor with a reordered parameter list (states first, view model fifth) that
     * always selects page 5. Since no branch matches 5, it renders the space-creation form in the
     * else branch.
     */
    constructor(
        notificationsEnabled: MutableState<*>,
        soundEnabled: MutableState<*>,
        vibrationEnabled: MutableState<*>,
        previewEnabled: MutableState<*>,
        viewModel: ChatViewModel,
        pendingState: MutableState<*>
    ) : this(
        viewModel,
        notificationsEnabled,
        soundEnabled,
        vibrationEnabled,
        previewEnabled,
        pendingState,
        5
    )

    /**
     * Overriding invoke lets an instance stand wherever a composable lambda is expected, such as
     * the Surface content slot used by page 1.
     */
    @Composable
    override fun invoke(): Unit {
        // Any index outside 0 to 4, including the 5 set by the secondary constructor, falls to the
        // else branch. Each cast below on a state's value throws ClassCastException if the caller
        // stored another type, so a page must only be paired with states holding the types it
        // reads.
        when (this.pageIndex) {
            0 -> {
                // Plain column with no background of its own; page 1 supplies the container
                // surface when it wraps this page.
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Text(
                        text = "Notification Settings",
                        color = ChatTheme.textColor(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    HorizontalDivider(color = ChatTheme.dividerColor())
                    // Reading value during composition subscribes this content to the state, so
                    // flipping the master switch recomposes every dependent row below.
                    val notificationsChecked = notificationsEnabled.value as Boolean
                    // remember with no keys keeps the callback built on the first composition. If
                    // a later recomposition passed a different MutableState object, the stored
                    // callback would still hold the original one.
                    val onNotificationsChange = remember { SwitchStateCallback(4, notificationsEnabled) }
                    ChatScreens.OptionRow(
                        "Enable notifications",
                        "Receive alerts",
                        notificationsChecked,
                        onCheckedChange = onNotificationsChange
                    )
                    HorizontalDivider(color = ChatTheme.dividerColor())
                    // The displayed state is the row's own flag ANDed with the master switch,
                    // recomputed on each composition. Example: sound true and notifications false
                    // gives an unchecked, disabled row. Once notifications read true again while
                    // sound still holds true, the row shows checked without this code rewriting
                    // sound.
                    val soundChecked = (soundEnabled.value as Boolean) && (notificationsEnabled.value as Boolean)
                    val soundRowEnabled = notificationsEnabled.value as Boolean
                    // This callback receives both the master state and the row's own state, unlike
                    // the master row's callback, which gets only its own.
                    val onSoundChange = remember { StateSetterCallback(notificationsEnabled, soundEnabled, 9) }
                    ChatScreens.OptionRow(
                        "Sound",
                        "Play sound",
                        soundChecked,
                        soundRowEnabled,
                        onSoundChange
                    )
                    HorizontalDivider(color = ChatTheme.dividerColor())
                    // Same gating as the sound row: checked only when both the vibration and
                    // notification flags are true, and editable only while notifications are on.
                    val vibrationChecked =
                        (vibrationEnabled.value as Boolean) && (notificationsEnabled.value as Boolean)
                    val vibrationRowEnabled = notificationsEnabled.value as Boolean
                    val onVibrationChange =
                        remember { StateSetterCallback(notificationsEnabled, vibrationEnabled, 10) }
                    ChatScreens.OptionRow(
                        "Vibration",
                        "Vibrate",
                        vibrationChecked,
                        vibrationRowEnabled,
                        onVibrationChange
                    )
                    HorizontalDivider(color = ChatTheme.dividerColor())
                    // Preview follows the same rule, so with notifications off all three dependent
                    // rows render unchecked and disabled at once.
                    val previewChecked = (previewEnabled.value as Boolean) && (notificationsEnabled.value as Boolean)
                    val previewRowEnabled = notificationsEnabled.value as Boolean
                    val onPreviewChange = remember { StateSetterCallback(notificationsEnabled, previewEnabled, 11) }
                    ChatScreens.OptionRow(
                        "Preview",
                        "Show text in notification",
                        previewChecked,
                        previewRowEnabled,
                        onPreviewChange
                    )
                    // Keying remember on the view model rebuilds the save action if a different
                    // view model instance arrives, so the click never targets a stale one. The
                    // pending state is captured as passed on that build.
                    val onSave = remember(viewModel) { ViewModelStateAction(viewModel, pendingState, 12) }
                    Button(
                        onClick = onSave,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor),
                        content = NotificationPanelSlots.confirmLabel
                    )
                }
            }

            // Page 1 only adds the card container: a rounded, elevated surface whose content is a
            // new instance of this class at page 0. It passes the same states, so both pages share
            // one set of toggles.
            1 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    shape = RoundedCornerShape(20.dp),
                    color = ChatTheme.successColorValue(),
                    shadowElevation = 16.dp,
                    content = SettingsPanelLambda(
                        viewModel,
                        notificationsEnabled,
                        soundEnabled,
                        vibrationEnabled,
                        previewEnabled,
                        pendingState,
                        0
                    )
                )
            }

            // Page 2 repeats page 0's notification rows with localized strings. It also uses the
            // theme's frosted modifier instead of a Surface, a different row composable, a
            // different save handler and a different button color.
            2 -> {
                // Two near-opaque white tints are passed, together with 20 dp and 16 dp, to the
                // theme's frosted modifier. Page 3 and the fallback page build the same pair.
                val glassTop = Color.White.copy(alpha = 0.97f)
                val glassBottom = Color.White.copy(alpha = 0.94f)
                Box(
                    modifier = ChatTheme.frostedBackground(
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        20.dp,
                        glassTop,
                        glassBottom,
                        16.dp
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = StringResources.get("dialog_notif_title"),
                            color = ChatTheme.textColor(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val notificationsChecked = notificationsEnabled.value as Boolean
                        // The master row here uses a FieldUpdater rather than page 0's
                        // SwitchStateCallback, again holding only the notifications state.
                        val onNotificationsChange = remember { FieldUpdater(22, notificationsEnabled) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("notif_enable"),
                            StringResources.get("notif_enable_sub"),
                            notificationsChecked,
                            onCheckedChange = onNotificationsChange
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        // Same AND-gating as page 0: the stored value and the master switch must
                        // both be true for a checked display.
                        val soundChecked =
                            (soundEnabled.value as Boolean) && (notificationsEnabled.value as Boolean)
                        val soundRowEnabled = notificationsEnabled.value as Boolean
                        val onSoundChange =
                            remember { StateSetterCallback(notificationsEnabled, soundEnabled, 15) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("notif_sound"),
                            StringResources.get("notif_sound_sub"),
                            soundChecked,
                            soundRowEnabled,
                            onSoundChange
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val vibrationChecked =
                            (vibrationEnabled.value as Boolean) && (notificationsEnabled.value as Boolean)
                        val vibrationRowEnabled = notificationsEnabled.value as Boolean
                        val onVibrationChange =
                            remember { StateSetterCallback(notificationsEnabled, vibrationEnabled, 16) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("notif_vibration"),
                            StringResources.get("notif_vibration_sub"),
                            vibrationChecked,
                            vibrationRowEnabled,
                            onVibrationChange
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val previewChecked =
                            (previewEnabled.value as Boolean) && (notificationsEnabled.value as Boolean)
                        val previewRowEnabled = notificationsEnabled.value as Boolean
                        val onPreviewChange =
                            remember { StateSetterCallback(notificationsEnabled, previewEnabled, 17) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("notif_preview"),
                            StringResources.get("notif_preview_sub"),
                            previewChecked,
                            previewRowEnabled,
                            onPreviewChange
                        )
                        // This save handler also takes the notifications state besides the view
                        // model and pending state, and it is rebuilt only when the view model
                        // changes.
                        val onSave = remember(viewModel) {
                            ChatActionHandler2(viewModel, pendingState, notificationsEnabled, 6)
                        }
                        Button(
                            onClick = onSave,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.buttonColor),
                            content = SettingsDialogSlots.notificationConfirmLabel
                        )
                    }
                }
            }

            // Page 3 reuses the four holders for privacy options: notificationsEnabled carries
            // last seen, soundEnabled the photo, vibrationEnabled the status text and
            // previewEnabled read receipts. No row is gated by another, so each row shows its own
            // flag and stays enabled.
            3 -> {
                val glassTop = Color.White.copy(alpha = 0.97f)
                val glassBottom = Color.White.copy(alpha = 0.94f)
                Box(
                    modifier = ChatTheme.frostedBackground(
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        20.dp,
                        glassTop,
                        glassBottom,
                        16.dp
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        Text(
                            text = StringResources.get("dialog_privacy_title"),
                            color = ChatTheme.textColor(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val lastSeenChecked = notificationsEnabled.value as Boolean
                        val onLastSeenChange = remember { FieldUpdater(23, notificationsEnabled) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("privacy_last_seen"),
                            StringResources.get("privacy_last_seen_sub"),
                            lastSeenChecked,
                            onCheckedChange = onLastSeenChange
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val photoChecked = soundEnabled.value as Boolean
                        val onPhotoChange = remember { FieldUpdater(24, soundEnabled) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("privacy_photo"),
                            StringResources.get("privacy_photo_sub"),
                            photoChecked,
                            onCheckedChange = onPhotoChange
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val statusTextChecked = vibrationEnabled.value as Boolean
                        val onStatusTextChange = remember { FieldUpdater(25, vibrationEnabled) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("privacy_status_text"),
                            StringResources.get("privacy_status_text_sub"),
                            statusTextChecked,
                            onCheckedChange = onStatusTextChange
                        )
                        HorizontalDivider(color = ChatTheme.dividerColor())
                        val readReceiptsChecked = previewEnabled.value as Boolean
                        val onReadReceiptsChange = remember { FieldUpdater(26, previewEnabled) }
                        CallScreenUi.WeightedLabelRow(
                            StringResources.get("privacy_read_receipts"),
                            StringResources.get("privacy_read_receipts_sub"),
                            readReceiptsChecked,
                            onCheckedChange = onReadReceiptsChange
                        )
                        // An informational notice sits between the toggles and the save button,
                        // drawn on the theme's info background with 10 dp rounded corners.
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            color = ChatTheme.infoBackgroundColor(),
                            content = SettingsDialogSlots.privacyNotice
                        )
                        // This handler is built from the view model and pending state only; none
                        // of the four privacy flags is passed to it.
                        val onSave = remember(viewModel) { ViewModelPendingAction(viewModel, pendingState, 1) }
                        Button(
                            onClick = onSave,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.buttonColor),
                            content = SettingsDialogSlots.privacyConfirmLabel
                        )
                    }
                }
            }

            // Page 4 draws a single submit button rather than a form. It reads
            // notificationsEnabled as a Boolean but vibrationEnabled and previewEnabled as
            // Strings.
            4 -> {
                // The handler receives all five states in constructor order. The fallback page
                // passes them to the same class in a different order.
                val onSubmit = remember(viewModel) {
                    FormActionHandler(
                        viewModel,
                        notificationsEnabled,
                        soundEnabled,
                        vibrationEnabled,
                        previewEnabled,
                        pendingState,
                        2
                    )
                }
                // The button is enabled only when the Boolean is false and both strings contain a
                // non-whitespace character. Example: false, "a" and "b" enable it, while true, or
                // either string empty or only spaces, disables it.
                Button(
                    onClick = onSubmit,
                    enabled = !(notificationsEnabled.value as Boolean) &&
                            !(vibrationEnabled.value as String).isBlank() &&
                            !(previewEnabled.value as String).isBlank(),
                    shape = RoundedCornerShape(10.dp),
                    content = ComposeActionButtons(29, notificationsEnabled)
                )
            }

            else -> {
                // The fallback page, also reached through page 5, holds three text fields, a video
                // or audio switch, and dismiss and create buttons.
                val glassTop = Color.White.copy(alpha = 0.97f)
                val glassBottom = Color.White.copy(alpha = 0.94f)
                // Unlike pages 2 and 3, the frosted modifier starts from a bare Modifier, so no
                // full width or horizontal padding is applied here.
                Box(
                    modifier = ChatTheme.frostedBackground(Modifier, 20.dp, glassTop, glassBottom, 16.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text(
                            text = "Start a Space",
                            color = ChatTheme.textColor(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // The first three holders are read as Strings here, so callers of this
                        // page must store text in them while previewEnabled stays a Boolean.
                        val firstValue = notificationsEnabled.value as String
                        // Each field is controlled: it displays the state's value, so typed text
                        // appears only if the remembered change handler stores it in that state.
                        val onFirstChange = remember { FieldUpdateLambda(9, notificationsEnabled) }
                        OutlinedTextField(
                            value = firstValue,
                            onValueChange = onFirstChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = SpaceDialogSlots.firstFieldLabel,
                            singleLine = true
                        )
                        // Only this field omits singleLine, so it can grow onto several lines.
                        val secondValue = soundEnabled.value as String
                        val onSecondChange = remember { FieldUpdateLambda(10, soundEnabled) }
                        OutlinedTextField(
                            value = secondValue,
                            onValueChange = onSecondChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = SpaceDialogSlots.secondFieldLabel
                        )
                        val thirdValue = vibrationEnabled.value as String
                        val onThirdChange = remember { FieldUpdateLambda(11, vibrationEnabled) }
                        OutlinedTextField(
                            value = thirdValue,
                            onValueChange = onThirdChange,
                            modifier = Modifier.fillMaxWidth(),
                            label = SpaceDialogSlots.thirdFieldLabel,
                            singleLine = true
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The same Boolean drives both the switch and the label beside it.
                            val videoChecked = previewEnabled.value as Boolean
                            val onVideoChange = remember { FieldUpdateLambda(12, previewEnabled) }
                            Switch(
                                checked = videoChecked,
                                onCheckedChange = onVideoChange
                            )
                            // Example: true shows "Video space" and false shows "Audio only",
                            // recomputed whenever the flag changes.
                            val modeLabel =
                                if (previewEnabled.value as Boolean) "Video space" else "Audio only"
                            Text(
                                text = modeLabel,
                                color = ChatTheme.textColor(),
                                fontSize = 14.sp
                            )
                        }
                        // Both buttons take weight(1f), so they split the row's full width equally
                        // with 8 dp between them.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Dismiss is given only the pending state and none of the form fields.
                            val onDismiss = remember { ToggleStateAction(1, pendingState) }
                            OutlinedButton(
                                onClick = onDismiss,
                                modifier = Modifier.weight(1f),
                                content = SpaceDialogSlots.dismissLabel
                            )
                            // This is the same handler class as page 4, but vibrationEnabled comes
                            // first and notificationsEnabled second, so the holders arrive in a
                            // different order. It is rebuilt only when the view model changes.
                            val onCreate = remember(viewModel) {
                                FormActionHandler(
                                    viewModel,
                                    vibrationEnabled,
                                    notificationsEnabled,
                                    soundEnabled,
                                    previewEnabled,
                                    pendingState,
                                    3
                                )
                            }
                            // Unlike page 4's submit button, Create sets no enabled condition, so
                            // it takes clicks whatever the fields hold.
                            Button(
                                onClick = onCreate,
                                modifier = Modifier.weight(1f),
                                content = SpaceDialogSlots.confirmLabel
                            )
                        }
                    }
                }
            }
        }
    }
}
