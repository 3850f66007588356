/*
 * Raises an SOS: it resolves a location, reports it to the server or saves it locally, posts an
 * SOS chat message to each matching contact, then shows a summary toast. These steps run in order
 * within run, and a failure in one conversation is swallowed so the remaining contacts still get
 * messaged.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.ApiHelpers.sendSos
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Encapsulates the SOS alert operation.
 */
class SendSosAlertJob(
    private val latitude: Double,
    private val longitude: Double,
    private val repository: ChatViewModel,
    private val sessionId: String?,
    private val senderName: String,
    private val contactIds: List<String>,
    private val currentUserId: String
) {
    suspend fun run() {
        // Exactly 0.0, 0.0 counts as no coordinates given and falls back to fetchCurrentLocation,
        // while 0.0, 5.0 is used as passed. The result may be null, in which case zeros are sent
        // and saved.
        val location = if (latitude != 0.0 || longitude != 0.0) {
            Pair(latitude, longitude)
        } else repository.fetchCurrentLocation()

        // Without a session, or when sendSos returns ApiError, the location is kept through
        // saveSosLocation instead.
        if (sessionId != null) {
            when (withContext(Dispatchers.IO) {
                sendSos(sessionId, location?.first ?: 0.0, location?.second ?: 0.0, senderName)
            }) {
                is ApiSuccess<*> -> Unit
                is ApiError -> {
                    repository.saveSosLocation(location?.first ?: 0.0, location?.second ?: 0.0, senderName)
                }
            }
        } else {
            repository.saveSosLocation(location?.first ?: 0.0, location?.second ?: 0.0, senderName)
        }

        val sosText = buildString {
            append("🆘 SOS! I need help.")
            if (!senderName.isNullOrBlank()) append(" $senderName")
            if (location != null) {
                append("\nhttps://maps.google.com/?q=${location.first},${location.second}")
                append("\nLat: ${location.first}, Lng: ${location.second}")
            } else {
                append("\n📍 Location unavailable — enable GPS/location permission and try again")
            }
        }
        val msgType = if (location != null) MessageType.LOCATION else MessageType.TEXT

        val sosRecipients = mutableSetOf<String>()
        // Only two-party conversations whose other participant is in contactIds get a message. The
        // set stops a contact shared by several such conversations from being alerted twice.
        repository.conversations.value.forEach { conv ->
            if (conv.participantIds.size != 2) return@forEach
            val other = conv.participantIds.firstOrNull { it != currentUserId } ?: return@forEach
            if (other !in contactIds) return@forEach
            if (!sosRecipients.add(other)) return@forEach
            // The contact is added to the set before the write, so it counts in the toast even if
            // the write throws.
            try {
                val msgRef = FirebaseFirestore.getInstance()
                    .collection("conversations")
                    .document(conv.id)
                    .collection("messages")
                    .document()
                val message = Message(
                    id = msgRef.id, senderId = currentUserId,
                    text = sosText, type = msgType,
                    timestamp = Timestamp.now(),
                    senderName = repository.currentUser?.name ?: "drariTo User"
                )
                msgRef.set(message.toMap()).await()
                repository.openChatSession()?.saveMessage(message, conv.id)
            } catch (e: Exception) { }
        }

        // Any failure while reading connectivity gives an empty note.
        val networkNote = try {
            val cm = repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val online = cm?.getNetworkCapabilities(cm.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            if (!online) " — queued, sends when back online" else ""
        } catch (_: Exception) { "" }
        // With no recipients the toast says only that the alert was logged, whatever the location.
        val toast = when {
            sosRecipients.isEmpty() -> "🆘 Alert logged — add contacts to alert them too"
            location == null -> "🆘 SOS sent to ${sosRecipients.size} contact(s) — location unavailable${networkNote}"
            else -> "🆘 SOS sent to ${sosRecipients.size} contact(s) with your location${networkNote}"
        }
        repository.showError(toast)
    }
}
