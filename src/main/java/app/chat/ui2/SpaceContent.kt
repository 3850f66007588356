/*
 * Renders a live room from a Space, a shared participants state and the view model's callSession
 * and reconnecting states, reading those states during composition so the screen recomposes when
 * they change. The body runs top to bottom: header status, title and optional description, a
 * participant count and scrolling list, then one button that calls leaveSpace.
 */
package app.chat.ui2

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.SpaceParticipant

/**
 * Live space room screen.
 * Kind 0 draws the room body; any other kind wraps that body in a full-screen [Surface].
 */
internal class SpaceContent(
    private val space: Space,
    private val participants: MutableState<List<SpaceParticipant>>,
    private val viewModel: ChatViewModel,
    private val isHosting: Boolean,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0, negatives included, takes the Surface branch.
        when (kind) {
            0 -> {
                // callSession is nullable and reconnecting is a Boolean; both are read by
                // delegation, so a change to either redraws this branch.
                val sessionState by viewModel.callSession
                val returning by viewModel.reconnecting

                // The column fills the screen and is padded 20dp, so the LazyColumn's weight(1f)
                // takes whatever height is left after the header, texts, spacers and button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                ) {
                    // Top header: live badge and connection status
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A dot and the LIVE label sit 6dp apart here; SpaceBetween in the parent
                        // row pushes the status text to the right edge.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                Modifier
                                    .size(8.dp)
                                    .clip(CircleShape)
                                    .background(ChatTheme.infoColor)
                            )
                            Text(
                                text = "LIVE",
                                color = ChatTheme.infoColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                        // Reconnecting takes precedence and shows "Connecting…"; otherwise
                        // isHosting wins over callSession, so a host reads "You're hosting"
                        // whatever session is set, and a listener with a null callSession sees
                        // "You're listening".
                        Text(
                            text = if (returning) "Connecting…" else {
                                val s = if (isHosting) "hosting" else (sessionState ?: "listening")
                                "You're $s"
                            },
                            color = Color.White.copy(alpha = 0.7f),
                            fontSize = 12.sp
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = space.title,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Whitespace-only descriptions count as blank, so this Text and its 4dp top
                    // padding are skipped.
                    if (space.description.isNotBlank()) {
                        Text(
                            text = space.description,
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color.White.copy(alpha = 0.7f),
                            fontSize = 13.sp
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // Participants row (the host counts as one)
                    val pCount = participants.value.size + 1
                    // With an empty participants list this still reads "1 in the room", because
                    // one is added before the text.
                    Text(
                        text = "$pCount in the room",
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // weight(1f) is the Column's weight, so the list scrolls inside the leftover
                    // space instead of pushing the button off screen.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // A fixed first row repeats the space title ahead of the participant rows;
                        // it is not taken from participants.value.
                        item {
                            Text(space.title, color = Color.White, fontSize = 14.sp)
                        }
                        // Each participant is shown by its toString(), so the row text depends on
                        // how SpaceParticipant formats itself; no key is given, so rows are
                        // tracked by position.
                        items(participants.value) { participant ->
                            Text(participant.toString(), color = Color.White, fontSize = 14.sp)
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Bottom action button
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The same isHosting flag is passed to leaveSpace on click and chooses the
                        // button label, so a host's "End" and a listener's "Leave" make the same
                        // call.
                        Button(
                            onClick = { viewModel.leaveSpace(isHosting) },
                            modifier = Modifier
                                .height(52.dp)
                                .widthIn(min = 200.dp),
                            shape = RoundedCornerShape(16.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.infoColor)
                        ) {
                            Text(if (isHosting) "End" else "Leave")
                        }
                    }
                }
            }

            else -> Surface(
                modifier = Modifier.fillMaxSize(),
                color = ChatTheme.backgroundColor
            ) {
                // A fresh kind-0 instance is built on each composition with the same arguments, so
                // layout changes belong in the kind-0 branch and apply to both kinds.
                SpaceContent(space, participants, viewModel, isHosting, 0).invoke()
            }
        }
    }
}
