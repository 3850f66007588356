/*
 * Shows one of two views, chosen by viewModel.callStatus. When it holds a space, the screen shows
 * that space's room with a live participant list. Otherwise it shows a header with a Back button
 * and the live spaces, each with a Join button. Both views read the Firestore "spaces" collection
 * through snapshot listeners that a DisposableEffect registers and removes on dispose, so each
 * listener lives only while its view is composed. Join runs JoinSpace in the view model's scope,
 * and the room view appears on the first recomposition in which callStatus holds a space.
 */
package spaces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.firebase.toSpaceParticipantOrNull
import app.chat.ui2.SpaceContent
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.JoinSpace
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.SpaceParticipant
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

/**
 * The spaces route: the joined space's room while this user is in one, else the live spaces, each
 * with a way to join it.
 */
@Composable
fun SpacesScreen(viewModel: ChatViewModel, onClose: () -> Unit) {
    val spaces = FirebaseFirestore.getInstance().collection("spaces")
    val joined = viewModel.callStatus.value
    if (joined != null) {
        // Keyed on the space id, so moving to another space starts from an empty list rather than
        // showing the previous room's participants.
        val participants = remember(joined.id) { mutableStateOf(emptyList<SpaceParticipant>()) }
        // Keyed on the same id, so a new space removes the old listener and registers one on the
        // new space's participants subcollection.
        DisposableEffect(joined.id) {
            // Listener errors are ignored. A null snapshot clears the list, and documents that
            // toSpaceParticipantOrNull rejects are dropped.
            val registration = spaces.document(joined.id).collection("participants").addSnapshotListener { snap, _ ->
                participants.value = snap?.documents.orEmpty().mapNotNull { it.toSpaceParticipantOrNull() }
            }
            onDispose { registration.remove() }
        }
        // The host flag is true only when callSession holds exactly "host". SpaceContent(...)
        // yields a function that is called at once, and the early return keeps the live list from
        // being composed beneath the room.
        SpaceContent(joined, participants, viewModel, viewModel.callSession.value == "host", 1)()
        return
    }
    val live = remember { mutableStateOf(emptyList<Space>()) }
    DisposableEffect(Unit) {
        // Only documents whose status equals "live" are listed, newest createdAtMillis first.
        // Documents that fail to convert into Space are dropped.
        val registration = spaces.whereEqualTo("status", "live").addSnapshotListener { snap, _ ->
            live.value = snap?.documents.orEmpty().mapNotNull { it.toObject(Space::class.java) }.sortedByDescending { it.createdAtMillis }
        }
        onDispose { registration.remove() }
    }
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Spaces", fontSize = 22.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = onClose) { Text("Back") }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(live.value) { space ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(space.title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        Text("${space.hostEmoji} ${space.hostName}", fontSize = 12.sp)
                    }
                    // The launch runs in the view model's scope, so it outlives this composition.
                    // Every Join button is disabled while reconnecting is true.
                    Button(onClick = { viewModel.viewModelScope.launch { JoinSpace(viewModel, space)() } }, enabled = !viewModel.reconnecting.value) { Text("Join") }
                }
            }
        }
    }
}
