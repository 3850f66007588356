/*
 * One Firestore EventListener serves five different jobs: kind picks the branch, and that branch
 * casts the untyped state, callback and payload fields to the types it needs. Kind 0 watches a
 * conversation query, works out the other participants and replaces the previous set of user
 * listeners with new kind-1 listeners. Those kind-1 listeners merge user documents into a shared
 * map and push sorted user lists to the same producer. Kind 2 builds Conversation objects field by
 * field, hides cleared ones and emits them newest first. Kind 3 and every other kind watch a call
 * document's status and tear down notifications, the foreground service or a registration once the
 * call stops ringing or ends.
 */
package app.chat.firebase

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.util.Log
import app.assistant.CallNotificationManager
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import com.drarito.chat.service.CallForegroundService
import com.drarito.chat.service.DrariToMessagingService
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.internal.Ref

// Firestore snapshot listener shared by several callers; [kind] selects the handler.
class SnapshotListener2<T>(
    val state: Any?,
    val callback: Any?,
    val payload: Any?,
    val kind: Int,
) : EventListener<T> {

    /**
     * Builds a kind-2 listener: the uid becomes state, which is looked up in each conversation's
     * clearedAt map, the producer becomes callback and the repository becomes payload.
     */
    constructor(producer: ProducerScope<List<Conversation>>, repo: ChatRepository, uid: String) :
        this(uid, producer, repo, 2)

    /**
     * Each branch casts the fields without checking, so a listener whose constructor arguments
     * don't match its kind throws ClassCastException on its first event.
     */
    override fun onEvent(value: T?, error: FirebaseFirestoreException?) {
        when (kind) {
        0 -> {
                val snap = value as QuerySnapshot?
                if (error != null) { Log.e("FirebaseChatRepo", "Conversations query error: ${error.message}"); return }
                // A document that toObject can't convert is logged and skipped, and a null
                // snapshot gives an empty list.
                val conversations = snap?.documents
                    ?.mapNotNull { doc ->
                        try {
                            doc.toObject(Conversation::class.java)
                        } catch (e: Exception) {
                            Log.e("FirebaseChatRepo", "Skipping malformed conversation ${doc.id}: ${e.message}")
                            null
                        }
                    } ?: emptyList()

                val repo = payload as ChatRepository
                // Maps each other participant to the last message time in seconds; if two
                // conversations share the same other uid, associate keeps the pair that comes
                // later.
                val conversationLastActivity: Map<String, Long> = conversations.associate {
                    it.otherUid(repo.currentUserId) to it.lastMessageTime.seconds
                }

                // Empty uids are dropped and duplicates removed, then the ids are ordered by
                // activity; e.g. {a: 50, b: 90} gives [b, a].
                val participantIds = conversations.map { it.otherUid(repo.currentUserId) }
                    .filter { it.isNotEmpty() }
                    .distinct()
                    .sortedByDescending { conversationLastActivity[it] ?: 0L }

                @Suppress("UNCHECKED_CAST")
                val ref = state as Ref.ObjectRef<ListenerRegistration?>
                // Removes the user listeners from the previous conversation event first, so
                // listeners don't pile up as conversations change.
                ref.element?.remove()

                @Suppress("UNCHECKED_CAST")
                val producer = callback as ProducerScope<List<User>>
                // With no participants, an empty list is emitted and no user listeners are
                // registered.
                if (participantIds.isEmpty()) {
                    producer.trySend(emptyList())
                    return
                }

                val userMap = mutableMapOf<String, User>()
                // Keeps each whereIn query to at most 10 uids; e.g. 23 ids give batches of 10, 10
                // and 3.
                val batches = participantIds.chunked(10)
                // Every batch listener shares the same userMap and producer, so an event from any
                // batch emits all users merged so far.
                val batchRegs = batches.map { batch ->
                    repo.firestore.collection("users")
                        .whereIn("uid", batch)
                        .addSnapshotListener(SnapshotListener2<QuerySnapshot>(userMap, producer, conversationLastActivity, 1))
                }
                // Stores the whole group in ref, so the next conversation event can remove every
                // batch listener with one call.
                ref.element = ListenerRegistrationGroup(ArrayList(batchRegs))
            }
        1 -> {
                @Suppress("UNCHECKED_CAST")
                val userMap = state as MutableMap<String, User>
                @Suppress("UNCHECKED_CAST")
                val producer = callback as ProducerScope<List<User>>
                @Suppress("UNCHECKED_CAST")
                val conversationLastActivity = payload as Map<String, Long>
                val snap = value as QuerySnapshot?
                if (error != null) { Log.e("ChatRepo", "Contacts query error: ${error.message}"); return }
                // The lock guards the map that all the batch listeners of one group write to and
                // read from.
                synchronized(userMap) {
                    snap?.documents?.forEach { doc ->
                        val uid = doc.getString("uid") ?: doc.id
                        val user = User(
                            uid = uid,
                            name = doc.getString("name") ?: "",
                            phone = doc.getString("phone") ?: "",
                            photoUrl = doc.getString("photoUrl") ?: "",
                            emoji = doc.getString("emoji") ?: "😊",
                            fcmToken = doc.getString("fcmToken") ?: "",
                            isOnline = run {
                                // A user counts as online only if isOnline is true and lastSeen is
                                // under 40,000 ms old; e.g. 30 s ago gives true, 45 s ago gives
                                // false, and a missing lastSeen gives false.
                                val online = doc.getBoolean("isOnline") ?: false
                                val lastSeen = doc.getTimestamp("lastSeen")
                                if (!online || lastSeen == null) false
                                else (System.currentTimeMillis() - lastSeen.toDate().time) < 40_000
                            },
                            lastSeen = doc.getTimestamp("lastSeen") ?: Timestamp.now(),
                            statusText = doc.getString("statusText") ?: "Hey there! I am using drariTo 😊"
                        )
                        // Entries are only added or replaced by uid, so the map keeps every user
                        // that any batch has returned.
                        userMap[user.uid] = user
                    }

                    // Most recent conversation activity comes first, users with no entry count as
                    // 0, and ties go by name.
                    val sorted = userMap.values.sortedWith(
                        compareByDescending<User> { conversationLastActivity[it.uid] ?: 0L }
                            .thenBy { it.name ?: "" }
                    )
                    // trySend doesn't suspend; if the channel is closed or full the list is
                    // dropped and the result is ignored.
                    producer.trySend(sorted)
                }
            }
        2 -> {
                val repo = payload as ChatRepository
                val snap = value as QuerySnapshot?
                if (error != null) return
                // Each field is read by hand with a default, and any exception while building a
                // document drops just that conversation.
                val conversations = snap?.documents?.mapNotNull { doc ->
                    try {
                        // A document with no data is skipped.
                        val data = doc.data ?: return@mapNotNull null
                        @Suppress("UNCHECKED_CAST")
                        Conversation(
                            id = doc.id,
                            participantIds = data["participantIds"] as? List<String> ?: emptyList(),
                            lastMessage = data["lastMessage"] as? String ?: "",
                            lastMessageTime = data["lastMessageTime"] as? Timestamp ?: Timestamp(0, 0),
                            unreadCounts = (data["unreadCounts"] as? Map<String, Any?> ?: emptyMap()).mapValues {
                                // Counts may arrive as Long, Int or Double; e.g. 3.0 becomes 3,
                                // and any other value becomes 0.
                                when (val count = it.value) {
                                    is Long -> count
                                    is Int -> count.toLong()
                                    is Double -> count.toLong()
                                    else -> 0L
                                }
                            },
                            isGroup = data["isGroup"] as? Boolean ?: false,
                            groupName = data["groupName"] as? String ?: "",
                            groupDesc = data["groupDesc"] as? String ?: "",
                            groupEmoji = data["groupEmoji"] as? String ?: "👥",
                            groupPhotoUrl = data["groupPhotoUrl"] as? String ?: "",
                            groupType = data["groupType"] as? String ?: "private",
                            adminIds = data["adminIds"] as? List<String> ?: emptyList(),
                            lastMessageIsE2eEncrypted = data["lastMessageIsE2eEncrypted"] as? Boolean ?: false,
                            lastMessageSenderId = data["lastMessageSenderId"] as? String ?: "",
                            lastMessageDelivered = data["lastMessageDelivered"] as? Boolean ?: false,
                            lastMessageRead = data["lastMessageRead"] as? Boolean ?: false,
                            lastMessageEncryptedForRecipient = data["lastMessageEncryptedForRecipient"] as? String ?: "",
                            lastMessageEncryptedForSender = data["lastMessageEncryptedForSender"] as? String ?: "",
                            clearedBy = data["clearedBy"] as? List<String> ?: emptyList(),
                            clearedAt = repo.parseClearedAt(data["clearedAt"])
                        )
                    } catch (_: Exception) { null }
                } ?: emptyList()
                // Filter out conversations this user has cleared
                val clearedFiltered = conversations.filter { convo ->
                    val clearedMs: Long? = convo.clearedAt[state as String]
                    // No entry for this uid means the user never cleared this conversation.
                    val clearedAtMillis = clearedMs ?: 0L
                    // Keeps the conversation if it was never cleared or its last message is newer
                    // than the clear; e.g. cleared at 1,000,000 ms with the last message at
                    // 999,000 ms hides it.
                    clearedAtMillis == 0L || convo.lastMessageTime.toDate().time > clearedAtMillis
                }
                // Newest last message first, compared in milliseconds.
                val sorted = clearedFiltered.sortedByDescending { it.lastMessageTime.toDate().time }
                @Suppress("UNCHECKED_CAST")
                (callback as ProducerScope<List<Conversation>>).trySend(sorted)
            }
        3 -> {
                // The error argument is not checked in this branch; a null snapshot simply ends up
                // returning below.
                val doc = value as DocumentSnapshot?
                val currentStatus = doc?.getString("status")
                // A missing document or a missing status field leaves everything as it is.
                if (currentStatus == null) return
                // If state is "ringing", any other status counts as ended; otherwise only ended,
                // declined or missed do, so e.g. state "active" with status "ringing" keeps going.
                val isEnded = if (state as String == "ringing") currentStatus != "ringing" else { currentStatus == "ended" || currentStatus == "declined" || currentStatus == "missed" }
                if (isEnded) {
                    val callIdCb = callback as String
                    CallNotificationManager.cancelNotification(callIdCb)
                    val svc = payload as CallForegroundService
                    // Drops the service's own call registration before cleanup, so no further
                    // status events reach this listener while the service stops.
                    svc.callListener?.remove(); svc.callListener = null
                    // Notification failures are swallowed so that the foreground stop and stopSelf
                    // still run.
                    try {
                        val nm = NotificationManagerCompat.from(svc.applicationContext)
                        nm.cancel(DrariToMessagingService.callNotificationId(callIdCb))
                        nm.cancel(9002)
                    } catch (_: Exception) {}
                    // STOP_FOREGROUND_REMOVE also removes the foreground notification; a failure
                    // here is ignored so stopSelf is still reached.
                    try { svc.stopForeground(Service.STOP_FOREGROUND_REMOVE) } catch (_: Exception) {}
                    svc.stopSelf()
                }
            }
        else -> {
                // Any kind other than 0 to 3 lands here, and it expects a Context as state and a
                // call id as callback.
                val ctx = state as Context
                val callIdMon = callback as String
                val doc = value as DocumentSnapshot?
            val status = doc?.getString("status") ?: return

            // Any status other than "ringing" ends monitoring; a missing status returned above
            // without doing anything.
            if (status != "ringing") {
                try {
                    val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The id to cancel is the hashCode of "call_" followed by the call id.
                    nm.cancel(("call_" + callIdMon).hashCode())
                } catch (_: Exception) {}
                try { CallNotificationManager.cancelNotification(callIdMon) } catch (_: Exception) {}
                // Removes the registration held in slot 0 of the payload array, and skips it if
                // that slot is null.
                @Suppress("UNCHECKED_CAST")
                (payload as Array<ListenerRegistration?>)[0]?.remove()
            }
            }
        }
    }
}

/** A conversation document's "clearedAt" field: each uid's clear time in millis; anything else gives none. */
@Suppress("UNCHECKED_CAST")
private fun ChatRepository.parseClearedAt(value: Any?): Map<String, Long> =
    (value as? Map<String, Number>)?.mapValues { it.value.toLong() } ?: emptyMap()
