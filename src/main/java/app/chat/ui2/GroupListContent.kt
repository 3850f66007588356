package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.Accent
import app.chat.BackgroundColor as ChatBackground
import app.chat.BrandGreen as Green
import app.chat.BrandTeal as AccentSecondary
import app.chat.StringResources as StringManager
import app.chat.SurfaceColor
import app.chat.TextPrimary
import app.chat.TextSecondary
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.GroupType
import com.drarito.chat.data.model.User

// The groups route's list, its create dialog and its rows (moved here from ChatComposables.kt,
// whose group chat is written against another version).

@Composable
fun showSelectionDialog(
    contacts: List<User>,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onCreate: (String, String, String, String, Set<String>) -> Unit
) {
    val name = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val emoji = remember { mutableStateOf("👥") }
    // Either "private" or "public"; showConversationItem treats only "public" as public.
    val groupType = remember { mutableStateOf("private") }
    // Holds uids; as a set, toggling can never add one twice.
    val selected = remember { mutableStateOf(emptySet<String>()) }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            listOf(emoji, name, description).forEach { field ->
                OutlinedTextField(
                    value = field.value,
                    onValueChange = { text -> field.value = text },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf("private", "public").forEach { type ->
                    TextButton(onClick = { groupType.value = type }) {
                        Text(
                            text = if (type == "public") "🌐" else "🔒",
                            color = if (groupType.value == type) Accent else TextSecondary
                        )
                    }
                }
            }
            contacts.forEach { user ->
                val checked = selected.value.contains(user.uid)
                Text(
                    text = (if (checked) "☑ " else "☐ ") + user.name,
                    color = TextPrimary,
                    modifier = Modifier.fillMaxWidth().clickable {
                        // checked was read when this row was composed; the tap stores a new set
                        // with that uid added or removed, so the state registers the change.
                        selected.value = if (checked) selected.value - user.uid else selected.value + user.uid
                    }.padding(8.dp)
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(text = "✕") }
                // Needs a non-blank name. Name and description are trimmed, but the emoji is sent
                // as typed.
                Button(
                    onClick = {
                        onCreate(name.value.trim(), description.value.trim(), emoji.value, groupType.value, selected.value)
                    },
                    enabled = !isLoading && name.value.isNotBlank()
                ) { Text(text = "✓") }
            }
        }
    }
}

@Composable
fun showConversationItem(
    conversation: Conversation,
    onClick: () -> Unit,
    isAdmin: Boolean = false
) {
    // Only the exact string "public" counts; any other type gets the private gradient and lock.
    val isPublic = conversation.groupType == "public"
    Row(
        modifier = Modifier.fillMaxWidth().background(SurfaceColor).clickable(onClick = onClick)
            .padding(16.dp, 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(54.dp).clip(CircleShape).background(
                if (isPublic) Brush.linearGradient(listOf(Green, Color(0xFF2ECC71)))
                else Brush.linearGradient(listOf(Accent, AccentSecondary))
            ),
            contentAlignment = Alignment.Center
        ) {
            Text(text = conversation.groupEmoji, fontSize = 26.sp)
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = conversation.groupName,
                    modifier = Modifier.weight(1f),
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(text = if (isPublic) "🌐" else "🔒", fontSize = 12.sp)
            }
            Spacer(modifier = Modifier.height(2.dp))
            // Falls back to the participant count when there is no description: 1 uses the
            // singular key, and 0 or 2 use the plural.
            Text(
                text = if (conversation.groupDesc.isNotBlank()) conversation.groupDesc
                       else "${conversation.participantIds.size} " + StringManager.get(
                           if (conversation.participantIds.size != 1) "grp_member_plural" else "grp_member_singular"),
                color = TextSecondary,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The group list passes true on the discover tab, where this shows the join badge.
        if (isAdmin) {
            Box(
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Accent.copy(alpha = 0.12f))
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            ) {
                Text(
                    text = StringManager.get("grp_join_badge"),
                    color = Accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
fun showGroupList(
    viewModel: ChatViewModel,
    onOpenGroup: (String) -> Unit,
    onCreateGroup: () -> Unit
) {
    // Loads once each time the list enters composition.
    LaunchedEffect(Unit) {
        viewModel.loadGroups()
    }
    val joinedGroups by viewModel.joinedGroups.collectAsState()
    val publicGroups by viewModel.publicGroups.collectAsState()
    val allContacts by viewModel.contactsState.collectAsState()
    val uid = viewModel.currentUser?.uid ?: ""
    val tab = remember { mutableStateOf(0) }
    val showCreate = remember { mutableStateOf(false) }
    // Public groups the user has not joined yet
    val discoverable = publicGroups.filter { c -> joinedGroups.none { j -> j.id == c.id } }

    Column(modifier = Modifier.fillMaxSize().background(ChatBackground)) {
        Button(
            onClick = { showCreate.value = true },
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Accent)
        ) {
            Text(text = "+ 👥")
        }
        OutlinedButton(
            onClick = onCreateGroup,
            modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text(text = "🌐")
        }
        TabRow(selectedTabIndex = tab.value, containerColor = ChatBackground, contentColor = Accent) {
            Tab(selected = tab.value == 0, onClick = { tab.value = 0 }, text = { Text(text = "👥 ${joinedGroups.size}") })
            // Joined groups are matched by id, so a public group already joined appears only under
            // the first tab.
            Tab(selected = tab.value == 1, onClick = { tab.value = 1 }, text = { Text(text = "🌐 ${discoverable.size}") })
        }
        val displayed = if (tab.value == 0) joinedGroups else discoverable
        if (displayed.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "👥", fontSize = 64.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = StringManager.get(if (tab.value == 0) "grp_none_yet" else "grp_none_public"),
                    color = TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                if (tab.value == 0) {
                    Text(
                        text = StringManager.get("grp_create_hint"),
                        color = TextSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // On the discover tab a tap starts joining and opens the group at once, without
                // waiting for the join to finish.
                items(displayed) { group ->
                    showConversationItem(
                        conversation = group,
                        onClick = {
                            if (tab.value == 1) viewModel.joinGroup(group.id)
                            onOpenGroup(group.id)
                        },
                        isAdmin = tab.value == 1
                    )
                }
            }
        }
    }
    if (showCreate.value) {
        showSelectionDialog(
            contacts = allContacts,
            isLoading = viewModel._isLoading.value,
            onDismiss = { showCreate.value = false },
            onCreate = { name, description, emoji, type, memberIds ->
                viewModel.createGroup(name, description, emoji, type != "public", (memberIds + uid).toList()) { groupId ->
                    groupId?.let(onOpenGroup)
                }
                showCreate.value = false
            }
        )
    }
}

/** The groups route's create-group wizard (GroupCreateContent2) in a dialog; [onCreated] gets the new group's id. */
@Composable
fun GroupCreateWizard(viewModel: ChatViewModel, onDismiss: () -> Unit, onCreated: (String) -> Unit) {
    val step = remember { mutableStateOf(0) }
    val members = remember { mutableStateListOf<String>() }
    val type = remember { mutableStateOf(GroupType.PRIVATE) }
    val emoji = remember { mutableStateOf("👥") }
    val name = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val contacts by viewModel.contactsState.collectAsState()
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = RoundedCornerShape(20), color = SurfaceColor, shadowElevation = 16.dp) {
            GroupCreateContent2(step, members, contacts, type, emoji, name, description, listOf("👥", "💬", "📚", "⚽", "🎵", "💼"), onDismiss,
                { groupName ->
                    viewModel.createGroup(groupName, description.value, emoji.value, type.value == GroupType.PRIVATE, members.toList()) { id -> id?.let(onCreated) }
                },
                viewModel.currentUser ?: User(uid = viewModel.currentUid))
        }
    }
}
