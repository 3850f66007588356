/*
 * Draws two Compose screens: an admin dashboard that switches between ten panels by tab index, and
 * the input bar under a chat conversation. Neither composable holds its own state. The caller
 * passes in every MutableState and list, and the ViewModel exposes the loading flags, flagged
 * items and stats. Each composable reads those holders to decide what to draw and writes to them
 * from click handlers. The same holders are handed on unchanged to the row builders and click
 * helpers, so a change made by any of them shows up here on the next recomposition.
 */
package app.chat.ui2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import java.text.SimpleDateFormat

/**
 * Full-screen admin panel driven by `selectedTab`: the tab row and the body below it both read
 * `selectedTab.value`, so one write to it moves the indicator and swaps the panel together.
 * Indexes 0 to 8 map to flagged items, pending ads, transaction search, stats, reviews, seller
 * applications, doctor applications, drug safety reports and security alerts, and every other
 * value falls through to disputes. The caller owns every list and dialog holder, and these are
 * only passed through to the row builders. That means the caller also controls loading them and
 * clearing them.
 */
@Composable
fun AdminDashboardScreen(
    viewModel: ChatViewModel,
    dateFormat: SimpleDateFormat,
    pendingAds: MutableState<List<Any>>,
    reviews: MutableState<List<Any>>,
    sellerApplications: MutableState<List<Any>>,
    doctorApplications: MutableState<List<Any>>,
    drugSafetyReports: MutableState<List<Any>>,
    securityAlerts: MutableState<List<Any>>,
    disputes: MutableState<List<Any>>,
    onClose: () -> Unit,
    selectedTab: MutableState<Int>,
    flaggedActionTarget: MutableState<*>,
    flaggedActionDialog: MutableState<*>,
    adActionTarget: MutableState<*>,
    adActionDialog: MutableState<*>,
    transactionQuery: MutableState<String>,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(0.dp),
        color = ChatTheme.backgroundColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ) {
            // `SpaceBetween` places the title block at the start and the close button at the far
            // end of the header.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = "\uD83D\uDEE1\uFE0F Admin Dashboard",
                        color = ChatTheme.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "Transactions, ad moderation, and user management",
                        color = ChatTheme.textSecondary,
                        fontSize = 12.sp,
                    )
                }
                // `onClose` is called as-is, so hiding the dashboard and any cleanup are left to
                // the caller.
                IconButton(onClick = onClose) {
                    AdminCloseIcon()
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // `edgePadding` of 0 dp lines the first tab up with the 20 dp content padding instead
            // of adding more inset; tab contents and their click handling come from
            // `AdminDashboardTabs`.
            ScrollableTabRow(
                selectedTabIndex = selectedTab.value,
                containerColor = ChatTheme.backgroundColor,
                contentColor = ChatTheme.accent,
                edgePadding = 0.dp,
            ) {
                // Receives `selectedTab` together with the same lists the panels below use, so tab
                // labels and the body read from one source.
                AdminDashboardTabs(
                    selectedTab,
                    viewModel,
                    pendingAds,
                    reviews,
                    sellerApplications,
                    doctorApplications,
                    drugSafetyReports,
                    securityAlerts,
                    disputes,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The `else` branch catches every index not listed, so 9, 10 or a negative value all
            // show the disputes panel.
            when (selectedTab.value) {
                0 -> {
                    // The loading flag is checked before emptiness, so a spinner replaces the list
                    // during a reload even when `flaggedItems` still holds earlier entries.
                    if (viewModel.isLoadingFlagged.value) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    } else if (viewModel.flaggedItems.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "Nothing flagged right now \uD83C\uDF89",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        // `flaggedItemRows` runs inside the `LazyColumn` builder, so it adds lazy
                        // items rather than drawing directly; the dialog holders it receives are
                        // the ones passed into this screen.
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            flaggedItemRows(viewModel, dateFormat, flaggedActionTarget, flaggedActionDialog)
                        }
                    }
                }
                1 -> {
                    // This panel has no loading flag, so an empty list shows the "nothing waiting"
                    // message even while a fetch is still in progress.
                    if (pendingAds.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No ads waiting for review \uD83C\uDF89",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            pendingAdRows(pendingAds, adActionTarget, adActionDialog, viewModel)
                        }
                    }
                }
                2 -> {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Every keystroke is written straight to `transactionQuery`, and the
                        // trailing button gets the same holder, so it reads whatever text is
                        // current when tapped.
                        OutlinedTextField(
                            value = transactionQuery.value,
                            onValueChange = { transactionQuery.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { TransactionSearchLabel() },
                            trailingIcon = { TransactionSearchButton(viewModel, transactionQuery) },
                            singleLine = true,
                            shape = RoundedCornerShape(14.dp),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // While a search runs, the spinner sits in a padded box rather than
                        // filling the screen, so the search field above stays visible and
                        // editable.
                        if (viewModel.isSearchingTransactions.value) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(20.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator()
                            }
                        } else {
                            // No empty-state branch exists here, so a search with no matches
                            // leaves the area below the field blank.
                            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                transactionRows(viewModel)
                            }
                        }
                    }
                }
                3 -> {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Both values are read up front. A spinner appears only when loading with
                        // no stats yet, so a refresh over existing stats keeps the cards on
                        // screen.
                        val isLoadingStats = viewModel.isLoadingAdminStats.value
                        val adminStats = viewModel.adminStats
                        if (isLoadingStats && adminStats.value == null) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        } else if (adminStats.value == null) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Text(
                                    text = "Couldn't load stats",
                                    color = ChatTheme.textSecondary,
                                    fontSize = 14.sp,
                                )
                            }
                        } else {
                            // The two branches above cover every null case for this composition,
                            // so the `!!` only runs once a value is present.
                            val stats = adminStats.value!!
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = "Overview",
                                    color = ChatTheme.textPrimary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                // During a refresh `isLoadingAdminStats` turns true, but
                                // `adminStats` is not null, so the first branch is skipped and the
                                // cards stay visible until new values arrive.
                                TextButton(
                                    onClick = { viewModel.refreshAdminStats() },
                                    modifier = Modifier.height(32.dp),
                                ) {
                                    RefreshStatsLabel()
                                }
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            // Each `StatCard` takes a label, a preformatted value and a color; the
                            // revenue card also takes a fourth subtitle string for today's figure.
                            // Revenue in kobo is divided by 100 with integer division, so
                            // 123456789 becomes 1234567, and `%,d` groups it as 1,234,567 under
                            // the default locale. The leftover 89 kobo are dropped rather than
                            // rounded.
                            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                                // Counts are shown with plain `toString`, so no thousands
                                // separators are added, unlike the revenue card.
                                StatCard("Users onboarded", stats.totalUsers.toString(), ChatTheme.accent)
                                StatCard(
                                    "Successful transactions today",
                                    stats.dailySuccessfulTransactions.toString(),
                                    ChatTheme.Success,
                                )
                                StatCard(
                                    "Failed transactions today",
                                    stats.dailyFailedTransactions.toString(),
                                    ChatTheme.error,
                                )
                                // Revenue is held in minor units and shown in whole naira.
                                StatCard(
                                    "Platform revenue (all-time)",
                                    "\u20a6" + String.format("%,d", stats.platformRevenueKobo / 100),
                                    ChatTheme.highlightColor,
                                    "\u20a6" + String.format("%,d", stats.todayPlatformRevenueKobo / 100) + " today",
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            // `asOf` is appended as it comes from the stats object; the
                            // `dateFormat` passed into this screen is not applied to it.
                            Text(
                                text = "As of " + stats.asOf,
                                color = ChatTheme.textSecondary,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
                4 -> {
                    // Only the reviews and flagged panels pass `dateFormat`, so those row builders
                    // are where dates get formatted.
                    if (reviews.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No reviews submitted yet",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            reviewRows(reviews, dateFormat)
                        }
                    }
                }
                // Tabs 5 through 8 and the fallback share one pattern: an empty-state message,
                // otherwise a `LazyColumn` with 10 dp spacing whose row builder receives the
                // ViewModel so each row can act on its item.
                5 -> {
                    if (sellerApplications.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No pending seller applications",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            sellerApplicationRows(sellerApplications, viewModel)
                        }
                    }
                }
                6 -> {
                    if (doctorApplications.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No pending doctor applications",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            doctorApplicationRows(doctorApplications, viewModel)
                        }
                    }
                }
                7 -> {
                    if (drugSafetyReports.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No pending drug safety reports",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            drugSafetyReportRows(drugSafetyReports, viewModel)
                        }
                    }
                }
                8 -> {
                    if (securityAlerts.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No unreviewed security alerts",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            securityAlertRows(securityAlerts, viewModel)
                        }
                    }
                }
                else -> {
                    // Shown for every tab index not matched above, not only the last tab.
                    if (disputes.value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                text = "No open disputes",
                                color = ChatTheme.textSecondary,
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            disputeRows(disputes, viewModel)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the message composer: an optional suggestion line above a row holding a payment button, a
 * rounded pill with attachment, emoji and text controls, and a round action button. That action
 * button sends text, shows a recording timer, or starts recording. Tap and long-press on it go to
 * `sendOrStopRecording` and `startVoiceRecording`, and the state holders those need are passed
 * straight through. The experimental opt-in is required because `combinedClickable` is used for
 * the long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatInputBar(
    viewModel: ChatViewModel,
    messageText: MutableState<String>,
    user: User,
    context: Context,
    audioPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    showPaymentSheet: MutableState<Boolean>,
    attachMenuExpanded: MutableState<Boolean>,
    galleryLauncher: ManagedActivityResultLauncher<String, *>,
    fileLauncher: ManagedActivityResultLauncher<String, *>,
    showCamera: MutableState<Boolean>,
    emojiPickerVisible: MutableState<Boolean>,
    isRecording: MutableState<Boolean>,
    recorderState: MutableState<*>,
    recordingFile: MutableState<*>,
    replyTarget: MutableState<*>,
    recordingSeconds: MutableState<Int>,
) {
    Column {
        // `replyToState` is read as a completion to show after the current text. With text "See
        // you" and suggestion " tomorrow" the line reads "✨ See you tomorrow", since the two are
        // joined with no separator added. Tapping it hands both to `acceptReplySuggestion`.
        val suggestion = viewModel.replyToState.value
        if (suggestion != null) {
            Text(
                text = "\u2728 " + messageText.value + suggestion,
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 2.dp)
                    .clickable { acceptReplySuggestion(suggestion, viewModel, messageText) },
                color = ChatTheme.Primary.copy(alpha = 0.5f),
                fontSize = 12.sp,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The payment button is omitted when the other user's `uid` equals "win_ai_assistant";
            // the same comparison hides the file picker further down.
            if (user.uid != "win_ai_assistant") {
                // Tapping only sets `showPaymentSheet` to true. Nothing here sets it back to
                // false, so whoever shows the sheet has to reset it.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(Color(0xFF075E54))
                        .clickable { showPaymentSheet.value = true },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "\u20a6",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // `weight(1f)` gives this pill all the width left after the 42 dp payment button, the
            // 48 dp action button and the 6 dp gaps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color.White.copy(alpha = 0.86f))
                    .border(0.5.dp, ChatTheme.Border, RoundedCornerShape(24.dp))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // When expanded, the single attach icon is replaced by camera, gallery and
                    // file buttons. Each helper receives `attachMenuExpanded`, and this composable
                    // only ever sets it to true, never back to false.
                    if (attachMenuExpanded.value) {
                        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                            IconButton(
                                onClick = { openCamera(attachMenuExpanded, showCamera) },
                                modifier = Modifier
                                    .size(38.dp)
                                    .clip(CircleShape),
                            ) {
                                CameraAttachIcon()
                            }
                            IconButton(
                                onClick = { launchGallery(galleryLauncher, attachMenuExpanded) },
                                modifier = Modifier
                                    .size(38.dp)
                                    .clip(CircleShape),
                            ) {
                                GalleryAttachIcon()
                            }
                            if (user.uid != "win_ai_assistant") {
                                IconButton(onClick = { launchFilePicker(fileLauncher, attachMenuExpanded) }) {
                                    FileAttachIcon()
                                }
                            }
                        }
                    } else {
                        IconButton(
                            onClick = { attachMenuExpanded.value = true },
                            modifier = Modifier.size(38.dp),
                        ) {
                            AttachMenuIcon()
                        }
                    }
                    // Flips the picker flag, and `EmojiToggleIcon` reads the same holder so its
                    // icon can follow the current state.
                    IconButton(
                        onClick = { emojiPickerVisible.value = !emojiPickerVisible.value },
                        modifier = Modifier
                            .size(38.dp)
                            .clip(CircleShape),
                    ) {
                        EmojiToggleIcon(emojiPickerVisible)
                    }
                    // `ImeAction.None` keeps the keyboard from offering a send action, so sending
                    // happens only through the round button. The field grows to four lines and
                    // then scrolls. All four colors are transparent so the pill's white background
                    // and border show through.
                    OutlinedTextField(
                        value = messageText.value,
                        onValueChange = { messageText.value = it },
                        modifier = Modifier.weight(1f),
                        textStyle = LocalTextStyle.current.copy(fontSize = 17.sp),
                        placeholder = { MessagePlaceholder() },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
                        maxLines = 4,
                        minLines = 1,
                        shape = RoundedCornerShape(20.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                            disabledBorderColor = Color.Transparent,
                        ),
                    )
                }
            }
            // Computed once per composition: whitespace-only text counts as blank, so the button
            // shows the mic. The `hasText` value captured by the click lambdas is the one from the
            // latest composition.
            val isTextBlank = messageText.value.isBlank()
            val hasText = !isTextBlank
            // The background turns to the danger color while `isRecording` is true. Long-press and
            // tap both pass `hasText` to their helpers so each can choose between text and voice
            // behavior. The recorder, file and timer holders are shared between the two, so start
            // and stop work on the same recording.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(if (isRecording.value) ChatTheme.danger else ChatTheme.Primary)
                    .combinedClickable(
                        onLongClick = {
                            startVoiceRecording(
                                hasText,
                                context,
                                audioPermissionLauncher,
                                isRecording,
                                recorderState,
                                viewModel,
                                recordingFile,
                            )
                        },
                        onClick = {
                            sendOrStopRecording(
                                hasText,
                                recorderState,
                                viewModel,
                                messageText,
                                replyTarget,
                                isRecording,
                                recordingFile,
                                recordingSeconds,
                            )
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Typed text takes priority over recording state. Non-blank text shows a spinner
                // while `isSending` is true and the send arrow otherwise. Only with blank text
                // does the recording timer or idle mic appear, so a `recordingSeconds` of 7 shows
                // "7s" under the mic.
                if (!isTextBlank && viewModel.isSending.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else if (!isTextBlank) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = "Send",
                        modifier = Modifier.size(22.dp),
                        tint = Color.White,
                    )
                } else if (isRecording.value) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            imageVector = Icons.Filled.Mic,
                            contentDescription = "Stop",
                            modifier = Modifier.size(20.dp),
                            tint = Color.White,
                        )
                        Text(
                            text = "${recordingSeconds.value}s",
                            color = Color.White,
                            fontSize = 8.sp,
                        )
                    }
                } else {
                    Icon(
                        imageVector = Icons.Filled.Mic,
                        contentDescription = "Mic",
                        modifier = Modifier.size(24.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}
