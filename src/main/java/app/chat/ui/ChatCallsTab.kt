package app.chat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui2.CallHistoryRowRenderer
import app.chat.viewmodel.ChatViewModel
import app.emoji.PaymentsComposeScreen
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.User
import java.text.SimpleDateFormat
import java.util.Locale

/** The chats tab's third tab, whose list is the call log. */
const val CHATS_CALLS_TAB = 2

/**
 * The chats tab's tab bar (Chats, Requests, Calls with its missed calls until seen); returns the
 * chosen tab. No file keeps chat requests, so Requests counts none.
 */
@Composable
fun chatsTabBar(viewModel: ChatViewModel): MutableState<Int> {
    val tab = remember { mutableStateOf(0) }
    PaymentsComposeScreen.ChatTabsBar(emptyList<Any>(), viewModel, tab, {}, {})
    return tab
}

/** The Calls tab: the local call log, one call row each; a row's Call back calls its other side again. */
@Composable
fun ColumnScope.CallLogList(viewModel: ChatViewModel) {
    val calls by viewModel.callHistory.collectAsState()
    val me = viewModel.currentUid
    val dateFormat = remember { SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()) }
    val shownCall = remember { mutableStateOf<CallInfo?>(null) }
    val rows = CallHistoryRowRenderer(calls, me, { _, call ->
        val peer = if (call.callerUid == me) call.calleeUid else call.callerUid
        viewModel.startCall(viewModel.allUsers.value.firstOrNull { it.uid == peer } ?: User(uid = peer), call.type)
    }, User(uid = me), dateFormat, shownCall)
    LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
        items(calls.size) { index -> with(rows) { invoke(index) } }
    }
}
