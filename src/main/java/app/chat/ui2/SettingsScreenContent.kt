/*
 * Builds the privacy and security part of the settings screen. With kind 0 it draws the rows
 * directly. Any other kind wraps a fresh kind-0 instance, built with the same arguments, in a
 * titled SettingsSection, so callers create the outer one. Each row pairs an icon, a title, a
 * subtitle, a tint and a click action. Subtitles are read from state during composition, so
 * changes to the mutable flags or view-model values redraw them. The state objects are handed to
 * the actions and are not modified here.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Privacy & security section of the settings screen (kind 0 is the section body). */
class SettingsScreenContent(
    private val viewModel: ChatViewModel,
    private val biometricOn: Boolean,
    private val context: Context,
    private val accountViewModel: AuthViewModel,
    private val privacyState: MutableState<Boolean>,
    private val twoFactorState: MutableState<Boolean>,
    private val pinState: MutableState<Boolean>,
    private val emailState: MutableState<Boolean>,
    private val nameState: MutableState<Boolean>,
    private val kind: Int,
) : @Composable (Any, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                SettingsRow(LockIcon, StringResources.get("settings_privacy"), StringResources.get("sub_privacy"), Color(0xFF9B59B6), SettingAction(25, privacyState))
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                // The subtitle key switches between the on and off strings by
                // twoFactorState.value. The same state object goes to the click handler.
                SettingsRow(SecurityIcon, StringResources.get("settings_security"), StringResources.get(if (twoFactorState.value) "sub_2fa_on" else "sub_2fa_off"), SecurityTint, SettingsActionHandler(viewModel, twoFactorState, 0))
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                // biometricOn is a plain Boolean fixed at construction, so this subtitle changes
                // only when a new instance is built with another value.
                SettingsRow(FingerprintIcon, StringResources.get("settings_unlock_biometric"), StringResources.get(if (biometricOn) "sub_biometric_on" else "sub_biometric_off"), AccountTint, DeferredAction(3, viewModel, context, biometricOn))
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                // Only an exact match with "1234" shows the default-PIN text. Any other value,
                // including empty, shows the changed text.
                SettingsRow(LockIcon, "Change Wallet PIN", if (viewModel.bankName.value == "1234") "Default PIN: 1234" else "PIN changed ✓", Color(0xFFFF9800), SettingAction(26, pinState))
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                // A non-null sentPhone takes priority and is shown as linked. Otherwise
                // isLoading() picks between "Linking…" and the hint.
                SettingsRow(AutoAwesomeIcon, "Email & Password Login", accountViewModel.sentPhone.value?.let { "✓ Linked: ${it}" }
                    ?: (if (accountViewModel.isLoading()) "Linking…" else "Log in by email if you lose your number"), AccountTint, SettingAction(27, emailState))
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                SettingsRow(Icons.Filled.AccountCircle, "Legal Name & iPay Username", "What depositors see + your @handle for P2P", Color(0xFF009688), SettingAction(28, nameState))
                HorizontalDivider(Modifier.padding(start = 56.dp), color = DividerColor)
                SettingsRow(SecurityIcon, StringResources.get("settings_e2e_encryption"), StringResources.get("sub_e2e_active"), EncryptionTint, ChatViewModelAction(viewModel, 26))
            }
            else -> {
                // Passing kind 0 makes the inner instance draw the rows instead of building
                // another section.
                SettingsSection(
                    StringResources.get("section_privacy_security"),
                    SettingsScreenContent(viewModel, biometricOn, context, accountViewModel, privacyState, twoFactorState, pinState, emailState, nameState, 0),
                )
            }
        }
    }
}
