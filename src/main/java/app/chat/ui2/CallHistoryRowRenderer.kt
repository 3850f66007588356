/*
 * Builds one call-history row per LazyColumn index. The invoke extension reads items[index] and
 * compares its callerUid with callerLookup to get the call's direction. That direction and the
 * status give a missed flag, which sets the icon, colours and label. The trailing icon runs a
 * remembered CallBackAction built from callback, user, the call and callState.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallMade
import androidx.compose.material.icons.automirrored.filled.CallMissed
import androidx.compose.material.icons.automirrored.filled.CallReceived
import androidx.compose.material.icons.filled.VideoCall
import app.chat.AppSettings
import app.chat.ChatTheme
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.User
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Row renderer for a single call-history entry: direction icon, call type and
 * status, date, and a call-back button. Used as the item content of a LazyColumn.
 */
class CallHistoryRowRenderer(
    private val items: List<CallInfo>,
    private val callerLookup: String,
    private val callback: (User, CallInfo) -> Unit,
    private val user: User,
    private val dateFormat: SimpleDateFormat,
    private val callState: MutableState<CallInfo?>,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // items[index] throws when index is outside the list, so the item count given to the
        // LazyColumn must match items.size.
        val call = items[index]
        // True when this user placed the call: with callerLookup "u1" and callerUid "u1", the row
        // shows CallMade and " • Outgoing".
        val caller = call.callerUid == callerLookup
        // Calls placed by someone else that were declined or missed count as missed, as the Calls
        // tab counts them. A declined call this user placed still shows as Outgoing.
        val missed = !caller && (call.status == "declined" || call.status == "missed")
        Row(
            Modifier.fillMaxWidth().padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // missed already implies !caller, so the branches never overlap. A received call with
            // status "missed" gets CallMissed, and a received "answered" call falls through to
            // CallReceived.
            val icon = when {
                caller -> Icons.AutoMirrored.Filled.CallMade
                missed -> Icons.AutoMirrored.Filled.CallMissed
                else -> Icons.AutoMirrored.Filled.CallReceived
            }
            // A null contentDescription lets accessibility services skip this icon, because the
            // label below already spells out the direction.
            Icon(icon, null, Modifier.size(16.dp), tint = if (missed) ChatTheme.missedColor else ChatTheme.borderColor())
            Column(Modifier.weight(1f)) {
                // A video call placed by someone else with status "declined" reads "Video call •
                // Missed" in missedColor, and one this user placed reads "Video call • Outgoing".
                Text(
                    (if (call.type == CallKind.VIDEO) "Video call" else "Voice call") +
                        (if (missed) " • Missed" else if (caller) " • Outgoing" else " • Incoming"),
                    color = if (missed) ChatTheme.missedColor else ChatTheme.secondaryTextColor(),
                    fontSize = 13.sp,
                    fontFamily = AppSettings.getFontFamily(),
                )
                // Any createdAtMillis of 0 or less prints an empty line instead of formatting the
                // epoch start date.
                Text(
                    if (call.createdAtMillis > 0) dateFormat.format(Date(call.createdAtMillis)) else "",
                    color = ChatTheme.borderColor(),
                    fontSize = 11.sp,
                    fontFamily = AppSettings.getFontFamily(),
                )
            }
            // This choice ignores direction: video calls show VideoCall, and every other type
            // reuses CallReceived.
            val icon2 = if (call.type == CallKind.VIDEO) Icons.Default.VideoCall else Icons.AutoMirrored.Filled.CallReceived
            // A new CallBackAction is only built when callback, user or call changes, so
            // recomposition keeps the same click lambda.
            val onCallBack = remember(callback, user, call) {
                CallBackAction(callback, user, call, callState, 0)
            }
            // clip comes before clickable so the ripple stays inside the circle, and the trailing
            // padding shrinks the drawn glyph inside the 20dp touch target.
            Icon(
                icon2,
                "Call back",
                modifier = Modifier.size(20.dp).clip(CircleShape).clickable(onClick = onCallBack).padding(4.dp),
                tint = ChatTheme.accentColor,
            )
        }
    }
}
