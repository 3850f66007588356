/*
 * Builds the settings rows, each a title over a subtitle showing the current value, and the
 * dialogs those rows open. A row click sets a remembered flag in SettingsPageRows, the next
 * recomposition shows the matching Dialog, and dismissing it clears the flag again. Subtitles are
 * read from AppSettings, StringResources, ChatViewModel and AuthViewModel during composition, so a
 * change to any of those states updates them. SettingsChoiceDialog and SettingsPageRow are the
 * shared pieces that the rows and pickers are drawn with.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.AppLanguage
import app.chat.AppSettings
import app.chat.ChatTheme
import app.chat.NightMode
import app.chat.StringResources
import app.chat.fontSizes
import app.chat.wallpaperThemes
import app.chat.local.SettingsToggleRow
import app.chat.ui.theme.AppSettingsColors
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel

/** A privacy page switch with its title and subtitle. */
@Composable
internal fun OptionRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SettingsToggleRow(title, subtitle, checked, onCheckedChange)

/** The privacy page's encryption note and its Save label. */
object PrivacyComposables {
    // Stored as composable lambdas rather than functions, so the same content can be handed to
    // another composable as a slot parameter.
    val cardContent: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("\uD83D\uDD10", fontSize = 16.sp)
            Text(StringResources.get("privacy_encryption_note"), color = ChatTheme.secondaryTextColor(), fontSize = 12.sp)
        }
    }
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Save Settings") }
}

/** The status settings page's Save label. */
object StatusComposables {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Save Settings") }
}

/**
 * The source form of the compiled settings list's Language and Night Mode rows (AccountSettingsContent)
 * and its Privacy and Security rows (SettingsScreenContent), and the status section's Status Settings
 * row: Language opens the language page and stores the choice; Night Mode turns auto, on, off in
 * turn; Font Size and Chat Wallpaper (the chat settings' rows) offer their choices and keep the one
 * taken (ResetSliderAction, AppSettings.setDefaultWallpaper); Privacy opens PrivacyPage; Security turns two-step verification on or off; Email & Password
 * Login (SettingsScreenContent's row) opens SetupForm, which links an email; Status Settings opens
 * StatusSettingsPage.
 */
@Composable
fun SettingsPageRows(viewModel: ChatViewModel) {
    val showLanguage = remember { mutableStateOf(false) }
    // Typed Any? and tested with == true, so any value other than true, including null, keeps the
    // page closed.
    val showPrivacy = remember { mutableStateOf<Any?>(false) }
    val showStatus = remember { mutableStateOf<Any?>(false) }
    SettingsPageRow(StringResources.get("settings_language"), AppSettings.getLanguage().label) { showLanguage.value = true }
    // Only "on" and "off" get their own labels. Any other stored value, including an unset one, is
    // shown as auto.
    val nightLabel = when (AppSettings.nightMode.value) { "on" -> "night_mode_on"; "off" -> "night_mode_off"; else -> "night_mode_auto" }
    SettingsPageRow(StringResources.get("night_mode_title"), StringResources.get(nightLabel)) {
        // The toggle returns the new mode. It is stored first, so the toast and the next
        // recomposition of this row's subtitle both see the same value.
        val mode = NightMode.toggleNightModeSetting()
        AppSettings.setNightMode(mode)
        viewModel.showToast(when (mode) { "on" -> "Night Mode: On"; "off" -> "Night Mode: Off"; else -> "Night Mode: Auto (7 AM \u2013 7 PM)" })
    }
    val showFontSize = remember { mutableStateOf(false) }
    val showWallpaper = remember { mutableStateOf(false) }
    // fontSizes holds label and value pairs. The row shows the label whose value matches the
    // stored size, and "Normal" when none matches.
    SettingsPageRow(StringResources.get("chat_settings_font_size"), fontSizes.firstOrNull { it.second == AppSettings.getFontSize() }?.first ?: "Normal") { showFontSize.value = true }
    SettingsPageRow(StringResources.get("chat_settings_wallpaper"), AppSettings.defaultWallpaper.value) { showWallpaper.value = true }
    SettingsPageRow(StringResources.get("settings_privacy"), StringResources.get("sub_privacy")) { showPrivacy.value = true }
    val twoStep = viewModel.twoStepVerification
    // A null value counts as off, both here and in the message below.
    SettingsPageRow(StringResources.get("settings_security"), StringResources.get(if (twoStep.value == true) "sub_2fa_on" else "sub_2fa_off")) {
        // Inverts the state: true becomes false, while false and null become true.
        twoStep.value = twoStep.value != true
        // Called after the flip, so it runs with the new value already in place.
        viewModel.keepPrivacySettings()
        viewModel.showError(if (twoStep.value == true) "\uD83D\uDD10 Two-step verification enabled" else "\uD83D\uDD13 Two-step verification disabled")
    }
    // viewModel() returns the AuthViewModel of the nearest ViewModelStoreOwner, so the same
    // instance is kept across recompositions and shared with other callers in that scope.
    val auth: AuthViewModel = viewModel()
    val showEmail = remember { mutableStateOf(false) }
    // The subtitle takes the first case that applies. A linked email wins, then a pending code
    // ("Linking…"), otherwise the hint.
    SettingsPageRow("Email & Password Login", auth.linkedEmail.value?.let { "\u2713 Linked: $it" }
        ?: if (auth.isOtpSent.value) "Linking\u2026" else "Log in by email if you lose your number") { showEmail.value = true }
    SettingsPageRow(StringResources.get("settings_status_settings"), StringResources.get("sub_status_settings")) { showStatus.value = true }
    // Dismissing leaves the language unchanged. Tapping a language stores it and closes in the
    // same click, and the tick marks the stored one.
    if (showLanguage.value) Dialog({ showLanguage.value = false }) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(StringResources.get("settings_language"), color = ChatTheme.secondaryTextColor(), fontSize = 18.sp)
            AppLanguage.entries.forEach { language ->
                Text(language.label + if (language == AppSettings.getLanguage()) "  \u2713" else "",
                    Modifier.fillMaxWidth().clickable { AppSettings.setLanguage(language); showLanguage.value = false }.padding(12.dp),
                    color = ChatTheme.secondaryTextColor(), fontSize = 15.sp)
            }
        }
    }
    // Options are built from fontSizes in the same order, so index i maps straight back to the
    // chosen pair.
    if (showFontSize.value) SettingsChoiceDialog(StringResources.get("chat_settings_font_size"), fontSizes.map { it.first }, showFontSize) { i ->
        ResetSliderAction(fontSizes[i].second, showFontSize, 0).invoke()
    }
    // The label itself is stored, and the Chat Wallpaper row shows defaultWallpaper.value, so the
    // row then reads the chosen name. This picker closes itself after storing.
    if (showWallpaper.value) SettingsChoiceDialog(StringResources.get("chat_settings_wallpaper"), wallpaperThemes.map { it.first }, showWallpaper) { i ->
        AppSettings.setDefaultWallpaper(wallpaperThemes[i].first)
        showWallpaper.value = false
    }
    // PrivacySettingsContent returns a composable that is invoked at once. The status page below
    // uses the same builder with its own five states and 2 instead of 1.
    if (showPrivacy.value == true) Dialog({ showPrivacy.value = false }) {
        PrivacySettingsContent(viewModel, viewModel.privacyLastSeen, viewModel.privacyProfilePhoto, viewModel.privacyStatus,
            viewModel.privacyReadReceipts, viewModel.twoStepVerification, showPrivacy, 1)()
    }
    if (showEmail.value) Dialog({ showEmail.value = false }) {
        // These states are remembered inside the Dialog, which leaves composition when closed, so
        // the fields start empty each time the form opens.
        val email = remember { mutableStateOf("") }
        val pass = remember { mutableStateOf("") }
        val confirm = remember { mutableStateOf("") }
        Column(Modifier.background(Color.White).padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            SetupForm(auth, email, pass, confirm)
            SetupFormButton(auth, email, pass, confirm)
        }
    }
    // Like the privacy page, this stays closed for any value other than true.
    if (showStatus.value == true) Dialog({ showStatus.value = false }) {
        PrivacySettingsContent(viewModel, viewModel.statusVisibility, viewModel.statusImageQuality, viewModel.statusVideoQuality,
            viewModel.statusAutoDownload, viewModel.statusReadReceipts, showStatus, 2)()
    }
}

/** A choice of [options] under [title]; a tap runs [onChoose] with the option's index. */
@Composable
private fun SettingsChoiceDialog(title: String, options: List<String>, open: MutableState<Boolean>, onChoose: (Int) -> Unit) {
    // Only dismissing clears open. A tap only runs onChoose, so each caller must close the picker
    // itself if it should go away.
    Dialog({ open.value = false }) {
        Column(Modifier.background(Color.White).padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = ChatTheme.secondaryTextColor(), fontSize = 18.sp)
            options.forEachIndexed { i, option ->
                Text(option, Modifier.fillMaxWidth().clickable { onChoose(i) }.padding(12.dp), color = ChatTheme.secondaryTextColor(), fontSize = 15.sp)
            }
        }
    }
}

/**
 * The whole row is clickable, and the 16 by 10 dp padding sits inside the click area.
 */
@Composable
private fun SettingsPageRow(title: String, subtitle: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 10.dp)) {
        Text(title, color = AppSettingsColors.primary(), fontSize = 16.sp)
        Text(subtitle, color = AppSettingsColors.muted(), fontSize = 12.sp)
    }
}
