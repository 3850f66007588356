/*
 * Call screens built from one shared card. CallCard stacks a title, a subtitle and a row of
 * buttons in the middle of a full-screen backdrop. The incoming voice, incoming video and group
 * incoming screens fill that row with AnswerButtons. VideoCallScreen hands the call to
 * OngoingCallScreen. GroupActiveCallScreen names the joined participants and offers a Leave button
 * that goes through the leaveGroupCall extension. None of these screens keeps state of its own:
 * they read the view model again on each recomposition and pass the taps back as callbacks.
 */
package app.chat.ui.calls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.leaveGroupCall
import app.chat.ui2.GroupCallAction
import app.chat.ui2.OngoingCallScreen
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.GroupCallUiState
import com.drarito.chat.data.model.User

/** A full-screen call card: who is calling and its answer buttons. */
@Composable
private fun CallCard(title: String, subtitle: String, buttons: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(Color(0xFF0B0F1A)),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = Color.White, fontSize = 24.sp)
        Text(subtitle, color = Color(0xFFB0BEC5))
        // The buttons lambda runs inside this Row, so the buttons it emits sit side by side, 24dp
        // apart.
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) { buttons() }
    }
}

@Composable
private fun AnswerButtons(onAccept: () -> Unit, onReject: () -> Unit, acceptLabel: String = "Accept", rejectLabel: String = "Decline") {
    // A Row places its children in call order, so the reject button always sits to the left of the
    // accept button.
    Button(onClick = onReject, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF3B5C))) { Text(rejectLabel) }
    Button(onClick = onAccept, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF06D6A0))) { Text(acceptLabel) }
}

@Composable
fun IncomingVoiceCallScreen(call: CallInfo, onAccept: () -> Unit, onReject: () -> Unit) {
    // The title is the caller's emoji and name joined by one space.
    CallCard(call.callerEmoji + " " + call.callerName, "Incoming voice call") { AnswerButtons(onAccept, onReject) }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun IncomingVideoCallScreen(viewModel: ChatViewModel, call: CallInfo, localUid: Int?, onAccept: () -> Unit, onReject: () -> Unit) {
    // This uses the same card as the voice screen; only the subtitle differs.
    CallCard(call.callerEmoji + " " + call.callerName, "Incoming video call") { AnswerButtons(onAccept, onReject) }
}

/** A video call, ringing or connected: the ongoing call screen with the video on. */
@Composable
fun VideoCallScreen(viewModel: ChatViewModel, call: CallInfo, contact: User?, remoteUid: Int?, onEnd: () -> Unit) {
    // The local uid is read from viewModel.localUid on each recomposition and passed as the last
    // argument; remoteUid may still be null here.
    OngoingCallScreen(viewModel, call, contact, remoteUid, onEnd, viewModel.localUid.value)
}

@Composable
fun GroupIncomingCallScreen(viewModel: ChatViewModel, call: GroupCallInfo) {
    CallCard(call.groupName, call.startedByName + " started a group call") {
        // Only the accept label is overridden, so the two buttons read "Join" and "Decline".
        // Decline calls declineGroupCall directly, while Join goes through GroupCallAction with id
        // 1.
        AnswerButtons(GroupCallAction(viewModel, call, 1), { viewModel.declineGroupCall(call) }, acceptLabel = "Join")
    }
}

@Composable
fun GroupActiveCallScreen(viewModel: ChatViewModel, call: GroupCallInfo, participants: List<User>) {
    // If the state is not Active or has no remoteUids, joined is the empty set, and the subtitle
    // below comes out empty.
    val joined = (viewModel.groupCallUiState as? GroupCallUiState.Active)?.remoteUids?.keys.orEmpty()
    // Participants whose uid is not in joined are left out, and the names are joined with ", ".
    // With two joined users named A and B, the subtitle reads "A, B".
    CallCard(call.groupName, participants.filter { it.uid in joined }.joinToString { it.name }) {
        Button(onClick = { viewModel.leaveGroupCall() }, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF3B5C))) { Text("Leave") }
    }
}
