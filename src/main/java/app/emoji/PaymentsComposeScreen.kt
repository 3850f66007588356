/*
 * Stateless Compose building blocks, grouped in one object, for payments, chat, music search,
 * moderation and item-editing screens. Every composable reads and writes MutableState or State
 * holders that its caller passes in, so the caller owns all screen state and recomposition follows
 * the caller's changes. Data goes out in two ways: through callback lambdas, or through
 * ChatViewModel and helpers such as markCallsSeen, shareQrCode, saveQrToGallery and
 * exportTransactionHistory. No call order is needed between these composables; each can be placed
 * on its own, as long as the caller keeps its state holders alive across recompositions.
 */
package app.emoji

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.chat.ChatTheme.accent
import app.chat.ChatTheme.surfaceColor as barBackground
import app.chat.ChatTheme.textPrimary as barContent
import app.chat.GlassGradientBrush as brandGradient
import app.chat.DividerColor as disabledFill
import app.chat.glassPanelDefault as glassCard
import app.chat.localized
import app.chat.ChatTheme.borderColor as outlineColor
import app.chat.ChatTheme.textPrimary
import app.chat.ChatTheme.textSecondary
import app.chat.ChatTheme.surfaceColor as topBarColor
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.MusicSearchResult as MusicTrack
import fontscale.scaledSp

/**
 * Compose functions are named in PascalCase, which the Kotlin function-naming lint would flag, so
 * the warning is suppressed for the whole object.
 */
@Suppress("FunctionName")
object PaymentsComposeScreen {

    /**
     * Search box plus a result area that shows exactly one of four states: spinner, error text,
     * empty message or result list. The panel only edits searchQuery and never starts a search
     * itself. The owner of the state holders must react to query changes and fill isSearching,
     * error and results. A picked track reaches onSelect through musicResultItems.
     */
    @Composable
    fun MusicSearchPanel(
        onSelect: (MusicTrack, Int) -> Unit,
        searchQuery: MutableState<String>,
        isSearching: MutableState<Boolean>,
        error: MutableState<String>,
        results: MutableState<List<MusicTrack>>
    ) {
        // Caps the panel at 420dp so a long result list scrolls inside the LazyColumn instead of
        // pushing the surrounding layout off screen.
        Column(modifier = Modifier.heightIn(max = 420.dp)) {
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Search songs") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            Spacer(Modifier.height(10.dp))
            // The branch order sets priority. While isSearching is true the spinner hides any
            // stale error or results. An error that is not blank wins over results. The empty
            // message appears whenever the list is empty and neither of the first two holds, which
            // includes the moment before any search has run.
            if (isSearching.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }
            } else if (error.value.isNotBlank()) {
                // Error text is shown verbatim from the error holder, so the caller decides its
                // wording.
                Text(
                    error.value,
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = Color(0xFFE53935),
                    fontSize = 13.sp
                )
            } else if (results.value.isEmpty()) {
                Text(
                    "No songs found — try another search.",
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = textSecondary,
                    fontSize = 13.sp
                )
            } else {
                // Results render lazily, so only visible rows are composed even when the list is
                // long.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    musicResultItems(results, onSelect)
                }
            }
        }
    }

    /**
     * App bar for a detail view. The same titleState is handed to both DetailTitle and
     * DetailActions, so an action that changes it is reflected in the title on the next
     * recomposition. The state holders are star-projected, so this function never reads their
     * values itself.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DetailTopBar(
        titleState: MutableState<*>,
        onBack: () -> Unit,
        scope: CoroutineScope,
        context: Context,
        actionState: MutableState<*>
    ) {
        // Uses the Material surface color, unlike EditorTopBar, which takes its container color
        // from the chat theme.
        TopAppBar(
            title = { DetailTitle(titleState) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            },
            actions = { DetailActions(scope, context, actionState, titleState) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        )
    }

    /**
     * Form fields bound two-way to caller-owned holders. Every keystroke or toggle writes straight
     * into the matching MutableState, with no validation or trimming here.
     */
    @Composable
    fun ItemEditorFields(
        title: MutableState<String>,
        subtitle: MutableState<String>,
        description: MutableState<String>,
        sortOrder: MutableState<String>,
        active: MutableState<Boolean>
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") },
                placeholder = { Text("Title") },
                singleLine = true
            )
            OutlinedTextField(
                value = subtitle.value,
                onValueChange = { subtitle.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Subtitle") },
                placeholder = { Text("Subtitle") },
                maxLines = 3
            )
            OutlinedTextField(
                value = description.value,
                onValueChange = { description.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Description") },
                placeholder = { Text("Description") },
                maxLines = 5,
                minLines = 3
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // sortOrder stays a String. The Number keyboard only suggests digits and does not
                // stop other characters or empty input, so whoever saves the form must parse it
                // and handle failures.
                OutlinedTextField(
                    value = sortOrder.value,
                    onValueChange = { sortOrder.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("Sort order") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Active", fontSize = 14.sp)
                    Switch(
                        checked = active.value,
                        onCheckedChange = { active.value = it },
                        colors = SwitchDefaults.colors(checkedTrackColor = Color(0xFF00D4AA))
                    )
                }
            }
        }
    }

    /**
     * Tab row for the chat area. It derives badge counts from the view model's flows and hands
     * them to ChatTabs. Because collectAsState subscribes during composition, a new conversation
     * or call-history emission recomposes the bar and recomputes the counts.
     */
    @Composable
    fun ChatTabsBar(
        requests: List<*>,
        viewModel: ChatViewModel,
        selectedTab: MutableState<Int>,
        onOpenRequests: () -> Unit,
        onOpenCalls: () -> Unit
    ) {
        // Requests are only counted, so the element type does not matter here.
        val requestCount = requests.size
        // Falls back to an empty string when no user is signed in, so the lookups below still run
        // without a null check.
        val myUid = viewModel.getSignedInUser()?.uid ?: ""
        val conversations = viewModel.conversations.collectAsState().value
        // Conversations that still have unread messages for the current user
        val unreadChats = conversations.count { (it.unreadCounts[myUid] ?: 0L) > 0L }
        val calls = viewModel.callHistory.collectAsState()
        // A call counts only if it was incoming to this user, ended as "declined" or "missed", and
        // was created after the last-seen mark. For example, with lastCallsSeenAt at 4000, a
        // missed incoming call at 5000 counts, one at 3000 does not, and outgoing calls never
        // count.
        val missedCalls = calls.value.count {
            it.calleeUid == myUid &&
                (it.status == "declined" || it.status == "missed") &&
                it.createdAtMillis > viewModel.lastCallsSeenAt.value
        }
        // Keyed on both the selected tab and the call list. The effect restarts, cancelling any
        // run still in progress, whenever the user switches tabs or new call history arrives. That
        // gives markCallsSeen the chance to move the seen mark while the calls tab is open.
        LaunchedEffect(selectedTab.value, calls.value) {
            markCallsSeen(viewModel, selectedTab)
        }
        ScrollableTabRow(
            selectedTabIndex = selectedTab.value,
            containerColor = barBackground,
            contentColor = barContent,
            edgePadding = 12.dp,
            indicator = { tabPositions ->
                TabRowDefaults.run {
                    // Places the indicator under the selected tab. tabPositions is indexed
                    // directly by selectedTab, so the selected index has to be one of the tabs
                    // ChatTabs emits.
                    SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTab.value]))
                }
            },
            tabs = {
                ChatTabs(requestCount, unreadChats, onOpenRequests, onOpenCalls, viewModel, selectedTab)
            }
        )
    }

    /**
     * Bottom-sheet card that shows the user's payment QR code and handle. Two contexts are taken
     * on purpose: context is used for saving the QR image on long-press, and activityContext for
     * sharing. The card closes only by setting showSheet to false, which the caller must observe.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun RequestMoneyCard(
        viewModel: ChatViewModel,
        activityContext: Context,
        qrBitmap: Bitmap?,
        context: Context,
        showSheet: MutableState<Boolean>
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .navigationBarsPadding()
                .glassCard(24.dp, Color.White.copy(alpha = 0.97f), Color.White.copy(alpha = 0.94f))
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .background(brandGradient),
                    contentAlignment = Alignment.Center
                ) {
                    Text("\ud83d\udcf2", fontSize = 36.sp)
                }
                Text(
                    localized("pay_request_money_title"),
                    color = textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    localized("pay_request_show_get_paid"),
                    color = textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                // The fixed 180dp frame keeps the card from jumping in size when the spinner is
                // replaced by the 168dp QR image.
                Box(
                    modifier = Modifier
                        .size(180.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .border(2.dp, accent.copy(alpha = 0.3f), RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A null bitmap is treated as still loading, so a spinner shows until the
                    // caller supplies the image.
                    if (qrBitmap != null) {
                        // combinedClickable is used for the long-press save. The empty onClick
                        // means a plain tap does nothing.
                        Image(
                            qrBitmap.asImageBitmap(),
                            "Your Lumo Wallet QR code",
                            modifier = Modifier
                                .size(168.dp)
                                .combinedClickable(
                                    onLongClick = { saveQrToGallery(context, qrBitmap) },
                                    onClick = {}
                                )
                        )
                    } else {
                        CircularProgressIndicator(modifier = Modifier.size(28.dp), color = accent)
                    }
                }
                // Handle derived from the display name, "me" when no name is known
                val handle = viewModel.getSignedInUser()?.name?.let { name ->
                    name.lowercase(Locale.ROOT).replace(" ", "_").take(16)
                } ?: "me"
                // Lowercasing uses Locale.ROOT, so the result does not change with the device
                // language. Only spaces become underscores, and the result is cut to 16
                // characters. For example, "Northern Lights Studio" becomes "northern_lights_".
                Text(
                    "@" + handle,
                    color = accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The whole gradient box is the tap target. shareQrCode also receives showSheet,
                // so sharing can control the sheet's visibility.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(brandGradient)
                        .clickable { shareQrCode(showSheet, activityContext, viewModel) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        localized("pay_share_qr"),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Close only flips the shared flag. Removing the sheet happens where showSheet is
                // read.
                TextButton(onClick = { showSheet.value = false }) {
                    Text("Close")
                }
            }
        }
    }

    /**
     * Lists export ranges as label and period pairs. Tapping a row passes its period value
     * unchanged to exportTransactionHistory, together with the scope, context and exportState. The
     * view model's isExportingHistory flag drives both the row lock and the progress row.
     */
    @Composable
    fun ExportHistoryCard(
        ranges: List<Pair<String, Long>>,
        viewModel: ChatViewModel,
        scope: CoroutineScope,
        context: Context,
        exportState: MutableState<*>
    ) {
        Box(
            modifier = Modifier.glassCard(
                20.dp,
                Color.White.copy(alpha = 0.97f),
                Color.White.copy(alpha = 0.94f),
                20.dp
            )
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    "Download transaction history",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Rows render in the order the caller's list gives. Duplicate labels simply appear
                // twice.
                ranges.forEach { (label, period) ->
                    Text(
                        label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !viewModel.isExportingHistory.value) {
                                exportTransactionHistory(period, scope, exportState, viewModel, context)
                            }
                            .padding(vertical = 12.dp),
                        color = textPrimary,
                        fontSize = 15.sp
                    )
                }
                if (viewModel.isExportingHistory.value) {
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                        Text(
                            "Preparing your export\u2026",
                            color = textSecondary,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Form for a moderation action. It always asks for a reason, and for "kyc_verify" it also asks
     * for a tier. Values land in caller-owned holders: the tier is stored as the string "1", "2"
     * or "3", and the reason as free text.
     */
    @Composable
    fun ModerationReasonForm(
        message: String,
        action: MutableState<String>,
        tier: MutableState<String>,
        reason: MutableState<String>,
        busy: MutableState<Boolean>
    ) {
        Column {
            Text(message, color = textSecondary, fontSize = 13.sp)
            // The tier chips exist only for the "kyc_verify" action. Switching to another action
            // hides them but leaves tier at its last value.
            if (action.value == "kyc_verify") {
                Text("Tier (1\u20133):", fontSize = Modifier.scaledSp(12), fontWeight = FontWeight.Medium)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(1, 2, 3).forEach { level ->
                        FilterChip(
                            selected = tier.value == level.toString(),
                            onClick = { tier.value = level.toString() },
                            label = { Text("$level") }
                        )
                    }
                }
            }
            Text(
                "Reason (stored in the audit trail):",
                fontSize = Modifier.scaledSp(12),
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(6.dp))
            // Disabled while busy is true, so the reason cannot change during a submit.
            OutlinedTextField(
                value = reason.value,
                onValueChange = { reason.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value,
                placeholder = { Text("Reason") },
                minLines = 2
            )
        }
    }

    /**
     * Cancel and confirm buttons whose look follows one ready flag. When ready is false, a hint
     * slides in, the confirm button is disabled and shows the disabled colors, and ConfirmLabel
     * receives the same flag. The colors arrive as State so the caller can animate them without
     * rebuilding the callbacks.
     */
    @Composable
    fun ConfirmActionBar(
        ready: State<Boolean>,
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
        containerColor: State<Color>,
        contentColor: State<Color>
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The hint animates in and out by fading and resizing vertically, so the buttons below
            // shift smoothly instead of jumping.
            AnimatedVisibility(
                visible = !ready.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                Text("Not ready yet", color = textSecondary, fontSize = 13.sp)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Cancel never depends on ready and stays tappable at all times.
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = textPrimary),
                    border = BorderStroke(1.dp, outlineColor)
                ) {
                    Text("Cancel")
                }
                // The weights 1 and 1.2 split the row width left after the 12dp gap into about 45%
                // for Cancel and 55% for Confirm.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .weight(1.2f)
                        .height(52.dp),
                    enabled = ready.value,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = containerColor.value,
                        contentColor = contentColor.value,
                        disabledContainerColor = disabledFill,
                        disabledContentColor = textSecondary
                    )
                ) {
                    ConfirmLabel(ready)
                }
            }
        }
    }

    /**
     * Editor app bar with a fixed "Edit" title. Both state holders, the scope and itemId go only
     * to EditorActions, which decides what the action buttons do with them.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun EditorTopBar(
        onBack: () -> Unit,
        scope: CoroutineScope,
        itemId: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) {
        TopAppBar(
            title = { Text("Edit") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            },
            actions = { EditorActions(firstState, secondState, scope, itemId) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = topBarColor)
        )
    }
}
