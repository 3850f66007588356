/*
 * Renders a contact card for one user: a tappable header with avatar and name, a row of three
 * action buttons, and a height-capped lazy list of call history. Each action first sets the shared
 * callState to null and then calls its callback, so anything observing that state sees the call
 * info cleared before the callback runs. The mode value chooses between drawing the content bare
 * (0) and wrapping it in a rounded card Surface. The wrapped path builds a second ContactPanel
 * with mode 0 and invokes it, so the content is laid out in one place only.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.User
import java.text.SimpleDateFormat
import app.emoji.UserAvatar
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * All inputs are constructor properties so that one instance can be invoked as a composable. The
 * callbacks take untyped arguments, so each caller has to agree on what each argument position
 * carries.
 */
class ContactPanel(
    val onClose: (Any?) -> Unit,
    val user: User,
    val chatRepo: ChatRepository,
    val phoneNumber: String,
    val timeFormat: SimpleDateFormat,
    val onCall: (Any?, Any?) -> Unit,
    val callState: MutableState<CallInfo?>,
    val callInfo: CallInfo,
    val participants: List<Any?>,
    val onMessage: (Any?, Any?) -> Unit,
    val voiceNoteRecorder: ChatViewModel,
    val mode: Int,
) {

    @Composable
    operator fun invoke() {
        // Any mode other than 0 falls to the else branch, which recurses exactly once because the
        // inner instance is built with mode 0.
        when (mode) {
            0 -> {
                Column(modifier = Modifier.padding(20.dp)) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .clickable {
                                // Clearing callState before onClose lets observers drop the
                                // current call info first. Because clip comes before clickable,
                                // the tap ripple stays inside the 12dp corners, and the trailing
                                // 8dp padding lies inside the tap area.
                                callState.value = null
                                onClose(user)
                            }
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        UserAvatar(user.emoji, ChatTheme.primaryColor, user.photoUrl, 44.dp)
                        // Weight 1f gives the name column all the row width left after the 44dp
                        // avatar, the 20dp arrow and the two 12dp gaps.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = user.name,
                                color = ChatTheme.textPrimaryColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            Text(
                                text = "View profile",
                                color = ChatTheme.accentColor,
                                fontSize = 12.sp,
                            )
                        }
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = ChatTheme.accentColor,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each of the three buttons has weight 1f, so they share the width
                        // equally: on a 300dp row with two 8dp gaps, each gets (300 − 16) / 3 ≈
                        // 94.7dp.
                        SignalButton(Icons.Default.Call, "Redial", Modifier.weight(1f)) {
                            callState.value = null
                            onCall(user, callInfo)
                        }
                        SignalButton(Icons.Default.Email, "Message", Modifier.weight(1f)) {
                            callState.value = null
                            onMessage(user, participants)
                        }
                        // Voice note reuses onMessage and differs from Message only in the second
                        // argument, which is the view model instead of the participant list. The
                        // receiver has to tell the two actions apart by that value.
                        SignalButton(Icons.Default.Mic, "Voice note", Modifier.weight(1f)) {
                            callState.value = null
                            onMessage(user, voiceNoteRecorder)
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    HorizontalDivider(thickness = 0.5.dp, color = ChatTheme.dividerColor)
                    Spacer(Modifier.height(8.dp))
                    // The history list is capped at 320dp tall and scrolls within that height.
                    // CallHistoryItems builds its content from the same callState, onCall and
                    // timeFormat used above.
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 320.dp),
                        content = CallHistoryItems(chatRepo, phoneNumber, onCall, user, timeFormat, callState),
                    )
                }
            }
            else -> {
                // Card presentation: the same content inside a full-width surface with 20dp
                // rounded corners in the theme's card colour.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    color = ChatTheme.cardColor,
                ) {
                    ContactPanel(
                        onClose,
                        user,
                        chatRepo,
                        phoneNumber,
                        timeFormat,
                        onCall,
                        callState,
                        callInfo,
                        participants,
                        onMessage,
                        voiceNoteRecorder,
                        0,
                    ).invoke()
                }
            }
        }
    }
}
