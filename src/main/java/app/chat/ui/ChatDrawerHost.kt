/*
 * Hosts the chats tab's drawer and the dialogs it can raise. Seven flags are remembered here, and
 * all of them are handed to ChatDrawer as MutableState objects, so the drawer sets them itself.
 * This composable reads only drawerOpen, showPrivacy and showLogoutConfirm to raise its three
 * dialogs; the other flags are only passed on. Each dialog clears its own flag when dismissed, so
 * it opens again only when the drawer sets the flag anew.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.StringResources
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.ChatDrawer
import app.chat.ui2.PrivacySettingsContent
import app.chat.ui2.ResetFlagAction
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel

/**
 * The chats tab's drawer: its Menu row opens [ChatDrawer] over the tab; its Privacy & Security opens
 * the privacy page; its Log Out asks first (logout_confirm_*), and Log Out there signs out
 * ([ResetFlagAction]).
 */
@Composable
fun ChatDrawerHost(viewModel: ChatViewModel, authViewModel: AuthViewModel) {
    // These flags live only in this composition and are gone when the host leaves it.
    val drawerOpen = remember { mutableStateOf(false) }
    val showInvite = remember { mutableStateOf(false) }
    val showFindByPhone = remember { mutableStateOf(false) }
    val showCreateGroup = remember { mutableStateOf(false) }
    val showNotifications = remember { mutableStateOf(false) }
    val showPrivacy = remember { mutableStateOf(false) }
    val showLogoutConfirm = remember { mutableStateOf(false) }
    // A tap only sets drawerOpen; the dialog below appears on the next recomposition, which reads
    // the flag.
    Text("\u2630 Menu", Modifier.fillMaxWidth().clickable { drawerOpen.value = true }.padding(16.dp), color = AppSettingsColors.primary(), fontSize = 16.sp)
    // usePlatformDefaultWidth = false lets the drawer go wider than the platform's default dialog
    // width. A tap outside clears drawerOpen.
    if (drawerOpen.value) Dialog({ drawerOpen.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
        ChatDrawer(viewModel, drawerOpen, showInvite, showFindByPhone, showCreateGroup, showNotifications, showPrivacy, showLogoutConfirm)
    }
    // PrivacySettingsContent takes a MutableState<Any?>, so the Boolean flag is cast to fit, and
    // the unchecked-cast warning is suppressed.
    @Suppress("UNCHECKED_CAST")
    if (showPrivacy.value) Dialog({ showPrivacy.value = false }) {
        // PrivacySettingsContent returns a composable function, which the trailing () invokes at
        // once. The five privacy states are read straight from the view model.
        PrivacySettingsContent(viewModel, viewModel.privacyLastSeen, viewModel.privacyProfilePhoto, viewModel.privacyStatus,
            viewModel.privacyReadReceipts, viewModel.twoStepVerification, showPrivacy as MutableState<Any?>, 1)()
    }
    // A tap outside or Cancel only clears the flag. Log Out hands the same flag to ResetFlagAction
    // along with both view models.
    if (showLogoutConfirm.value) AlertDialog(
        onDismissRequest = { showLogoutConfirm.value = false },
        title = { Text(StringResources.get("logout_confirm_title")) },
        text = { Text(StringResources.get("logout_confirm_body")) },
        confirmButton = { TextButton(onClick = { ResetFlagAction(viewModel, authViewModel, showLogoutConfirm, 0).invoke() }) { Text("Log Out") } },
        dismissButton = { TextButton(onClick = { showLogoutConfirm.value = false }) { Text("Cancel") } }
    )
}
