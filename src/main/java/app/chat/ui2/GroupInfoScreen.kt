/*
 * Draws the group-info panel: a rounded navy surface holding the group's avatar, name and
 * description, admin-only edit and invite-link controls, a member list and action buttons, plus a
 * separate form for editing the name and description. GroupInfoScreen only wraps GroupInfoContent
 * in that surface. The content mostly reads conversation fields and ViewModel state: the edit,
 * leave, delete and exit buttons only set the caller's MutableState flags to true, and the caller
 * decides what to show. The work that does start here (invite creation, mute toggling, saving an
 * edit) is launched on the ViewModel's scope or handed to the ViewModel.
 */
package app.chat.ui2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CreateInviteAction
import app.chat.Accent
import app.chat.BrandRed
import app.chat.DeepNavy
import app.chat.DividerColor
import app.chat.StringResources
import app.chat.TextPrimary
import app.chat.TextSecondary
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User

@Composable
fun GroupInfoScreen(
    conversation: Conversation,
    members: List<User>,
    inputText: String,
    viewModel: ChatViewModel,
    isAdmin: Boolean,
    onBack: () -> Unit,
    navigator: ManagedActivityResultLauncher<String, Uri?>,
    showDialogState: MutableState<Boolean>,
    isMuteEnabled: Boolean,
    leaveState: MutableState<Boolean>,
    deleteState: MutableState<Boolean>,
    exitState: MutableState<Boolean>
) {
    // ── Main layout ───────────────────────────────────────────────────────────
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .padding(horizontal = 12.dp, vertical = 24.dp),
        shape = RoundedCornerShape(24.dp),
        color = DeepNavy,
        shadowElevation = 24.dp
    ) {
        // Arguments are passed by position, so their order must match GroupInfoContent's
        // parameters; the four MutableState<Boolean> flags share one type, so swapping two would
        // still compile but wire a button to the wrong flag.
        GroupInfoContent(
            conversation,
            members,
            inputText,
            viewModel,
            isAdmin,
            onBack,
            navigator,
            showDialogState,
            isMuteEnabled,
            leaveState,
            deleteState,
            exitState
        )
    }
}

@Composable
fun GroupInfoContent(
    conversation: Conversation,
    members: List<User>,
    inputText: String,
    viewModel: ChatViewModel,
    isAdmin: Boolean,
    onBack: () -> Unit,
    navigator: ManagedActivityResultLauncher<String, Uri?>,
    showDialogState: MutableState<Boolean>,
    isMuteEnabled: Boolean,
    leaveState: MutableState<Boolean>,
    deleteState: MutableState<Boolean>,
    exitState: MutableState<Boolean>
) {
    // The outer column is a fixed stack: header, avatar block, members label, a list that takes
    // the leftover height, then buttons kept at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = StringResources.get("grp_info_title"),
                color = TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // Closing calls onBack and nothing else; hiding the panel is up to the caller.
            IconButton(onClick = onBack) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 80 × 80 dp avatar; admins can tap it to pick a new photo
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(Accent.copy(alpha = 0.15f))
                    .then(
                        if (isAdmin) Modifier.clickable { navigator.launch("image/*") } else Modifier
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A null or blank photo URL falls back to the group emoji, and a null emoji falls
                // back to empty text, so the circle may show only its tinted background.
                if (conversation.groupPhotoUrl.isNullOrBlank()) {
                    Text(
                        text = conversation.groupEmoji ?: "",
                        fontSize = 36.sp,)
                }else {
                    // Crop together with the circular clip fills the whole 80 dp circle whatever
                    // the image's aspect ratio.
                    AsyncImage(
                        model = conversation.groupPhotoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
                // Admin badge on the avatar — placed inside a nested Box
                if (isAdmin) {
                    // Declared after the photo or emoji, so Box draws it on top of them in the
                    // bottom-end corner; it only marks the avatar as tappable, and the click
                    // handler sits on the outer Box.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(26.dp)
                            .clip(CircleShape)
                            .background(Accent),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.CameraAlt, null, modifier = Modifier.size(14.dp), tint = Color.White)
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = conversation.groupName ?: "",
                color = TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The description line is left out entirely when it is blank, so no empty gap appears
            // under the name.
            if (!conversation.groupDesc.isNullOrBlank())
                Text(
                    text = conversation.groupDesc ?: "",
                    color = TextSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )

            if (isAdmin) {
                // This only raises showDialogState; the edit form is shown by whoever observes
                // that state.
                TextButton(
                    onClick = { showDialogState.value = true },
                ) {
                    Text(StringResources.get("grp_edit_name_desc"))
                }
                // An admin creates the group's invite link (CreateInviteAction); it shows once made.
                LaunchedEffect(conversation.id) { viewModel.inviteUrl.value = null }
                TextButton(
                    onClick = { viewModel.viewModelScope.launch { CreateInviteAction(viewModel.getXmppToken().orEmpty(), conversation.id, viewModel)() } },
                    enabled = !viewModel.inviteLoading.value
                ) { Text("Invite via link") }
                // SelectionContainer lets the user select and copy the URL; nothing is drawn while
                // inviteUrl is null.
                viewModel.inviteUrl.value?.let { SelectionContainer { Text(it, color = TextSecondary, fontSize = 12.sp) } }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = DividerColor)

        // ── Members header ─────────────────────────────────────────────────
        Spacer(modifier = Modifier.height(12.dp))
        // The count comes from conversation.participantIds, not from members, so it can differ
        // from the number of rows below when the two lists don't match.
        Text(
            text = StringResources.get("grp_members_label") + " (${conversation.participantIds.size})",
            color = TextSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        // weight(1f) gives the list all the height left after the fixed parts, so a long member
        // list scrolls inside it and the buttons below stay visible.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // inputText is passed on as currentUserId, and member actions are shown only when
            // isAdmin is true.
            participantListContent(
                conversation = conversation,
                participants = members,
                currentUserId = inputText,
                viewModel = viewModel,
                showActions = isAdmin
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // ── Action buttons ─────────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Leaving, like deleting and exiting below, only raises a flag; any confirmation or
            // real work happens wherever the caller observes it.
            Button(
                onClick = { leaveState.value = true },
                modifier = Modifier.weight(1f)
            ) {
                Text(text = StringResources.get("grp_leave_group"))
            }
            // The current mute setting is passed to toggleMute along with the conversation for the
            // ViewModel to act on; the button label stays " Mute" either way.
            Button(
                onClick = { viewModel.toggleMute(conversation, isMuteEnabled) },
                modifier = Modifier.weight(1f)
            ) {
                Icon(Icons.Default.Notifications, null, modifier = Modifier.size(16.dp))
                Text(" Mute")
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        // BrandRed is set as the content colour only, so the text turns red while the container
        // keeps the default button colour.
        Button(
            onClick = { deleteState.value = true },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(contentColor = BrandRed)
        ) {
            Text("Delete group")
        }

        Spacer(modifier = Modifier.height(10.dp))
        // Raises exitState, which is a separate flag from leaveState and deleteState.
        Button(
            onClick = { exitState.value = true },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(contentColor = BrandRed)
        ) {
            Text("")
        }
    }
}

/**
 * The group's edit form that the info's edit button opens through dialogState (the source form of
 * GroupEditContent.kt): the name and the description; Save writes both to the group and closes it.
 */
@Composable
fun GroupEditContent(
    nameState: MutableState<String>,
    descriptionState: MutableState<String>,
    viewModel: ChatViewModel,
    conversation: Conversation,
    dialogState: MutableState<Boolean>
) {
    Surface(shape = RoundedCornerShape(20.dp), color = DeepNavy) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(StringResources.get("grp_edit_group_title"), color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The name field is single-line, while the description field below allows line breaks;
            // both write straight into the caller's states, so the typed text survives
            // recomposition and is what Save sends.
            OutlinedTextField(nameState.value, { nameState.value = it }, Modifier.fillMaxWidth(), label = { Text(StringResources.get("grp_name_only_label")) }, singleLine = true)
            OutlinedTextField(descriptionState.value, { descriptionState.value = it }, Modifier.fillMaxWidth(), label = { Text(StringResources.get("grp_description_only_label")) })
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Cancel only closes the dialog; the typed text stays in nameState and
                // descriptionState, so reopening the form shows it unless the caller resets them.
                OutlinedButton(onClick = { dialogState.value = false }, modifier = Modifier.weight(1f)) { Text("Cancel") }
                // The update is launched on viewModelScope and the dialog closes right away
                // without waiting for the result, so the form is gone before the save completes;
                // the fourth argument is passed as null.
                Button(onClick = {
                    viewModel.viewModelScope.launch { viewModel.chatRepository.updateGroup(conversation.id, nameState.value, descriptionState.value, null) }
                    dialogState.value = false
                }, modifier = Modifier.weight(1f)) { Text("Save") }
            }
        }
    }
}
