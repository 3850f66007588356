/*
 * Draws small Compose pieces for chat, login, payment and terms screens, and turns taps into calls
 * on the caller's view models, launchers and state holders. None of them keep state of their own.
 * Visibility flags, selected tab indices, reply targets and copy markers arrive as MutableState
 * objects that the caller owns, and the composables write to them so the caller recomposes. Many
 * actions close their sheet, dialog or picker by setting its flag to false in the same click that
 * starts the work. resultHandler is the only non-composable piece: it wraps a (Boolean, String)
 * callback so that failures also reach the view model's toast.
 */
package k6

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.Reel
import app.chat.ui2.CancelLabel
import app.chat.ui2.CloseLabel
import app.chat.ui2.CloseTermsIcon
import app.chat.ui2.ConfirmLabel
import app.chat.ui2.ConfirmActionLabel
import app.chat.ui2.CopyCodeLabel
import app.chat.ui2.CopyIcon
import app.chat.ui2.OpenCameraLabel
import app.chat.ui2.OpenGreenbookLabel
import app.chat.ui2.PhonePlaceholder
import app.chat.ui2.ReactionEmojis
import app.chat.ui2.RemoveRoleIcon
import app.chat.ui2.RoleAssignment
import app.chat.ui2.RoleCountBadge
import app.chat.ui2.RoleSummary
import app.chat.ui2.TabCountLabel
import app.chat.ui2.TabListLabel
import app.chat.ui2.copyToClipboard
import app.chat.ui2.openGreenbook
import app.invite.CodeTextColor
import app.invite.PrimaryTabLabel
import app.invite.SecondaryTabLabel
import app.chat.Accent
import app.chat.ActionColor
import app.chat.Primary
import app.chat.PrimaryVariant
import app.chat.Secondary
import app.chat.Success
import app.chat.TextDark
import app.chat.TextMuted
import app.chat.Track
import app.chat.appFontFamily
import app.chat.appFontSize
import app.chat.dividerColor
import app.chat.glassPanelDefault
import app.chat.localized
import app.chat.textPrimaryColor
import app.chat.textSecondaryColor
import app.chat.textTertiaryColor
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel

/** Confirm button of a selection dialog. */
@Composable
fun ConfirmDialogButton(
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    selection: MutableState<String>,
) {
    // The lambda reads selection.value when the button is clicked, so the latest choice is passed
    // on. onConfirm runs before onDismiss, so the value is handed over before the dialog is told
    // to close.
    TextButton(onClick = { onConfirm(selection.value); onDismiss() }) {
        ConfirmLabel()
    }
}

/** Card body listing a role and the people assigned to it. */
@Composable
fun RoleCardContent(
    roles: List<RoleAssignment>,
    summary: RoleSummary,
    onRemove: (RoleAssignment) -> Unit,
) {
    // The header row holds the name and description on the left and the count badge on the right.
    // The assignee list below it is drawn only when roles has entries.
    Column(modifier = Modifier.padding(14.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text column take whatever width the badge leaves, so a long
            // description wraps instead of pushing the badge out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = summary.name,
                    color = textPrimaryColor(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = summary.description,
                    color = textSecondaryColor(),
                    fontSize = 11.sp
                )
            }
            // Green badge when the role has assignees, red otherwise
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = Color(if (roles.isNotEmpty()) 0xFF2ECC71 else 0xFFE74C3C).copy(alpha = 0.15f)
            ) {
                // RoleCountBadge gets the whole list. The tint behind it depends on the same
                // emptiness check, and alpha 0.15 keeps that tint faint.
                RoleCountBadge(roles)
            }
        }
        // With an empty list there is no spacer, divider or row, so only the header and the tinted
        // badge remain.
        if (roles.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            HorizontalDivider()
            Spacer(modifier = Modifier.height(8.dp))
            // Draws one row per assignment in list order. Duplicate entries show as separate rows,
            // each with its own remove button.
            for (role in roles) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Person,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Accent
                        )
                        Column {
                            Text(
                                text = role.phone,
                                color = textPrimaryColor(),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // take(10) keeps at most the first ten characters of assignedAt, and a
                            // shorter string is shown whole.
                            Text(
                                text = "Assigned " + role.assignedAt.take(10),
                                color = textSecondaryColor(),
                                fontSize = 10.sp
                            )
                        }
                    }
                    // The click hands this row's own RoleAssignment to onRemove. This function
                    // does not change roles itself; the rows change only when the caller passes a
                    // new list.
                    IconButton(
                        onClick = { onRemove(role) },
                        modifier = Modifier.size(32.dp)
                    ) {
                        RemoveRoleIcon()
                    }
                }
            }
        }
    }
}

/** Row with a large emoji, a title and a body text. */
@Composable
fun InfoRowContent(icon: String, title: String, body: String) {
    // Alignment.Top keeps the large icon level with the title instead of centring it against a
    // body that runs over several lines.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is drawn as plain Text at 28sp, so it accepts any string, not only a single
        // emoji.
        Text(text = icon, fontSize = 28.sp)
        Column {
            Text(
                text = title,
                color = textPrimaryColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = body,
                color = textSecondaryColor(),
                fontSize = 12.sp,
                lineHeight = 18.sp
            )
        }
    }
}

/** Bar above the chat input showing the message being replied to. */
@Composable
fun ReplyPreviewBar(
    message: Message,
    viewModel: ChatViewModel,
    replyTarget: MutableState<Message?>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 3dp by 36dp accent bar with 2dp rounded corners sits on the left edge of the preview.
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(36.dp)
                .background(Accent, RoundedCornerShape(2.dp))
        )
        // weight(1f) gives the two texts all the width left after the bar and the close mark,
        // which keeps the close mark at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            // The label is "yourself" when senderId equals the signed-in user's uid. If
            // currentUser is null the uid is null, so any non-null senderId falls through to the
            // other user's name.
            val replyName = if (message.senderId == viewModel.currentUser?.uid) {
                "yourself"
            } else {
                // If otherUser or its name is null, the name is empty and the header reads
                // "Replying to " with nothing after it.
                viewModel.otherUser?.name ?: ""
            }
            Text(
                text = "Replying to $replyName",
                color = Accent,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // Image, voice, document and video messages get a fixed preview. Any other type shows
            // the first 50 characters of message.text, or all of it if shorter.
            val preview = when (message.type) {
                MessageType.IMAGE -> "\ud83d\udcf7 Photo"
                MessageType.VOICE -> "\ud83c\udf99\ufe0f Voice note"
                // A null, empty or all-space fileName falls back to the word Document, so the
                // preview never ends in a blank label.
                MessageType.DOCUMENT -> {
                    val fileName = message.fileName
                    "\ud83d\udcc4 " + (if (fileName.isNullOrBlank()) "Document" else fileName)
                }
                MessageType.VIDEO -> "\ud83c\udfa5 Video"
                else -> message.text.take(50)
            }
            // maxLines = 1 keeps the preview to one line. A 50-character text can still be wider
            // than the bar, and the extra part is cut off.
            Text(
                text = preview,
                color = textSecondaryColor(),
                fontSize = 12.sp,
                maxLines = 1
            )
        }
        // Tapping the mark sets replyTarget to null. This is the only place in the bar that clears
        // it.
        Text(
            text = "\u2715",
            modifier = Modifier.clickable { replyTarget.value = null },
            color = textTertiaryColor(),
            fontSize = 18.sp
        )
    }
}

/** Shows a decoded code with copy and open actions. */
@Composable
fun DecodedCodeContent(code: String, onClose: () -> Unit, context: Context) {
    // The code is shown in full, and the copy action uses the same string, so the copied text
    // matches what is on screen.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = "Decoded content:",
            color = textSecondaryColor(),
            fontSize = 12.sp
        )
        Text(
            text = code,
            color = textPrimaryColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Both buttons use weight(1f), so they split the row width equally.
            OutlinedButton(
                onClick = { copyToClipboard(context, code) },
                modifier = Modifier.weight(1f)
            ) {
                CopyCodeLabel()
            }
            // The open action receives only context and no code. The hint text below therefore
            // asks the user to paste the copied code by hand.
            Button(
                onClick = { openGreenbook(context) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = Primary)
            ) {
                OpenGreenbookLabel()
            }
        }
        Text(
            text = "Greenbook opens with its own search box \u2014 paste the copied code there.",
            color = textSecondaryColor(),
            fontSize = 11.sp
        )
        // Closing is left entirely to onClose, because the panel holds no visibility state of its
        // own.
        TextButton(onClick = onClose) {
            CloseLabel()
        }
    }
}

/** Mute duration choices; hours of -1 mean always, 0 unmutes. */
@Composable
fun MuteOptionsContent(
    viewModel: ChatViewModel,
    conversation: Conversation,
    showOptions: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each label is paired with the hours passed to muteConversation. 168 is one week, 7 days
        // times 24 hours.
        for ((label, hours) in listOf(
            "For 8 hours" to 8,
            "For 1 week" to 168,
            "Always" to -1,
            "Unmute" to 0
        )) {
            // The mute call is made first and the options are hidden in the same click. Hiding
            // does not wait for any result from muteConversation.
            OutlinedButton(
                onClick = {
                    viewModel.muteConversation(conversation, hours)
                    showOptions.value = false
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = label)
            }
        }
    }
}

/** Two tabs switching the selected list. */
@Composable
fun ListTabs(
    selectedTab: MutableState<Int>,
    countState: MutableState<Int>,
    items: ArrayList<Any>,
) {
    // Only 0 and 1 are ever written to selectedTab here. Any other value leaves both tabs
    // unselected.
    Tab(
        selected = selectedTab.value == 0,
        onClick = { selectedTab.value = 0 },
        text = { TabCountLabel(countState) }
    )
    // The first label is given countState and the second the items list. This function only passes
    // them on and reads neither.
    Tab(
        selected = selectedTab.value == 1,
        onClick = { selectedTab.value = 1 },
        text = { TabListLabel(items) }
    )
}

/** Phone number entry of the login screen. */
@Composable
fun PhoneLoginForm(
    viewModel: AuthViewModel,
    onSendCode: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
) {
    // Headings, the hint and the button texts go through localized with fixed keys. The prefix
    // label is the only text hard-coded in the form.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = localized("login_welcome_back"),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily()
        )
        Text(
            text = localized("login_enter_phone"),
            color = TextMuted,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // The row is clipped to 16dp corners before the white fill and the gradient border are
        // drawn, so both stay inside the same rounded outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .border(
                    2.dp,
                    Brush.horizontalGradient(listOf(Primary, PrimaryVariant)),
                    RoundedCornerShape(16.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Country prefix
            Box(
                modifier = Modifier
                    .background(Primary.copy(alpha = 0.06f))
                    .padding(horizontal = 14.dp, vertical = 16.dp)
            ) {
                // The prefix is a fixed label and is not part of phoneNumber. Only what is typed
                // in the field reaches onPhoneChanged.
                Text(
                    text = "\ud83c\uddf3\ud83c\uddec NG",
                    color = TextDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(30.dp)
                    .background(dividerColor())
            )
            // The field shows viewModel.phoneNumber and sends every edit, together with the
            // keyboard controller, to onPhoneChanged. Whatever that call stores is what the field
            // shows next. The Send key calls onSendCode directly, without the canSend check that
            // guards the button below.
            TextField(
                value = viewModel.phoneNumber,
                onValueChange = { viewModel.onPhoneChanged(it, keyboardController) },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = TextDark,
                    fontSize = appFontSize().sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily()
                ),
                placeholder = { PhonePlaceholder() },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(onSend = { onSendCode() }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
        Text(
            text = localized("login_phone_hint"),
            color = TextMuted.copy(alpha = 0.6f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        // The send button is active once at least 9 digits are entered and no request is running
        val canSend = viewModel.phoneNumber.length >= 9 && !viewModel.isSending
        // canSend controls both the brush and clickable(enabled). With 8 characters in
        // phoneNumber, or while isSending is true, the box is grey and taps are ignored. The
        // length counts every character of the stored string.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    if (canSend) {
                        Brush.horizontalGradient(listOf(Primary, Secondary))
                    } else {
                        // Two equal translucent whites make a flat fill, so both branches can pass
                        // a Brush to background.
                        Brush.horizontalGradient(
                            listOf(Color.White.copy(alpha = 0.1f), Color.White.copy(alpha = 0.1f))
                        )
                    }
                )
                .clickable(enabled = canSend) { onSendCode() },
            contentAlignment = Alignment.Center
        ) {
            // While a request runs, a spinner and the sending text replace the label. canSend is
            // false at that time, so the box cannot be tapped again.
            if (viewModel.isSending) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = localized("login_sending_code"),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            } else {
                // When not sending, the label is muted below 9 characters and white from 9 on,
                // following the length half of canSend.
                Text(
                    text = localized("login_send_code_button"),
                    color = if (viewModel.phoneNumber.length < 9) TextMuted else Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = appFontFamily()
                )
            }
        }
    }
}

/** Sheet offering to scan a QR code for a payment. */
@Composable
fun ScanToPayContent(
    scanLauncher: ManagedActivityResultLauncher<Unit, *>,
    cameraLauncher: ManagedActivityResultLauncher<Unit, *>,
    showSheet: MutableState<Boolean>,
) {
    // The card spans the full width minus 20dp on each side, and glassPanelDefault gets two nearly
    // opaque whites at alpha 0.97 and 0.94.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .glassPanelDefault(24.dp, Color.White.copy(alpha = 0.97f), Color.White.copy(alpha = 0.94f))
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = localized("scan_qr_to_pay"),
                color = textPrimaryColor(),
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold
            )
            // The 200dp black square is the scan target. A tap first sets showSheet to false and
            // then starts scanLauncher.
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Black)
                    .clickable {
                        // The flag is cleared before the launch, so the sheet is already marked
                        // hidden when the scanner opens.
                        showSheet.value = false
                        scanLauncher.launch(Unit)
                    },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Filled.QrCodeScanner,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.White
                    )
                    Text(
                        text = localized("pay_tap_open_camera"),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 12.sp
                    )
                }
            }
            // Unlike the square, this button starts cameraLauncher without touching showSheet, so
            // the flag keeps its current value.
            OutlinedButton(
                onClick = { cameraLauncher.launch(Unit) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(14.dp)
            ) {
                OpenCameraLabel()
            }
            // Cancel only hides the sheet and launches nothing.
            OutlinedButton(
                onClick = { showSheet.value = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(14.dp)
            ) {
                CancelLabel()
            }
        }
    }
}

/** Row of emoji reactions for a reel. */
@Composable
fun ReactionPicker(
    viewModel: ChatViewModel,
    reel: Reel,
    showPicker: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Shows one tappable emoji for each entry of ReactionEmojis, in its order.
        for (emoji in ReactionEmojis) {
            Text(
                text = emoji,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // The reaction is sent first and the picker flag is cleared second, both
                        // in the same tap.
                        viewModel.reactToReel(reel, emoji)
                        showPicker.value = false
                    }
                    .padding(4.dp),
                fontSize = 28.sp
            )
        }
    }
}

/** Forwards a result, then runs [onSuccess] or shows the message. */
fun resultHandler(
    callback: (Boolean, String) -> Unit,
    onSuccess: () -> Unit,
    viewModel: ChatViewModel,
): (Boolean, String) -> Unit = { success, msg ->
    callback(success, msg)
    if (success) {
        // callback has already received the result, success or failure. onSuccess runs only when
        // success is true.
        onSuccess()
    } else {
        // On failure, the same msg that was passed to callback is shown through showToast.
        viewModel.showToast(msg)
    }
}

/** Confirm button of an action dialog. */
@Composable
fun ActionDialogButton(
    viewModel: ChatViewModel,
    context: Context,
    showDialog: MutableState<Boolean>,
) {
    // The dialog flag is cleared before onActionConfirmed runs, so the dialog is marked closed
    // whatever the action then does.
    Button(
        onClick = {
            showDialog.value = false
            viewModel.onActionConfirmed(context)
        },
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ActionColor)
    ) {
        ConfirmActionLabel()
    }
}

/** Header of the terms screen with its reading progress. */
@Composable
fun TermsHeader(
    onClose: () -> Unit,
    progress: State<Float>,
    finished: State<Boolean>,
) {
    // progress and finished are read-only State values owned by the caller. This header only draws
    // them and never changes them.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .background(Accent.copy(alpha = 0.2f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.Description,
                        contentDescription = "Terms",
                        modifier = Modifier.size(20.dp),
                        tint = PrimaryVariant
                    )
                }
                Column {
                    Text(
                        text = "Terms & Conditions",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "Acme Finance & App Use",
                        color = TextMuted,
                        fontSize = 12.sp
                    )
                }
            }
            // Closing is delegated to onClose. The header keeps no visibility flag.
            IconButton(onClick = onClose) {
                CloseTermsIcon()
            }
        }
        // progress.value is used as the bar fraction, where 0f draws an empty bar and 1f a full
        // one. The colour switches to Success whenever finished is true, regardless of the
        // progress number.
        LinearProgressIndicator(
            progress = progress.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp),
            color = if (finished.value) Success else Accent,
            trackColor = Track
        )
    }
}

/** Two tabs; the second one starts the launcher until its content is loaded. */
@Composable
fun SourceTabs(
    launcher: ManagedActivityResultLauncher<Unit, *>,
    selectedTab: MutableState<Int>,
    loaded: MutableState<Boolean>,
) {
    // The first tab only switches the index and never starts the launcher.
    Tab(
        selected = selectedTab.value == 0,
        onClick = { selectedTab.value = 0 },
        text = { PrimaryTabLabel() }
    )
    // Each click on the second tab starts the launcher again while loaded is false. This function
    // never sets loaded, so relaunching stops only after the caller marks the content as loaded.
    Tab(
        selected = selectedTab.value == 1,
        onClick = {
            selectedTab.value = 1
            if (!loaded.value) launcher.launch(Unit)
        },
        text = { SecondaryTabLabel() }
    )
}

/** Single-line text with a copy button. */
@Composable
fun CopyableTextRow(
    text: String,
    clipboard: ClipboardManager,
    copied: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) with a single line and an ellipsis stops long text from pushing the copy
        // button out of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = CodeTextColor,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The full text is copied, not the shortened on-screen version, and copied is set to true.
        // Nothing here sets it back to false.
        IconButton(
            onClick = {
                clipboard.setText(AnnotatedString(text))
                copied.value = true
            }
        ) {
            // CopyIcon receives the copied state rather than a plain value, so it reads the flag
            // set by the click above.
            CopyIcon(copied)
        }
    }
}
