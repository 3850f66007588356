/*
 * Builds the group chat UI in Jetpack Compose: one screen, plus the bubbles and dialogs it opens.
 * showGroupChatScreen reads flows and state from ChatViewModel and draws the message list. For
 * each message it picks a poll, red packet or text bubble, and it runs a composer with @mention
 * suggestions and a slow-mode countdown. Local boolean flags decide which overlay dialogs are
 * shown. Each form dialog keeps its input in remembered state and returns the parsed values
 * through a callback, and the screen passes them on to view model calls. The bubble renderers
 * share the tick colors and the time formatter declared at the top.
 */
package app.chat.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.User
import dialogs.FilePreviewDialog
import dialogs.GroupEventDialog
import dialogs.RedPacketOpenDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.Accent
import ui.AccentSecondary
import ui.BorderColor
import ui.ChatBackground
import ui.Green
import ui.StringManager
import ui.SurfaceColor
import ui.TextPrimary
import ui.TextSecondary
import ui.TopBarColor
import ui.WarningColor
import ui.chatFontFamily
import ui.chatFontSize
import app.chat.viewmodel.ChatViewModel
import viewmodel.SendStatus
import java.util.Date

/**
 * Tick colors for the sender's own messages: sendingColor for the single tick and the SENDING
 * clock, deliveredColor and readColor for the double tick; used by both showPollMessage and
 * showMessageBubble.
 */
val sendingColor = Color(0xFF8A8A8A)
val deliveredColor = Color(0xFF66D9A0)
val readColor = Color(0xFF00AFF0)

/**
 * Shared 24-hour hour:minute formatter, with its locale fixed to the device default when first
 * used; callers build its Date from timestamp seconds times 1000, so 90 seconds becomes 90000 ms.
 */
val timeFormat = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())

/**
 * Form whose results go to onCreate in this order: title, description, amount, claim count,
 * message, hours. Of the states below, only title, description, totalAmt, numClaims, message and
 * hours feed that call.
 */
@Composable
fun showRedPacketDialog(
    isCreating: Boolean,
    onCreate: (String, String, Long, Int, String, Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Each field is remembered state, so typed text survives recomposition but starts again from
    // these defaults each time the dialog enters composition.
    val title = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val totalAmt = remember { mutableStateOf("") }
    val numClaims = remember { mutableStateOf("3") }
    val minClaims = remember { mutableStateOf("5") }
    val message = remember { mutableStateOf("") }
    val maxClaims = remember { mutableStateOf("10") }
    val validationErrors = remember { mutableStateOf("") }
    // Shown as "⏱ 24h" and passed as the last onCreate argument; nothing in this dialog changes
    // it.
    val hours = remember { mutableStateOf(24) }

    // Only the digits of the typed amount and claim count are used
    val totalDigits = totalAmt.value.filter { c -> c.isDigit() }
    // Worked values: "1,000" keeps digits "1000" and gives 1000; "abc" or "" gives 0; a digit run
    // too long for Long makes toLongOrNull null, so 0. This is recomputed on every recomposition,
    // so the button reads the current text.
    val totalAmountVal = totalDigits.toLongOrNull() ?: 0L
    val claimDigits = numClaims.value.filter { c -> c.isDigit() }
    // Same parsing for the claim count: the default "3" gives 3, and this value fills onCreate's
    // Int count slot.
    val resolvedMax = claimDigits.toIntOrNull() ?: 0

    // usePlatformDefaultWidth = false lets the Column span the window width minus its 16dp outer
    // padding.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One field per state, in list order, so this list order is the on-screen order; each
            // field writes straight back to its own state.
            listOf(title, description, totalAmt, numClaims, minClaims, message, maxClaims).forEach { field ->
                OutlinedTextField(
                    value = field.value,
                    onValueChange = { text -> field.value = text },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Text(text = "⏱ ${hours.value}h", color = TextSecondary, fontSize = 12.sp)
            // The error line takes space only while validationErrors holds text.
            if (validationErrors.value.isNotEmpty()) {
                Text(text = validationErrors.value, color = Color(0xFFE53935), fontSize = 12.sp)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(text = "✕") }
                // Text values are trimmed on click, and the numbers are already digit-only. The
                // button is disabled while isCreating is true, so a second tap cannot call
                // onCreate during a pending create.
                Button(
                    onClick = {
                        onCreate(
                            title.value.trim(), description.value.trim(), totalAmountVal, resolvedMax,
                            message.value.trim(), hours.value
                        )
                    },
                    enabled = !isCreating
                ) { Text(text = "✓") }
            }
        }
    }
}

/**
 * Poll form: a question plus an option list that can grow; it hands over the trimmed question and
 * the trimmed, non-empty options.
 */
@Composable
fun showCreatePollDialog(
    onDismiss: () -> Unit,
    onCreate: (String, List<String>) -> Unit
) {
    val question = remember { mutableStateOf("") }
    // Starts with two empty options. Each edit swaps in a new list instead of changing the old
    // one, so the MutableState sees a new value and recomposes.
    val options = remember { mutableStateOf(listOf("", "")) }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedTextField(
                value = question.value,
                onValueChange = { text -> question.value = text },
                modifier = Modifier.fillMaxWidth()
            )
            // Each field captures its index and writes a copied list with that slot replaced; the
            // index stays valid because the list only grows.
            options.value.forEachIndexed { index, option ->
                OutlinedTextField(
                    value = option,
                    onValueChange = { text ->
                        options.value = options.value.toMutableList().also { list -> list[index] = text }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // "+" appends an empty option; this dialog offers no removal.
            TextButton(onClick = { options.value = options.value + "" }) { Text(text = "+") }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(text = "✕") }
                // Example: options ["Yes", "  ", " No "] become ["Yes", "No"]. Only a non-blank
                // question enables the button; the number of remaining options is not checked
                // here.
                Button(
                    onClick = {
                        onCreate(question.value.trim(), options.value.map { o -> o.trim() }.filter { o -> o.isNotEmpty() })
                    },
                    enabled = question.value.isNotBlank()
                ) { Text(text = "✓") }
            }
        }
    }
}

/**
 * Full group conversation screen. It subscribes to the current group, marks incoming messages read
 * and auto-scrolls on new ones. It renders each message by kind and controls posting through the
 * announcement-only flag, the slow-mode countdown and the mention picker. Menu and header taps
 * raise local flags that show the dialogs drawn after the main Column.
 */
@Composable
fun showGroupChatScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    // Draws nothing when no group is selected; everything below uses this snapshot of the
    // conversation.
    val conversation = viewModel.currentGroup.value ?: return
    // Keyed on the conversation id, so listenToGroup runs once per group and again when a
    // different group is shown.
    LaunchedEffect(conversation.id) {
        viewModel.listenToGroup(conversation)
    }
    val messages by viewModel.groupMessages.collectAsState()
    val markedIds = remember { mutableStateListOf<String>() }
    // Runs for each new messages list. markedIds holds the ids already passed to
    // markGroupMessageRead, so each message is marked at most once while the screen stays
    // composed. Example: [a,b] and then [a,b,c] marks only c. Own messages are included.
    LaunchedEffect(messages) {
        messages.filter { m -> m.id !in markedIds }.forEach { m ->
            markedIds.add(m.id)
            viewModel.markGroupMessageRead(m)
        }
    }
    val contacts by viewModel.contacts.collectAsState()
    // Empty when no user is signed in; isMine compares each senderId with this value.
    val uid = viewModel.currentUser()?.uid ?: ""
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val inputText = remember { mutableStateOf("") }
    val showPollDialog = remember { mutableStateOf(false) }
    val showMembers = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val mentionedIds = remember { mutableStateListOf<String>() }
    val showRandomGroup = remember { mutableStateOf(false) }
    val showRedPacketForm = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    // lastSentAt is stamped on each send and drives the countdown effect; cooldown holds the
    // seconds left and disables the send button while above 0.
    val lastSentAt = remember { mutableStateOf(0L) }
    val cooldown = remember { mutableStateOf(0) }

    // Keeps only contacts whose uid is in participantIds. A participant missing from contacts is
    // therefore absent from suggestions, mention highlighting and sender-name lookup. Recomputed
    // when either key changes.
    val members = remember(conversation.participantIds, contacts) {
        contacts.filter { u -> conversation.participantIds.contains(u.uid) }
    }
    // Text typed after the last '@', as long as it has no space yet
    val mentionQuery = remember(inputText.value) {
        // Examples: "hi @Al" gives "Al"; "hi @" gives "", which matches every member; "hi @Al "
        // gives null because of the space; "a@b c@d" gives "d" because only the last '@' counts.
        val at = inputText.value.lastIndexOf('@')
        if (at != -1) {
            val after = inputText.value.substring(at + 1)
            if (!after.contains(" ")) after else null
        } else {
            null
        }
    }
    val suggestions = remember(mentionQuery, members) {
        // Case-insensitive prefix match capped at 5 results: "al" matches both "Alice" and "ALAN".
        if (mentionQuery == null) emptyList()
        else members.filter { u -> u.name.startsWith(mentionQuery, ignoreCase = true) }.take(5)
    }
    // Starting at -1 makes the first non-empty list always differ, so opening the screen scrolls
    // to the bottom.
    val lastCount = remember { mutableStateOf(-1) }
    // Keyed on the size only, so updates that keep the count do not scroll. A new message scrolls
    // to index size - 1, the newest item.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty() && messages.size != lastCount.value) {
            lastCount.value = messages.size
            scope.launch { listState.animateScrollToItem(messages.size - 1) }
        }
    }
    // derivedStateOf recomposes only when canScrollForward flips, not on every scroll offset; it
    // is true whenever the list is not at its end.
    val showScrollDown = remember { derivedStateOf { listState.canScrollForward } }

    Column(modifier = Modifier.fillMaxSize().background(ChatBackground)) {
        Surface(modifier = Modifier.fillMaxWidth(), color = TopBarColor) {
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) { Text(text = "←", color = TextPrimary, fontSize = 20.sp) }
                // Tapping the title opens showContactPicker through showMembers.
                Text(
                    text = conversation.groupEmoji + " " + conversation.groupName,
                    modifier = Modifier.weight(1f).clickable { showMembers.value = true },
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Box {
                    IconButton(onClick = { showMenu.value = true }) {
                        Text(text = "⋮", color = TextPrimary, fontSize = 20.sp)
                    }
                    // Each item closes the menu first, then raises its own flag: poll dialog,
                    // random red-packet dialog, the showRedPacketDialog form, or settings shown by
                    // showMemberList.
                    DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                        DropdownMenuItem(text = { Text(text = "📊") }, onClick = {
                            showMenu.value = false
                            showPollDialog.value = true
                        })
                        DropdownMenuItem(text = { Text(text = "🧧") }, onClick = {
                            showMenu.value = false
                            showRandomGroup.value = true
                        })
                        DropdownMenuItem(text = { Text(text = "🎁") }, onClick = {
                            showMenu.value = false
                            showRedPacketForm.value = true
                        })
                        DropdownMenuItem(text = { Text(text = "⚙") }, onClick = {
                            showMenu.value = false
                            showSettings.value = true
                        })
                    }
                }
            }
        }
        // With no messages the placeholder takes the weight, so the composer stays at the bottom
        // and no scroll button is drawn.
        if (messages.isEmpty()) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Text(text = StringManager.get("grp_no_messages"), color = TextSecondary, fontSize = 14.sp)
            }
        } else {
            Box(modifier = Modifier.weight(1f)) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Each row asks viewModel.sendStatus for that message's status and aligns own
                    // messages to the end.
                    items(messages) { message ->
                        val isMine = message.senderId == uid
                        val status = viewModel.sendStatus(message)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start
                        ) {
                            // Checked in order: any poll options make a poll, otherwise
                            // redPacketMaxClaims > 0 makes a red packet, otherwise a text bubble.
                            // A message with both poll options and a claim count renders as a
                            // poll.
                            when {
                                message.pollOptions.isNotEmpty() -> showPollMessage(
                                    message, isMine, uid, { index -> viewModel.voteOnPoll(message, index) }, status
                                )
                                message.redPacketMaxClaims > 0 -> showRedPacketMessage(message, isMine) {
                                    viewModel.openRedPacket(message)
                                }
                                else -> showMessageBubble(message, isMine, members, status)
                            }
                        }
                    }
                }
                AnimatedVisibility(
                    visible = showScrollDown.value,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(end = 14.dp, bottom = 8.dp),
                    enter = fadeIn() + scaleIn(),
                    exit = fadeOut() + scaleOut()
                ) {
                    // Scrolls to totalItemsCount - 1, the last row the list currently holds.
                    SmallFloatingActionButton(onClick = {
                        scope.launch { listState.animateScrollToItem(listState.layoutInfo.totalItemsCount - 1) }
                    }) { Text(text = "↓") }
                }
            }
        }
        // The suggestion list sits between the messages and the composer and is capped at 160dp
        // tall.
        if (suggestions.isNotEmpty()) {
            LazyColumn(modifier = Modifier.heightIn(max = 160.dp).fillMaxWidth().background(SurfaceColor)) {
                items(suggestions) { user ->
                    Text(
                        text = "@" + user.name,
                        color = TextPrimary,
                        modifier = Modifier.fillMaxWidth().clickable {
                            // Records the uid and rewrites the text up to and including the last
                            // '@' with the full name and a space. Example: "hi @al" picking
                            // "Alice" gives "hi @Alice ". The trailing space makes mentionQuery
                            // null, which hides the list.
                            mentionedIds.add(user.uid)
                            val at = inputText.value.lastIndexOf('@')
                            inputText.value = inputText.value.substring(0, at + 1) + user.name + " "
                        }.padding(12.dp)
                    )
                }
            }
        }
        // This banner and the composer below use complementary conditions, so exactly one of them
        // shows.
        if (viewModel.announcementOnly.value && !viewModel.isGroupAdmin.value) {
            Box(
                modifier = Modifier.fillMaxWidth().background(WarningColor.copy(alpha = 0.12f))
                    .padding(vertical = 10.dp)
            ) {
                // A blank group name falls back to "This group" in the banner.
                val groupName = conversation.groupName
                Text(
                    text = "📢 " + (if (groupName.isBlank()) "This group" else groupName) +
                        " is announcement-only — only admins can post",
                    modifier = Modifier.fillMaxWidth(),
                    color = TextSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Shown only while slow mode is on and a countdown is running.
        if (viewModel.slowModeSeconds > 0 && cooldown.value > 0) {
            Box(modifier = Modifier.fillMaxWidth().background(ChatBackground).padding(vertical = 6.dp)) {
                Text(
                    text = "🐢 Slow mode — you can send again in ${cooldown.value}s",
                    modifier = Modifier.fillMaxWidth(),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Everyone gets the composer unless the group is announcement-only, in which case only
        // admins do.
        if (!viewModel.announcementOnly.value || viewModel.isGroupAdmin.value) {
            Row(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().imePadding().padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    value = inputText.value,
                    onValueChange = { text -> inputText.value = text },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "💬", color = TextSecondary) },
                    shape = RoundedCornerShape(20.dp)
                )
                // Input that is empty after trimming sends nothing and does not start a cooldown.
                IconButton(
                    onClick = {
                        val text = inputText.value.trim()
                        if (text.isNotEmpty()) {
                            // Keeps only uids that were picked from suggestions and whose "@name"
                            // still appears in the text. A picked mention later deleted is
                            // dropped, and an "@name" typed by hand without picking is not sent as
                            // a mention.
                            val mentions = members
                                .filter { u -> u.uid in mentionedIds && text.contains("@" + u.name) }
                                .map { u -> u.uid }
                            viewModel.sendGroupMessage(conversation, text, mentions)
                            inputText.value = ""
                            mentionedIds.clear()
                            // Input and picked mentions are cleared right after the send call
                            // returns; stamping lastSentAt restarts the countdown effect below.
                            lastSentAt.value = System.currentTimeMillis()
                        }
                    },
                    enabled = cooldown.value == 0
                ) { Text(text = "➤", color = Accent) }
            }
        }
        // Counts down the slow-mode wait after each sent message
        LaunchedEffect(lastSentAt.value, viewModel.slowModeSeconds) {
            // A change to lastSentAt or slowModeSeconds restarts this effect and cancels the loop
            // already running, so only the latest send is counted down.
            val seconds = viewModel.slowModeSeconds
            if (seconds > 0 && lastSentAt.value > 0L) {
                // Example: slow mode is 30 s and the message was sent 4.5 s ago, so 4500 / 1000 =
                // 4 and remaining = 26. The loop shows 26, 25, … 1 one second apart, then falls
                // through to reset. If more than 30 s have passed, remaining is ≤ 0 and there is
                // no wait.
                var remaining = seconds - ((System.currentTimeMillis() - lastSentAt.value) / 1000L).toInt()
                while (remaining > 0) {
                    cooldown.value = remaining
                    delay(1000L)
                    remaining--
                }
            }
            // Also reached when slow mode is 0 or nothing has been sent yet, so the send button
            // starts enabled.
            cooldown.value = 0
        }
    }

    // The dialogs below are drawn after the Column, on top of the screen; each one's dismiss
    // callback lowers its own flag.
    if (showMembers.value) {
        showContactPicker(viewModel, conversation, contacts, onDismiss = { showMembers.value = false })
    }
    // The poll dialog closes right after its question and options are passed to sendGroupPoll.
    if (showPollDialog.value) {
        showCreatePollDialog(
            onDismiss = { showPollDialog.value = false },
            onCreate = { question, options ->
                viewModel.sendGroupPoll(question, options)
                showPollDialog.value = false
            }
        )
    }
    // All of the open dialog's state comes from the view model. Its last callback closes the
    // dialog and then opens the random red-packet form.
    if (viewModel.redPacketVisible.value) {
        RedPacketOpenDialog(
            viewModel.openedRedPacket.value,
            viewModel.redPacketAmount.value,
            viewModel.redPacketClaimed.value,
            viewModel.redPacketLoading.value,
            viewModel.redPacketError.value,
            { viewModel.closeRedPacket() },
            { viewModel.claimRedPacket() },
            {
                viewModel.closeRedPacket()
                showRandomGroup.value = true
            }
        )
    }
    // Entry submit, update and remove go straight to view model method references; refresh and
    // close are wrapped in lambdas.
    if (viewModel.eventVisible.value) {
        GroupEventDialog(
            viewModel.activeEvent.value,
            viewModel.eventBusy.value,
            viewModel.eventError.value,
            viewModel.eventFinished.value,
            viewModel::submitEventEntry,
            viewModel::updateEventEntry,
            viewModel::removeEventEntry,
            { viewModel.refreshEvent() },
            { viewModel.closeEvent() }
        )
    }
    if (viewModel.filePreviewVisible.value) {
        // substringAfterLast falls back to the whole string when there is no '/'. Example:
        // "a/b/report.pdf" gives "report.pdf", "report.pdf" stays as is, and a null url gives
        // null.
        val url = viewModel.filePreviewUrl.value
        val fileName = url?.substringAfterLast('/', url)
        // The download lambda uses the Context read from LocalContext at the top of this screen.
        FilePreviewDialog(
            fileName,
            viewModel.filePreviewUrl.value,
            viewModel.fileDownloading.value,
            { },
            { link -> viewModel.downloadFile(context, link) },
            { viewModel.closeFilePreview() }
        )
    }
    // The form closes right after calling sendRedPacket, without waiting for a result; its button
    // is disabled while redPacketLoading is true.
    if (showRandomGroup.value) {
        showRandomGroupDialog(
            isSending = viewModel.redPacketLoading.value,
            onSend = { amount, count, type, greeting ->
                viewModel.sendRedPacket(conversation, amount, count, type, greeting)
                showRandomGroup.value = false
            },
            onDismiss = { showRandomGroup.value = false }
        )
    }
    // Fields from showRedPacketDialog go to createGroupEvent along with this conversation; the
    // form's message field arrives as the note argument.
    if (showRedPacketForm.value) {
        showRedPacketDialog(
            isCreating = viewModel.submittingForm.value,
            onCreate = { title, description, amount, count, note, hours ->
                viewModel.createGroupEvent(conversation, title, description, amount, count, note, hours)
                showRedPacketForm.value = false
            },
            onDismiss = { showRedPacketForm.value = false }
        )
    }
    // showMemberList acts as the settings dialog here: onSave calls updateGroupSettings, and
    // onAdminChange calls deleteGroup.
    if (showSettings.value) {
        showMemberList(
            isAdmin = viewModel.isGroupAdmin.value,
            threshold = viewModel.slowModeSeconds,
            announcementOnly = viewModel.announcementOnly.value,
            onSave = { seconds, announcement ->
                viewModel.updateGroupSettings(conversation, seconds, announcement)
                showSettings.value = false
            },
            onAdminChange = {
                viewModel.deleteGroup(conversation)
                showSettings.value = false
            },
            onDismiss = { showSettings.value = false }
        )
    }
}

/**
 * Group info dialog. It lists participant contacts and offers mute, info and leave to everyone,
 * and edit, photo and delete to admins. The confirmation and edit dialogs are drawn outside the
 * main Dialog, each under its own flag.
 */
@Composable
fun showContactPicker(
    viewModel: ChatViewModel,
    conversation: Conversation,
    contacts: List<User>,
    onDismiss: () -> Unit
) {
    val uid = viewModel.currentUser()?.uid ?: ""
    // Admin status here comes from conversation.adminIds, not from the view model's isGroupAdmin
    // used by the screen.
    val isAdmin = conversation.adminIds.contains(uid)
    val showEdit = remember { mutableStateOf(false) }
    val showLeave = remember { mutableStateOf(false) }
    val showInfo = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    // Read again on each recomposition from the mutedGroups flow, so the bell icon follows
    // toggleGroupMute once the view model updates that set.
    val muted = viewModel.mutedGroups.collectAsState().value.contains(conversation.id)
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.updateGroupPhoto(conversation, uri)
    }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = conversation.groupEmoji + " " + conversation.groupName,
                color = TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            if (conversation.groupDesc.isNotBlank()) {
                Text(text = conversation.groupDesc, color = TextSecondary, fontSize = 13.sp)
            }
            // Marks: " ★" for admins and " •" for the current user, so "Ann" as an admin viewing
            // her own entry reads "Ann ★ •".
            contacts.filter { u -> conversation.participantIds.contains(u.uid) }.forEach { member ->
                Text(
                    text = member.name +
                        (if (conversation.adminIds.contains(member.uid)) " ★" else "") +
                        (if (member.uid == uid) " •" else ""),
                    color = TextPrimary,
                    fontSize = 14.sp
                )
            }
            if (isAdmin) {
                TextButton(onClick = { showEdit.value = true }) { Text(text = "✏") }
                TextButton(onClick = { photoPicker.launch("image/*") }) { Text(text = "🖼") }
            }
            TextButton(onClick = { viewModel.toggleGroupMute(conversation.id) }) {
                Text(text = if (muted) "🔕" else "🔔")
            }
            TextButton(onClick = { showInfo.value = true }) { Text(text = "ℹ") }
            if (isAdmin) {
                TextButton(onClick = { showDelete.value = true }) { Text(text = "🗑") }
            }
            TextButton(onClick = { showLeave.value = true }) { Text(text = "🚪") }
            TextButton(onClick = onDismiss) { Text(text = "✕") }
        }
    }
    // Shows the raw conversation id as the info text.
    if (showInfo.value) {
        AlertDialog(
            onDismissRequest = { showInfo.value = false },
            confirmButton = { TextButton(onClick = { showInfo.value = false }) { Text(text = "✓") } },
            title = { Text(text = "ℹ") },
            text = { Text(text = conversation.id, color = TextPrimary) }
        )
    }
    // On confirm, the confirmation closes first, then deleteGroup runs, then onDismiss closes the
    // info dialog as well.
    if (showDelete.value) {
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDelete.value = false
                    viewModel.deleteGroup(conversation)
                    onDismiss()
                }) { Text(text = "🗑") }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text(text = "✕") } },
            title = { Text(text = "🗑") },
            text = { Text(text = "?") }
        )
    }
    // The remember calls sit inside the if, so the edit state is created each time the editor
    // opens and starts from the conversation's current name and description.
    if (showEdit.value) {
        val editName = remember { mutableStateOf(conversation.groupName) }
        val editDesc = remember { mutableStateOf(conversation.groupDesc) }
        Dialog(onDismissRequest = { showEdit.value = false }) {
            Column(
                modifier = Modifier.fillMaxWidth().background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedTextField(
                    value = editName.value,
                    onValueChange = { text -> editName.value = text },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = editDesc.value,
                    onValueChange = { text -> editDesc.value = text },
                    modifier = Modifier.fillMaxWidth()
                )
                // Both fields are trimmed before updateGroupInfo, then the editor closes.
                Button(onClick = {
                    viewModel.updateGroupInfo(conversation, editName.value.trim(), editDesc.value.trim())
                    showEdit.value = false
                }) { Text(text = "✓") }
            }
        }
    }
    // Same confirm pattern as delete: close the confirmation, call leaveGroup, then close the info
    // dialog through onDismiss.
    if (showLeave.value) {
        AlertDialog(
            onDismissRequest = { showLeave.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showLeave.value = false
                    viewModel.leaveGroup(conversation)
                    onDismiss()
                }) { Text(text = "🚪") }
            },
            dismissButton = { TextButton(onClick = { showLeave.value = false }) { Text(text = "✕") } },
            title = { Text(text = "🚪") },
            text = { Text(text = "?") }
        )
    }
}

/**
 * Poll bubble. Options can be tapped until the current user's uid appears in pollVoters; after
 * that, each option shows a fill bar and a percentage instead.
 */
@Composable
fun showPollMessage(
    message: Message, isMine: Boolean, uid: String,
    onVote: (Int) -> Unit, status: SendStatus
) {
    // RoundedCornerShape takes corners in the order topStart, topEnd, bottomEnd, bottomStart, so
    // the 4dp tail is bottom-end for own polls and bottom-start for others.
    val shape = if (isMine) RoundedCornerShape(18.dp, 18.dp, 4.dp, 18.dp)
                else RoundedCornerShape(18.dp, 18.dp, 18.dp, 4.dp)
    val settings = message.pollOptions
    // voted decides both whether options are clickable and whether bars and percentages are drawn.
    val voted = message.pollVoters.contains(uid)
    // Forced to at least 1, so a poll with no votes divides by 1 and every option shows 0%.
    val total = message.pollVotes.values.sum().coerceAtLeast(1)

    Box(modifier = Modifier.clip(shape)
        .background(if (isMine) Accent.copy(alpha = 0.1f) else Color.White.copy(alpha = 0.92f))
        .border(1.5.dp, if (isMine) Accent.copy(alpha = 0.5f) else BorderColor, shape)
        .padding(14.dp)
        .widthIn(min = 230.dp, max = 290.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "📊", fontSize = 18.sp)
                Text(
                    text = StringManager.get("grp_poll_badge"),
                    color = Accent,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp
                )
                // Raw sum, so an unvoted poll reads "0" with the plural key; the singular key is
                // used only for exactly 1.
                val votes = message.pollVotes.values.sum()
                Text(
                    text = "· $votes " + StringManager.get(if (votes != 1) "grp_vote_plural" else "grp_vote_singular"),
                    color = TextSecondary,
                    fontSize = 10.sp
                )
            }
            Text(text = message.pollQuestion, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)

            // Vote counts are keyed by the option index as a string ("0", "1", …); a missing key
            // counts as 0.
            settings.forEachIndexed { idx, opt ->
                val optVotes = message.pollVotes[idx.toString()] ?: 0
                // Example: 3 of 4 votes gives 75f and a bar filling 0.75 of the width; 2 of 3
                // gives 66.67, shown as "66%" because toInt truncates.
                val pct = optVotes * 100f / total
                Box(modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(ChatBackground)
                    .border(1.5.dp, BorderColor, RoundedCornerShape(10.dp))
                    .clickable(enabled = !voted) { onVote(idx) }) {
                    // The bar is drawn first inside the Box, so the option Row is layered on top
                    // of it.
                    if (voted) {
                        Box(modifier = Modifier.fillMaxWidth(pct / 100f)
                            .height(42.dp)
                            .background(Accent.copy(alpha = 0.18f), RoundedCornerShape(10.dp)))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 11.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = opt,
                            modifier = Modifier.weight(1f),
                            color = TextPrimary,
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (voted) {
                            Text(
                                text = "${pct.toInt()}%",
                                color = TextSecondary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }

            Text(text = if (voted) StringManager.get("grp_you_voted")
                            else StringManager.get("grp_tap_to_vote"), color = TextSecondary, fontSize = 11.sp)
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Built from timestamp seconds times 1000 and formatted with the shared HH:mm
                // formatter.
                Text(
                    text = timeFormat.format(Date(message.timestamp.seconds * 1000)),
                    color = TextSecondary,
                    fontSize = 10.sp
                )
                // Delivery state of the poll for its sender
                if (isMine) {
                    // PENDING and FAILED win over the read and delivered flags; read beats
                    // delivered; SENDING shows only when neither flag is set; anything else gets a
                    // single tick. Example: FAILED with read true shows "❗".
                    when {
                        status == SendStatus.PENDING -> Text(text = "⌛", color = TextSecondary, fontSize = 10.sp)
                        status == SendStatus.FAILED -> Text(text = "❗", color = Color(0xFFE53935), fontSize = 10.sp)
                        message.read -> Text(text = "✓✓", color = readColor, fontSize = 10.sp)
                        message.delivered -> Text(text = "✓✓", color = deliveredColor, fontSize = 10.sp)
                        status == SendStatus.SENDING -> Text(text = "⏱", color = sendingColor, fontSize = 10.sp)
                        else -> Text(text = "✓", color = sendingColor, fontSize = 10.sp)
                    }
                }
            }
        }
    }
}

/**
 * Red packet bubble: the whole bubble is clickable and calls onClick, which the screen maps to
 * openRedPacket. Only the gradient depends on isMine; the 4dp tail corner is bottom-end on both
 * sides.
 */
@Composable
fun showRedPacketMessage(message: Message, isMine: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(18.dp, 18.dp, 4.dp, 18.dp)
    val brush = if (isMine) Brush.linearGradient(listOf(Accent.copy(alpha = 0.92f), Color(0xEE9C94FF)))
                else Brush.linearGradient(listOf(Color(0xFFF5A623), Color(0xFFE8743B)))
    Box(modifier = Modifier.widthIn(min = 230.dp, max = 290.dp).clip(shape)
        .background(brush)
        .clickable(onClick = onClick)
        .padding(14.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(48.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.25f)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "🧧", fontSize = 24.sp)
            }
            Column {
                // A blank message text falls back to the default title, which may wrap to two
                // lines.
                Text(
                    text = if (message.text.isBlank()) "🎉 Red Packet!" else message.text,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The share suffix appears only above 1: 5 claims shows "Tap to open · 5 shares",
                // and 1 shows just "Tap to open".
                Text(
                    text = "Tap to open${
                        if (message.redPacketMaxClaims > 1) " · ${message.redPacketMaxClaims} shares" else ""}",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Settings form that copies the incoming values into local state. Non-admins see the switch and
 * field disabled, have no delete action and cannot save; admins save both values through onSave.
 */
@Composable
fun showMemberList(
    isAdmin: Boolean,
    threshold: Int,
    announcementOnly: Boolean,
    onSave: (Int, Boolean) -> Unit,
    onAdminChange: () -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no keys, so a change to threshold or announcementOnly while the dialog is open
    // does not reset what is shown.
    val slowMode = remember { mutableStateOf(threshold) }
    val announcement = remember { mutableStateOf(announcementOnly) }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "📢", modifier = Modifier.weight(1f))
                Switch(
                    checked = announcement.value,
                    onCheckedChange = { checked -> announcement.value = checked },
                    enabled = isAdmin
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "🐢", modifier = Modifier.weight(1f))
                // Example: "12a" gives 12; "" gives 0, so the field shows "0"; a digit run past
                // Int range gives null, so 0. Because the field always shows slowMode.toString(),
                // typing "5" after "0" yields "05", which parses to 5.
                OutlinedTextField(
                    value = slowMode.value.toString(),
                    onValueChange = { text -> slowMode.value = text.filter { c -> c.isDigit() }.toIntOrNull() ?: 0 },
                    modifier = Modifier.weight(1f),
                    enabled = isAdmin
                )
            }
            // The delete action appears only for admins and runs onAdminChange.
            if (isAdmin) {
                TextButton(onClick = onAdminChange) { Text(text = "🗑") }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(text = "✕") }
                // Save sends the slow-mode seconds and the announcement flag together.
                Button(
                    onClick = { onSave(slowMode.value, announcement.value) },
                    enabled = isAdmin
                ) { Text(text = "✓") }
            }
        }
    }
}

@Composable
fun showMessageBubble(
    message: Message,
    isMine: Boolean,
    members: List<User>,
    status: SendStatus
) {
    val shape = if (isMine) RoundedCornerShape(18.dp, 18.dp, 4.dp, 18.dp)
                else RoundedCornerShape(18.dp, 18.dp, 18.dp, 4.dp)
    // The other-side brush repeats one color, giving a flat fill while both branches stay of type
    // Brush.
    val brush = if (isMine) Brush.linearGradient(listOf(Accent.copy(alpha = 0.92f), Color(0xEE9C94FF)))
                else Brush.linearGradient(listOf(Color.White.copy(alpha = 0.88f), Color.White.copy(alpha = 0.88f)))
    val borderColor = if (isMine) Accent.copy(alpha = 0.3f) else BorderColor.copy(alpha = 0.5f)
    Box(modifier = Modifier
        .clip(shape)
        .background(brush)
        .border(1.dp, borderColor, shape)
        .padding(13.dp, 9.dp)) {
        Column {
            // Sender name (other users only). Priority: stored senderName →
            // members list lookup → empty
            val senderName = message.senderName.takeIf { n -> n.isNotBlank() }
                ?: members.firstOrNull { u -> u.uid == message.senderId }?.name
                ?: ""
            // The name shows only on others' messages; own bubbles skip it even when senderName is
            // set.
            if (!isMine && senderName.isNotBlank()) {
                Text(
                    text = senderName,
                    color = Accent,
                    fontSize = (chatFontSize() - 6f).sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = chatFontFamily()
                )
            }
            // Message text — with @mentions highlighted
            val text = message.text
            // Mentions are white on own bubbles and accent-colored on others.
            val mentionColor = if (isMine) Color.White else Accent
            val annotated = buildAnnotatedString {
                // Scans character by character. At each '@', the first member whose name follows
                // is emitted in bold and skipped; otherwise the character is copied. Example: "hi
                // @Bo!" with member "Bo" gives "hi ", then bold "@Bo", then "!". The match is
                // case-sensitive, and list order wins: with "Al" listed before "Alice", "@Alice"
                // highlights only "@Al".
                var i = 0
                while (i < text.length) {
                    if (text[i] == '@') {
                        val mentioned = members.firstOrNull { u -> text.startsWith(u.name, i + 1) }
                        if (mentioned != null) {
                            withStyle(SpanStyle(color = mentionColor, fontWeight = FontWeight.Bold)) {
                                append("@" + mentioned.name)
                            }
                            // Moves past the '@' and the name, so the name's characters are not
                            // scanned again.
                            i += mentioned.name.length + 1
                            continue
                        }
                    }
                    // Characters that are not '@', or an '@' followed by no member name, are
                    // copied as they are.
                    append(text[i])
                    i++
                }
            }
            // Line height is the chat font size plus 6, keeping the spacing in step with the
            // user's font size.
            Text(
                text = annotated,
                color = if (isMine) Color.White else TextPrimary,
                fontSize = chatFontSize().sp,
                fontFamily = chatFontFamily(),
                lineHeight = (chatFontSize() + 6f).sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Timestamp + status
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Timestamp and tick size sit 7 below the chat font size.
                val smallSize = (chatFontSize() - 7f).sp
                Text(
                    text = timeFormat.format(Date((message.timestamp.seconds * 1000L))),
                    color = if (isMine) Color.White.copy(alpha = 0.7f) else TextSecondary,
                    fontSize = smallSize,
                    fontFamily = chatFontFamily()
                )
                // Mark tick for own messages
                if (isMine) {
                    // Same status order as in showPollMessage: PENDING and FAILED win over read
                    // and delivered flags, and read beats delivered.
                    when {
                        status == SendStatus.PENDING -> Text(text = "⌛", color = TextSecondary, fontSize = smallSize)
                        status == SendStatus.FAILED -> Text(text = "❗", color = Color(0xFFE53935), fontSize = smallSize)
                        message.read -> Text(text = "✓✓", color = readColor, fontSize = smallSize)
                        message.delivered -> Text(text = "✓✓", color = deliveredColor, fontSize = smallSize)
                        status == SendStatus.SENDING -> Text(text = "⏱", color = sendingColor, fontSize = smallSize)
                        else -> Text(text = "✓", color = sendingColor, fontSize = smallSize)
                    }
                }
            }
        }
    }
}

/**
 * Red packet form: amount, share count and greeting go to onSend together with the value of type,
 * which also titles the dialog.
 */
@Composable
fun showRandomGroupDialog(
    isSending: Boolean,
    onSend: (Long, Int, String, String) -> Unit,
    onDismiss: () -> Unit
) {
    val amountText = remember { mutableStateOf("") }
    val count = remember { mutableStateOf("5") }
    // Shown in the header and passed as the type argument; nothing in this dialog changes it.
    val type = remember { mutableStateOf("GROUP_RANDOM") }
    val greeting = remember { mutableStateOf("") }

    // Only the digits of the typed amount and share count are used
    val amount = amountText.value.filter { c -> c.isDigit() }.toLongOrNull() ?: 0L
    // Worked values: "1,500" gives 1500 for the amount; the default "5" gives 5 shares; text with
    // no digits, or digits past the type's range, gives 0.
    val shares = count.value.filter { c -> c.isDigit() }.toIntOrNull() ?: 0

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
                .background(SurfaceColor, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = "🧧 " + type.value, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // Fields in order: amount, share count, greeting; each writes back to its own state.
            listOf(amountText, count, greeting).forEach { field ->
                OutlinedTextField(
                    value = field.value,
                    onValueChange = { text -> field.value = text },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(text = "✕") }
                // The greeting is trimmed; the button is disabled while isSending is true.
                Button(
                    onClick = { onSend(amount, shares, type.value, greeting.value.trim()) },
                    enabled = !isSending
                ) { Text(text = "✓") }
            }
        }
    }
}

/**
 * Writes value into the given Boolean state, which recomposes anything that reads it.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
