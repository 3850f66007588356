/*
 * Emits a small piece of chat UI chosen by a fixed case index, with one instance per index and
 * each call composing that case's content. Most cases are button labels that show a white progress
 * spinner instead of their text while a matching flag on ChatViewModel is true. Other cases draw a
 * typing bubble or a storage-and-network settings group, or hand off to ChatScreen.AnimatedSection
 * and ScreenContentLambda. Case 13 nests case 12 inside a SettingsSection, passing that section's
 * receiver along as the scope argument.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NetworkWifi
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.settings.SettingsRow
import app.chat.settings.SettingsSection
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel

/**
 * The case index is set at construction, so an instance always renders the same branch, and any
 * index outside 0 to 16 falls through to the roster button.
 */
internal class ScreenSectionLambda(
    val viewModel: ChatViewModel,
    val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (caseIndex) {
            0 -> {
            // A true addVisible means the action is in progress, so the 18dp spinner replaces the
            // label at about the label's size.
            if (viewModel.addVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text("Add")
        }
            1 -> {
            ChatScreen.AnimatedSection(viewModel)
        }
            2 -> {
            // The row spans the full width while the bubble stays at the start, and its 4dp
            // bottom-start corner (against 18dp elsewhere) gives it a tail.
            Row(Modifier.fillMaxWidth()) {
                // Typing indicator bubble
                Column(
                    Modifier
                        .clip(RoundedCornerShape(18.dp, 18.dp, 18.dp, 4.dp))
                        .background(Color.White.copy(alpha = 0.85f))
                        .border(1.dp, ChatTheme.dividerColor(), RoundedCornerShape(18.dp, 18.dp, 18.dp, 4.dp))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    // The text reads "replying…" only when replyVisible is true and replyText is
                    // non-null; if either check fails it reads "typing…".
                    Text(
                        if (viewModel.replyVisible.value && viewModel.replyText.value != null) "replying…" else "typing…",
                        color = ChatTheme.typingStatusColor(),
                        fontSize = 13.sp,
                        fontStyle = FontStyle.Italic,
                    )
                    Text("● ● ●", color = ChatTheme.typingStatusColor(), fontSize = 16.sp, letterSpacing = 3.sp)
                }
            }
        }
            3 -> {
            // The Surface gives the 85% white backdrop, and the content inside comes from case 4
            // of ScreenContentLambda, built anew on each composition.
            Surface(Modifier.fillMaxWidth(), color = Color.White.copy(alpha = 0.85f)) { ScreenContentLambda(viewModel, 4)() }
        }
            4 -> {
            if (viewModel.submitVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text("Submit")
        }
            5 -> {
            // This label and case 16 use a 20dp spinner and 15sp semibold text, larger than the
            // 18dp spinners of the other buttons.
            if (viewModel.payVisible.value) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp) else Text(StringResources.get("pay_get_account_number"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
            6 -> {
            // Unlike its neighbours this reads a method, not a flag value: the spinner shows
            // whenever isDisputeReady() returns true.
            if (viewModel.isDisputeReady()) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text("Submit Dispute")
        }
            7 -> {
            if (viewModel.applyVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text("Apply")
        }
            8 -> {
            if (viewModel.verifyVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text("Verify Identity")
        }
            9 -> {
            if (viewModel.sellerApplyVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text(StringResources.get("seller_apply_button"))
        }
            10 -> {
            if (viewModel.merchantActivateVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text(StringResources.get("merchant_activate_button"))
        }
            11 -> {
            if (viewModel.ratingVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text(StringResources.get("storefront_submit_rating"))
        }
            12 -> {
            // remember(viewModel) keeps each action object across recompositions and creates a new
            // one only when the view model changes.
            SettingsRow(
                Icons.Filled.Storage,
                StringResources.get("settings_storage_usage"),
                StringResources.get("sub_storage"),
                ChatTheme.storageIconColor,
                remember(viewModel) { ScreenActionLambda(viewModel, 29) },
            )
            // The 56dp start inset keeps the divider from running under the rows' leading icons.
            HorizontalDivider(Modifier.padding(start = 56.dp), color = ChatTheme.dividerColor())
            SettingsRow(
                Icons.Filled.NetworkWifi,
                StringResources.get("settings_network_usage"),
                StringResources.get("sub_network"),
                ChatTheme.networkIconColor,
                remember(viewModel) { SettingsActionLambda(viewModel, 0) },
            )
        }
            13 -> {
            // Here this is the SettingsSection content receiver, handed on as scope so case 12's
            // two rows and divider render inside the section.
            SettingsSection(StringResources.get("section_storage_data")) { ScreenSectionLambda(viewModel, 12)(this) }
        }
            14 -> {
            if (viewModel.registerVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text("Register")
        }
            15 -> {
            if (viewModel.telemedApplyVisible.value) CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp) else Text(StringResources.get("telemed_apply"))
        }
            16 -> {
            if (viewModel.telemedRequestVisible.value) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp) else Text(StringResources.get("telemed_request_button"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
            else -> {
            // This fallback sets no spinner color, so the indicator keeps its default color rather
            // than the white used by every other case.
            if (viewModel.rosterVisible.value) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Apply to join the roster", fontSize = 14.sp)
        }
        }
    }
}
