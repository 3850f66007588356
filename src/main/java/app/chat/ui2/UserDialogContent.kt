/*
 * Renders one block of text chosen by an integer step for an optional user. Step 0 is a deliveries
 * header whose subtitle follows the user's availability. Step 1 is a row with avatar, name and
 * phone. Steps 2 to 8 are confirmation and information texts, and any other step shows rider
 * registration status. Only step 0 accepts a null user; every other branch unwraps it with !! and
 * needs a non-null user.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.ui.components.Avatar
import com.drarito.chat.data.model.User

/**
 * Texts shown for a user, chosen by [step]: the deliveries header, the new chat row and the
 * block, report, delete, encryption and rider status texts.
 */
@Composable
fun UserDialogContent(step: Int, user: User?) {
    when (step) {
        0 -> Column {
            Text(
                "🏍️ Available Deliveries",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            // The comparison with true makes a null user count as offline, as well as a user whose
            // availability is false.
            Text(
                if (user?.riderIsAvailable == true) "You're online — new jobs show up here" else "You're offline — turn availability on to accept jobs",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 11.sp,

            )
        }
        1 -> {
            Row(
                Modifier.fillMaxWidth().padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Avatar(user!!.emoji, listOf(ChatTheme.primaryColor, ChatTheme.primaryColor), user.photoUrl, 48.dp)
                Column(Modifier.weight(1f)) {
                    Text(text= user.name,   color = ChatTheme.textPrimaryColor, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text(text= user.phone,    color = ChatTheme.secondaryTextColor, fontSize = 12.sp)
                    // This third line is looked up by key in StringResources, while the other
                    // texts in this function are written inline.
                    Text(text= StringResources.get("new_chat_on_drarito"),color = ChatTheme.accentColor, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
        // Steps 4 and 5, and 6 and 7, form title and body pairs: the titles are short questions,
        // and the bodies use the secondary colour at 14 sp.
        2 -> Text("Block ${user!!.name}?")
        3 -> Text("Report ${user!!.name}?")
        4 -> Text("Delete conversation with ${user!!.name}?")
        5 -> {
            Text(
                "This will permanently delete all messages with ${user!!.name}. This cannot be undone.",
                color = ChatTheme.secondaryTextColor,
                fontSize = 14.sp,

            )
        }
        6 -> Text("Block ${user!!.name}?", fontWeight = FontWeight.Bold)
        7 -> {
            Text(
                "${user!!.name} will no longer be able to send you messages. They will not be notified.",
                color = ChatTheme.secondaryTextColor,
                fontSize = 14.sp,

            )
        }
        8 -> {
            Text(
                "Messages to ${user!!.name} are end-to-end encrypted. Only you and ${user.name} can read them. Not even Parlo can read your messages.",
                modifier = Modifier.padding(14.dp),
                color = ChatTheme.textPrimaryColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,

            )
        }
        else -> {
            // This branch covers every step above 8 and also any negative step.
            val rider = user!!
            // Show the readable vehicle label when the type is known, else the raw type
            val statusText = if (rider.riderStatus == "approved") {
                // Takes the second value of the first VEHICLE_TYPES pair whose first value equals
                // the rider's vehicle type. If no pair matches, the vehicle type itself is shown
                // instead.
                val vehicleLabel = VEHICLE_TYPES.firstOrNull { it.first == rider.riderVehicleType }?.second
                    ?: rider.riderVehicleType
                "✅ Registration approved — vehicle: $vehicleLabel"
            } else {
                "⏳ Application submitted, awaiting review. You can still complete identity verification below in the meantime."
            }
            Text(
                statusText,
                modifier = Modifier.padding(12.dp),
                color = ChatTheme.textPrimaryColor,
                fontSize = 12.sp,

            )
        }
    }
}
