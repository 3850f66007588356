package app.emoji

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.chat.ChatTheme
import app.chat.ui.CHATS_CALLS_TAB
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.MusicSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces that PaymentsComposeScreen calls: the music results, the chat tabs, the pay QR's save
// and share, the transaction history export and the bars' labels.

/** One row a found song, title over artist; a tap picks it with its index. */
internal fun LazyListScope.musicResultItems(
    results: MutableState<List<MusicSearchResult>>,
    onSelect: (MusicSearchResult, Int) -> Unit
) {
    itemsIndexed(results.value) { index, track ->
        Column(Modifier.fillMaxWidth().clickable { onSelect(track, index) }.padding(vertical = 10.dp)) {
            Text(track.title, color = ChatTheme.textPrimary, fontSize = 15.sp)
            Text(track.artist, color = ChatTheme.textSecondary, fontSize = 13.sp)
        }
    }
}

/**
 * The chat list's tabs: Chats with the unread chats, Requests with their count, and Calls with
 * the declined and missed calls since the tab was last shown; Requests and Calls open their lists.
 */
@Composable
internal fun ChatTabs(
    requestCount: Int,
    unreadChats: Int,
    onOpenRequests: () -> Unit,
    onOpenCalls: () -> Unit,
    viewModel: ChatViewModel,
    selectedTab: MutableState<Int>
) {
    val myUid = viewModel.getSignedInUser()?.uid ?: ""
    val missedCalls = viewModel.callHistory.collectAsState().value.count {
        it.calleeUid == myUid && it.status in setOf("declined", "missed") &&
            it.createdAtMillis > viewModel.lastCallsSeenAt.value
    }
    listOf("Chats" to unreadChats, "Requests" to requestCount, "Calls" to missedCalls).forEachIndexed { index, (label, count) ->
        Tab(
            selected = selectedTab.value == index,
            onClick = {
                selectedTab.value = index
                if (index == 1) onOpenRequests() else if (index == CHATS_CALLS_TAB) onOpenCalls()
            },
            text = { Text(if (count > 0) "$label ($count)" else label) }
        )
    }
}

/** While the Calls tab is shown, the calls so far count as seen. */
internal fun markCallsSeen(viewModel: ChatViewModel, selectedTab: MutableState<Int>) {
    if (selectedTab.value == CHATS_CALLS_TAB) viewModel.lastCallsSeenAt.value = System.currentTimeMillis()
}

/** Saves the pay QR to the gallery and says whether it worked. */
internal fun saveQrToGallery(context: Context, qrBitmap: Bitmap) {
    val saved = MediaStore.Images.Media.insertImage(context.contentResolver, qrBitmap, "drariTo Pay QR", "Payment QR code")
    Toast.makeText(context, if (saved != null) "✅ Saved to gallery" else "Couldn't save — try again", Toast.LENGTH_SHORT).show()
}

/** Closes the sheet and shares the user's pay link. */
internal fun shareQrCode(showSheet: MutableState<Boolean>, context: Context, viewModel: ChatViewModel) {
    showSheet.value = false
    val user = viewModel.getSignedInUser()
    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
        Intent.EXTRA_TEXT,
        "Pay me on drariTo! Scan my QR in the app or use my link: ismilepay://u/${user?.uid ?: ""} (${user?.name ?: "me"})"
    )
    context.startActivity(Intent.createChooser(share, "Share your drariTo Pay QR"))
}

/**
 * Exports the transactions of the last [days] days as CSV: [exportState] gets the file, which is
 * then shared; isExportingHistory holds while it runs.
 */
internal fun exportTransactionHistory(
    days: Long,
    scope: CoroutineScope,
    exportState: MutableState<*>,
    viewModel: ChatViewModel,
    context: Context
) {
    viewModel.isExportingHistory.value = true
    scope.launch {
        val end = System.currentTimeMillis()
        val file = try {
            viewModel.exportWalletCsv(context, end - days * 86_400_000L, end)
        } finally {
            viewModel.isExportingHistory.value = false
        }
        @Suppress("UNCHECKED_CAST")
        (exportState as MutableState<Any?>).value = file ?: return@launch
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, "Export transactions").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

@Composable
internal fun ConfirmLabel(ready: State<Boolean>) = app.chat.ui2.ConfirmLabel()

/** The detail bar's title: what its state holds. */
@Composable
internal fun DetailTitle(titleState: MutableState<*>) {
    Text(titleState.value?.toString() ?: "")
}

// No file tells what the detail and editor bars' actions do, and nothing opens those bars; they
// show none.
@Composable
internal fun DetailActions(scope: CoroutineScope, context: Context, actionState: MutableState<*>, titleState: MutableState<*>) {}

@Composable
internal fun EditorActions(firstState: MutableState<*>, secondState: MutableState<*>, scope: CoroutineScope, itemId: String) {}
