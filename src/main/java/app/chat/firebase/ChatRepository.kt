/*
 * Reads and writes Firestore and Firebase Storage for the signed-in user, whose uid is read from
 * FirebaseAuth on every access and is empty while signed out. Most writes go through signedIn,
 * which refuses an empty uid and turns any exception into an error result. Message sends go
 * through post instead: it builds the message around a freshly made document id, commits it
 * together with the conversation's preview and unread counters in one batch, and only then sends
 * notifications. Live lists are callbackFlows whose Firestore listeners are removed when the
 * collector stops. Admin, owner and sender rules are checked here by reading the document before
 * writing it.
 */
package app.chat.firebase

import android.net.Uri
import com.drarito.chat.data.model.Ad
import com.drarito.chat.data.model.AppAnnouncement
import com.drarito.chat.data.model.AppUpdateInfo
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.Product
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.Review
import com.drarito.chat.data.model.SpaceParticipant
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType
import com.drarito.chat.data.model.SugarReading
import com.drarito.chat.data.model.User
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The app's Firestore data for the signed-in Firebase user: conversations and their messages,
 * groups and channels, doctors' applications and readings. Writes answer with a [Result]; a
 * signed-out user gets [Result.Error].
 */
class ChatRepository {
    /**
     * Every query and write in this class goes through this default Firestore instance.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Read anew from FirebaseAuth at each access, so it follows sign-in and sign-out, and it is ""
     * while signed out. The JvmName keeps its getter from clashing with the getCurrentUserId()
     * function on the JVM.
     */
    @get:JvmName("currentUserIdValue")
    val currentUserId: String get() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    /** The first message document the conversation listener saw. */
    var lastSnapshot: DocumentSnapshot? = null

    /** Ids of the messages the conversation listeners have delivered. */
    val activeKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun getCurrentUserId(): String = currentUserId

    /**
     * Inline, so the block runs inside the calling suspend function and may itself call await and
     * other suspend functions. An empty uid returns Error before the block runs; any exception the
     * block throws becomes Error with its message, or with "Request failed" when it has none,
     * which is why callers reject bad input by throwing.
     */
    private inline fun <T> signedIn(block: (uid: String) -> T): Result<T> {
        val uid = currentUserId
        if (uid.isEmpty()) return Result.Error("Not signed in")
        return try {
            Result.Success(block(uid))
        } catch (e: Exception) {
            Result.Error(e.message ?: "Request failed")
        }
    }

    /**
     * The document id always replaces any id stored in the fields; the result is null when the
     * document has no data.
     */
    fun toMessage(doc: DocumentSnapshot): Message? = doc.toObject(Message::class.java)?.copy(id = doc.id)

    /** The signed-in user's name and emoji, as notifications show the sender. */
    suspend fun getSenderInfo(): Pair<String, String> {
        // A missing name or emoji falls back to "Someone" or "💬"; a failed read throws to the
        // caller, since this function has no result wrapper.
        val user = firestore.collection("users").document(currentUserId).get().await()
        return (user.getString("name") ?: "Someone") to (user.getString("emoji") ?: "💬")
    }

    suspend fun resolveSenderInfo(): Pair<String, String> = getSenderInfo()

    // ── Users ─────────────────────────────────────────────────

    suspend fun getUser(userId: String): Result<User> = signedIn { _ ->
        firestore.collection("users").document(userId).get().await().toUser() ?: throw IllegalStateException("User not found")
    }

    /**
     * While signed out, getUser's signedIn check returns Error before any document is read.
     */
    suspend fun getCurrentUser(): Result<User> = getUser(currentUserId)

    /** Saves [user] as the profile of its uid. */
    suspend fun saveUser(user: User): Result<Unit> = signedIn { _ ->
        firestore.collection("users").document(user.uid).set(user).await()
        // await() on a write yields a nullable Void, so the trailing Unit is what makes the block,
        // and therefore the result, Result<Unit>; the other writes end the same way.
        Unit
    }

    /** Users whose name starts with [query] (any case) or whose phone is [query], the signed-in user left out. */
    suspend fun searchUsers(query: String): Result<List<User>> = signedIn { uid ->
        val q = query.trim().lowercase()
        // Downloads every user document and filters on the device. Example: the query " Ad " gives
        // q "ad", which matches names starting with "ad" in any case, or a phone equal to "Ad"; a
        // blank query matches no one.
        firestore.collection("users").get().await().documents.mapNotNull { it.toUser() }
            .filter { it.uid != uid && q.isNotEmpty() && (it.name.lowercase().startsWith(q) || it.phone == query.trim()) }
    }

    /**
     * The trimmed number must equal the stored phone exactly; with several matches, only the first
     * one returned counts.
     */
    suspend fun findUserByPhone(phone: String): Result<User> = signedIn { _ ->
        firestore.collection("users").whereEqualTo("phone", phone.trim()).limit(1).get().await()
            .documents.firstOrNull()?.toUser() ?: throw IllegalStateException("No user with that number")
    }

    suspend fun updatePresence(online: Boolean) {
        // ifEmpty { return } leaves the function without writing while signed out; merge keeps the
        // profile's other fields.
        val uid = currentUserId.ifEmpty { return }
        firestore.collection("users").document(uid)
            .set(mapOf("isOnline" to online, "lastSeen" to Timestamp.now()), SetOptions.merge()).await()
    }

    suspend fun updateFcmToken(token: String) {
        val uid = currentUserId.ifEmpty { return }
        firestore.collection("users").document(uid).set(mapOf("fcmToken" to token), SetOptions.merge()).await()
    }

    /** Hides [userId]'s conversations and messages from the signed-in user. */
    suspend fun blockUser(userId: String) {
        // Unlike the calls that return a Result, this one throws when signed out or when the write
        // fails.
        val uid = currentUserId.ifEmpty { throw IllegalStateException("Not signed in") }
        firestore.collection("users").document(uid)
            .set(mapOf("blockedUsers" to FieldValue.arrayUnion(userId)), SetOptions.merge()).await()
    }

    suspend fun reportMessage(messageId: String, reason: String) {
        val uid = currentUserId.ifEmpty { throw IllegalStateException("Not signed in") }
        // add() gives the report a generated id; the reporter is always the signed-in uid.
        firestore.collection("reports").add(
            mapOf("messageId" to messageId, "reason" to reason, "reporterUid" to uid, "createdAtMillis" to System.currentTimeMillis())
        ).await()
    }

    /** Marks the signed-in user offline, then signs them out. */
    suspend fun signOutUser() {
        // The uid is taken before sign-out, since currentUserId reads "" afterwards and the
        // offline write needs it.
        val uid = currentUserId
        // A failure to mark the user offline is swallowed, so sign-out still happens.
        if (uid.isNotEmpty()) runCatching { SetOfflineStatus(this, uid).setOffline() }
        FirebaseAuth.getInstance().signOut()
    }

    /** An admin's switch that keeps a user out of the app, or lets them back in. */
    suspend fun setUserDisabled(uid: String, disabled: Boolean): Result<Unit> = signedIn { _ ->
        firestore.collection("users").document(uid).update("disabled", disabled).await()
        Unit
    }

    /** Applies to sell: the store waits for an admin's review. */
    suspend fun registerStore(name: String, city: String, phone: String): Result<Unit> = signedIn { uid ->
        if (name.isBlank()) throw IllegalArgumentException("Store name is required")
        // A set with merge creates the profile if it is missing and leaves its other fields alone;
        // the update() calls in this class instead fail on a missing document.
        firestore.collection("users").document(uid).set(
            mapOf("storeName" to name.trim(), "storeCity" to city, "storePhone" to phone, "sellerStatus" to "pending"), SetOptions.merge()
        ).await()
        Unit
    }

    /** Applies to deliver with [vehicleType] ("bike", "car" or "van"): an admin reviews the application. */
    suspend fun submitRiderApplication(vehicleType: String): Result<Unit> = signedIn { uid ->
        firestore.collection("users").document(uid)
            .set(mapOf("riderStatus" to "pending", "riderVehicleType" to vehicleType), SetOptions.merge()).await()
        Unit
    }

    suspend fun setRiderAvailable(online: Boolean): Result<Unit> = signedIn { uid ->
        firestore.collection("users").document(uid).set(mapOf("riderIsAvailable" to online), SetOptions.merge()).await()
        Unit
    }

    // ── Conversations ─────────────────────────────────────────

    fun observeConversations(): Flow<List<Conversation>> = callbackFlow { ConversationsObserverCoroutine(this@ChatRepository)(this) }

    fun observeMessages(conversationId: String): Flow<List<Message>> =
        callbackFlow { conversationClearedAtCollector(this@ChatRepository, conversationId) }

    /** The one-to-one conversation with [otherUid], made on first use; its id joins both uids in order. */
    suspend fun getOrCreateConversation(otherUid: String): Result<String> {
        val uid = currentUserId
        if (uid.isEmpty()) return Result.Error("Not signed in")
        return try {
            // Both sides compute the same id by sorting the two uids: "b7" with "a3", and "a3"
            // with "b7", both give "a3_b7".
            val id = listOf(uid, otherUid).sorted().joinToString("_")
            val ref = firestore.collection("conversations").document(id)
            // The document is created only when absent, so opening an existing chat never resets
            // its fields; participantIds keeps the caller's order, not the id's.
            if (!ref.get().await().exists()) {
                ref.set(mapOf("id" to id, "participantIds" to listOf(uid, otherUid), "lastMessageTime" to Timestamp.now())).await()
            }
            Result.Success(id)
        } catch (e: Exception) {
            Result.Error(e.message ?: "Could not open the conversation")
        }
    }

    /** Posts a text message to [chatId] and moves the conversation's preview and unread counts. */
    suspend fun sendMessage(
        chatId: String,
        text: String,
        payTransferId: String = "",
        timestamp: Timestamp = Timestamp.now()
    ): Result<String> = post(chatId, text) { id, uid ->
        Message(id = id, senderId = uid, text = text, type = MessageType.TEXT, timestamp = timestamp, pendingTransferId = payTransferId)
    }

    /** Posts [text] to [chatId] as a reply to its message [replyToId]. */
    suspend fun sendImageMessage(chatId: String, replyToId: String, text: String): Result<String> {
        // A failed or missing read leaves original null: the reply is still sent, with empty
        // quoted text and type.
        val original = runCatching {
            firestore.collection("conversations").document(chatId).collection("messages").document(replyToId).get().await()
        }.getOrNull()
        return post(chatId, text) { id, uid ->
            Message(id = id, senderId = uid, text = text, replyToId = replyToId,
                replyToText = original?.getString("text") ?: "", replyToType = original?.getString("type") ?: "")
        }
    }

    /** Posts the shared location's text [locationText] to [chatId] as a location message. */
    suspend fun sendLocationMessage(chatId: String, locationText: String): Result<String> = post(chatId, "📍 Location") { id, uid ->
        Message(id = id, senderId = uid, text = locationText, type = MessageType.LOCATION)
    }

    /**
     * The check runs inside build, after post has read the conversation but before anything is
     * written, so a bad poll returns Error with this message and stores nothing.
     */
    suspend fun sendPollMessage(chatId: String, question: String, options: List<String>): Result<String> =
        post(chatId, "📊 $question") { id, uid ->
            if (question.isBlank() || options.size < 2) throw IllegalArgumentException("A poll needs a question and two options")
            Message(id = id, senderId = uid, type = MessageType.POLL, pollQuestion = question, pollOptions = options)
        }

    /**
     * Inside build, the upload finishes before the batch is made, so a failed upload writes
     * nothing to Firestore.
     */
    suspend fun uploadImage(chatId: String, uri: Uri): Result<String> = post(chatId, "📷 Photo") { id, uid ->
        Message(id = id, senderId = uid, type = MessageType.IMAGE, imageUrl = upload("chat_images/$chatId/$id.jpg", uri))
    }

    /** A voice note of [durationSeconds] seconds. */
    suspend fun uploadVoiceNote(chatId: String, uri: Uri, durationSeconds: Int): Result<String> = post(chatId, "🎤 Voice note") { id, uid ->
        Message(
            id = id, senderId = uid, type = MessageType.VOICE, voiceUrl = upload("voice_notes/$chatId/$id.m4a", uri),
            voiceDuration = "%d:%02d".format(durationSeconds / 60, durationSeconds % 60)
        )
    }

    /**
     * Example: a last path segment of "primary:Docs/report.pdf" gives "report.pdf" and the path
     * chat_files/<chatId>/<id>-report.pdf; a URI with no segment gives "file".
     */
    suspend fun uploadAttachment(chatId: String, uri: Uri, caption: String): Result<String> = post(chatId, "📎 File") { id, uid ->
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        Message(id = id, senderId = uid, type = MessageType.DOCUMENT, text = caption, fileName = name, fileUrl = upload("chat_files/$chatId/$id-$name", uri))
    }

    suspend fun sendVideoMessage(chatId: String, uri: Uri, caption: String): Result<String> = post(chatId, "🎬 Video") { id, uid ->
        Message(id = id, senderId = uid, type = MessageType.VIDEO, text = caption, videoUrl = upload("chat_videos/$chatId/$id.mp4", uri))
    }

    /**
     * The path is fixed per uid, so a new photo replaces the old file in Storage.
     */
    suspend fun uploadPhoto(uri: Uri): Result<String> = signedIn { uid -> upload("profile_photos/$uid.jpg", uri) }

    suspend fun uploadGroupPhoto(groupId: String, uri: Uri): Result<String> = signedIn { _ -> upload("group_photos/$groupId.jpg", uri) }

    private suspend fun upload(path: String, uri: Uri): String {
        val ref = FirebaseStorage.getInstance().reference.child(path)
        ref.putFile(uri).await()
        // The download URL is requested only after putFile has finished, so it points at the
        // uploaded file.
        return ref.downloadUrl.await().toString()
    }

    /** Writes the message [build] makes into [chatId], with [preview] as the conversation's last message. */
    private suspend fun post(chatId: String, preview: String, build: suspend (id: String, uid: String) -> Message): Result<String> {
        val uid = currentUserId
        if (uid.isEmpty()) return Result.Error("Not signed in")
        return try {
            val conversation = firestore.collection("conversations").document(chatId)
            // A missing conversation, or one without a list there, gives no participants: no
            // unread counters move, and the notification gets an empty list.
            val participants = (conversation.get().await().get("participantIds") as? List<*>)?.filterIsInstance<String>().orEmpty()
            // document() makes the id on the device before anything is written, so build can put
            // it into Storage paths and into the message itself.
            val ref = conversation.collection("messages").document()
            val message = build(ref.id, uid)
            // The message and the conversation's summary commit together or not at all; a missing
            // conversation makes the update, and so the whole batch, fail.
            val batch = firestore.batch()
            batch.set(ref, message)
            // lastMessageTime comes from the built message, so a timestamp passed to sendMessage
            // also becomes the conversation's lastMessageTime.
            val summary = mutableMapOf<String, Any>(
                "lastMessage" to preview, "lastMessageTime" to message.timestamp, "lastMessageSenderId" to uid,
                "lastMessageDelivered" to false, "lastMessageRead" to false
            )
            // The dotted key addresses one entry of the unreadCounts map. Example: participants
            // [A, B, C] with A sending raise unreadCounts.B and unreadCounts.C by one and leave
            // A's count as it is.
            participants.filter { it != uid }.forEach { summary["unreadCounts.$it"] = FieldValue.increment(1) }
            batch.update(conversation, summary)
            batch.commit().await()
            // Notifications go out only after the commit has succeeded.
            SendMessageNotificationCoroutine(this, preview, chatId, participants)()
            Result.Success(ref.id)
        } catch (e: Exception) {
            Result.Error(e.message ?: "Message not sent")
        }
    }

    /** Clears the signed-in user's unread count of [conversationId]. */
    suspend fun markAsRead(conversationId: String): Result<Unit> = signedIn { uid ->
        firestore.collection("conversations").document(conversationId).update("unreadCounts.$uid", 0L).await()
        Unit
    }

    /** Marks the other members' messages of [conversationId] delivered and read. */
    suspend fun markMessagesRead(conversationId: String): Result<Unit> = signedIn { uid ->
        val conversation = firestore.collection("conversations").document(conversationId)
        // Only messages whose read field equals false match, so messages that lack the field are
        // not returned. The sender filter runs on the device, so the user's own unread messages
        // are fetched and then skipped.
        val unread = conversation.collection("messages").whereEqualTo("read", false).get().await()
            .documents.filter { it.getString("senderId") != uid }
        if (unread.isNotEmpty()) {
            val batch = firestore.batch()
            unread.forEach { batch.update(it.reference, mapOf("delivered" to true, "read" to true)) }
            // The conversation's delivered and read flags describe its last message, so they are
            // set only when someone else sent it.
            if (conversation.get().await().getString("lastMessageSenderId") != uid) {
                batch.update(conversation, mapOf("lastMessageDelivered" to true, "lastMessageRead" to true))
            }
            // Nothing is committed, and the conversation is not read, when there are no unread
            // messages from others.
            batch.commit().await()
        }
    }

    /** Unsends the signed-in user's message: its text goes and it reads as deleted for everyone. */
    suspend fun markDeleted(conversationId: String, messageId: String): Result<Unit> = signedIn { uid ->
        val ref = firestore.collection("conversations").document(conversationId).collection("messages").document(messageId)
        // Another user's message, or one that does not exist, fails this check, and signedIn
        // returns Error.
        if (ref.get().await().getString("senderId") != uid) throw IllegalStateException("Only the sender can unsend a message")
        ref.update(mapOf("deleted" to true, "deletedByUid" to uid, "text" to "")).await()
        Unit
    }

    /**
     * The key uses the uid argument, not the signed-in user; an empty reaction deletes that entry
     * instead of storing "".
     */
    suspend fun reactToMessage(conversationId: String, messageId: String, uid: String, reaction: String): Result<Unit> = signedIn { _ ->
        firestore.collection("conversations").document(conversationId).collection("messages").document(messageId)
            .update("reactions.$uid", reaction.ifEmpty { FieldValue.delete() }).await()
        Unit
    }

    /** Counts the signed-in user's vote for option [optionIndex] of a poll message, once a user. */
    suspend fun voteOnPoll(conversationId: String, messageId: String, optionIndex: Int): Result<Unit> = signedIn { _ ->
        val ref = firestore.collection("conversations").document(conversationId).collection("messages").document(messageId)
        // Firestore reruns the transaction function when the document changes underneath it; this
        // here is the repository.
        firestore.runTransaction(PollVoteTransaction(ref, this, optionIndex)).await()
        Unit
    }

    /** Unsends [messageId] of [conversationId] when no local store handles it. */
    suspend fun deleteMessage2(conversationId: String, messageId: String): Result<Unit> = markDeleted(conversationId, messageId)

    /** Clears [conversationId] for the signed-in user: messages before now no longer show to them. */
    suspend fun deleteProduct(conversationId: String) {
        // A merge set merges nested maps, so other participants' clearedAt entries stay; the value
        // is this device's clock in milliseconds.
        firestore.collection("conversations").document(conversationId)
            .set(mapOf("clearedAt" to mapOf(currentUserId to System.currentTimeMillis())), SetOptions.merge()).await()
    }

    /** Hides the signed-in user's own message [messageId] from them only. */
    suspend fun setDeletedForMe(conversationId: String, messageId: String) {
        // update() fails when the message does not exist.
        firestore.collection("conversations").document(conversationId).collection("messages").document(messageId)
            .update("deletedForSender", true).await()
    }

    /** Hides [messageId] of [conversationId] from the signed-in user when no local store does it. */
    suspend fun deleteMessage(conversationId: String, messageId: String) = setDeletedForMe(conversationId, messageId)

    /** Blanks the message [messageId] in whichever conversation holds it. */
    suspend fun deleteMessage(messageId: String) {
        // Runs the collection-group lookup on Dispatchers.IO.
        withContext(Dispatchers.IO, app.chat.local.CollectionGroupMessageQuery(messageId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The signed-in user's conversations, read once. */
    suspend fun getConversations(): List<Conversation> =
        firestore.collection("conversations").whereArrayContains("participantIds", currentUserId).get().await()
            .documents.mapNotNull { it.toConversationOrNull() }

    /** The messages of [conversationId] so far, oldest first. */
    suspend fun fetchMessages(conversationId: String): ArrayList<Message> =
        firestore.collection("conversations").document(conversationId).collection("messages")
            .orderBy("timestamp", Query.Direction.ASCENDING).get().await().documents.mapNotNullTo(ArrayList()) { toMessage(it) }

    /** Hides the one-to-one conversation's messages so far from [uid]; later ones show again. */
    suspend fun clearChat(uid: String, peerId: String) {
        // Same sorted-id rule as getOrCreateConversation, so both name the same document.
        val id = listOf(uid, peerId).sorted().joinToString("_")
        firestore.collection("conversations").document(id)
            .set(mapOf("clearedAt" to mapOf(uid to System.currentTimeMillis())), SetOptions.merge()).await()
    }

    // ── Groups and channels ───────────────────────────────────

    /** Makes a group with the signed-in user as its admin; a private group is left out of discovery. */
    suspend fun createGroupConversation(
        name: String,
        description: String,
        category: String,
        isPrivate: Boolean,
        memberIds: List<String>
    ): Result<String> = signedIn { uid ->
        if (name.isBlank()) throw IllegalArgumentException("Group name is required")
        val ref = firestore.collection("conversations").document()
        // distinct() keeps the creator once even when memberIds includes them: creator u1 with
        // members [u2, u1] stores [u1, u2], with u1 as the only admin.
        ref.set(
            mapOf(
                "id" to ref.id, "isGroup" to true, "groupName" to name.trim(), "groupDesc" to description,
                "groupEmoji" to category, "groupType" to if (isPrivate) "private" else "public",
                "participantIds" to (listOf(uid) + memberIds).distinct(), "adminIds" to listOf(uid),
                "lastMessageTime" to Timestamp.now()
            )
        ).await()
        ref.id
    }

    private suspend fun updateMembers(conversationId: String, uid: String, changes: Map<String, Any>) {
        val ref = firestore.collection("conversations").document(conversationId)
        // A missing or non-list adminIds counts as no admins, so the check below then throws.
        val admins = ref.get().await().get("adminIds") as? List<*> ?: emptyList<Any>()
        // Every admin-only group change passes through here; a non-admin gets Error through
        // signedIn.
        if (uid !in admins) throw IllegalStateException("Only group admins can do that")
        ref.update(changes).await()
    }

    /**
     * arrayUnion adds userId only if it is not already there.
     */
    suspend fun promoteAdmin(conversationId: String, userId: String): Result<Unit> = signedIn { uid ->
        updateMembers(conversationId, uid, mapOf("adminIds" to FieldValue.arrayUnion(userId)))
    }

    /**
     * arrayRemove takes out every copy of userId; demoting a user who is not an admin changes
     * nothing.
     */
    suspend fun demoteAdmin(conversationId: String, userId: String): Result<Unit> = signedIn { uid ->
        updateMembers(conversationId, uid, mapOf("adminIds" to FieldValue.arrayRemove(userId)))
    }

    /**
     * A removed member loses admin rights in the same update.
     */
    suspend fun removeGroupMember(conversationId: String, memberId: String): Result<Unit> = signedIn { uid ->
        updateMembers(
            conversationId, uid,
            mapOf("participantIds" to FieldValue.arrayRemove(memberId), "adminIds" to FieldValue.arrayRemove(memberId))
        )
    }

    suspend fun createChannel(name: String, description: String, emoji: String): Result<String> = signedIn { uid ->
        if (name.isBlank()) throw IllegalArgumentException("Channel name is required")
        val ref = firestore.collection("channels").document()
        // The owner's display name is copied in at creation from getSenderInfo.
        val owner = getSenderInfo().first
        // Positional arguments in the order of Channel's constructor; the empty string and the
        // current time fill its next two fields.
        ref.set(Channel(ref.id, uid, owner, name.trim(), description, emoji, "", System.currentTimeMillis())).await()
        ref.id
    }

    /** Posts to a channel; only its owner may. */
    suspend fun addChannelPost(channelId: String, postText: String): Result<Unit> = signedIn { uid ->
        val channel = firestore.collection("channels").document(channelId)
        // A missing channel has no ownerUid, so posting to it fails this check.
        if (channel.get().await().getString("ownerUid") != uid) throw IllegalStateException("Only the channel owner can post")
        channel.collection("posts").document().set(
            mapOf("channelId" to channelId, "postText" to postText, "postedByUid" to uid, "createdAtMillis" to System.currentTimeMillis())
        ).await()
        Unit
    }

    /** Joins a public group; a private one takes an invitation. */
    suspend fun joinConversation(groupId: String): Result<Unit> = signedIn { uid ->
        val ref = firestore.collection("conversations").document(groupId)
        // A missing group, or one whose groupType is anything but "public", refuses the join.
        if (ref.get().await().getString("groupType") != "public") throw IllegalStateException("This group is private")
        ref.update("participantIds", FieldValue.arrayUnion(uid)).await()
        Unit
    }

    /**
     * Drops the user from both members and admins in one update; leaving a group the user is not
     * in changes nothing.
     */
    suspend fun leaveGroup(conversationId: String): Result<Unit> = signedIn { uid ->
        firestore.collection("conversations").document(conversationId)
            .update("participantIds", FieldValue.arrayRemove(uid), "adminIds", FieldValue.arrayRemove(uid)).await()
        Unit
    }

    /** Renames, describes or pictures a group; a null leaves that part as it is. */
    suspend fun updateGroup(groupId: String, name: String?, description: String?, photoUrl: String?): Result<Unit> = signedIn { uid ->
        val changes = mapOf("groupName" to name, "groupDesc" to description, "groupPhotoUrl" to photoUrl)
        // Example: name "Team" with description and photo null gives {"groupName": "Team"}; the !!
        // cannot fail once the nulls are filtered out. Only admins get past updateMembers.
        updateMembers(groupId, uid, changes.filterValues { it != null }.mapValues { it.value!! })
    }

    suspend fun followChannel(channelId: String): Result<Unit> = signedIn { uid ->
        val channel = firestore.collection("channels").document(channelId).get().await().data ?: throw IllegalStateException("No such channel")
        firestore.collection("users").document(uid).collection("followedChannels").document(channelId).set(channel).await()
        // The follower entry is a second, separate write after the copy.
        firestore.collection("channels").document(channelId).collection("followers").document(uid).set(mapOf("uid" to uid)).await()
        Unit
    }

    suspend fun unfollowChannel(channelId: String): Result<Unit> = signedIn { uid ->
        firestore.collection("users").document(uid).collection("followedChannels").document(channelId).delete().await()
        firestore.collection("channels").document(channelId).collection("followers").document(uid).delete().await()
        Unit
    }

    fun getFollowedChannels(): Flow<List<Channel>> = callbackFlow { followedChannelsCollector(this@ChatRepository) }

    /**
     * Downloads every follower document in order to count them.
     */
    suspend fun countFollowers(channelId: String): Result<Int> = signedIn { _ ->
        firestore.collection("channels").document(channelId).collection("followers").get().await().size()
    }

    suspend fun deleteChannel(channelId: String): Result<Unit> = signedIn { uid ->
        val channel = firestore.collection("channels").document(channelId)
        // Deleting a Firestore document leaves its posts and followers subcollections in place.
        if (channel.get().await().getString("ownerUid") != uid) throw IllegalStateException("Only the channel owner can delete it")
        channel.delete().await()
        Unit
    }

    suspend fun postAnnouncement(text: String): Result<Unit> = signedIn { _ ->
        if (text.isBlank()) throw IllegalArgumentException("Write the announcement first")
        val ref = firestore.collection("announcements").document()
        ref.set(AppAnnouncement(id = ref.id, text = text.trim(), timestampMillis = System.currentTimeMillis())).await()
        Unit
    }

    // ── Doctors and readings ──────────────────────────────────

    /** Files the signed-in user's doctor application for an admin to review. */
    suspend fun submitDoctorApplication(
        firstName: String,
        lastName: String,
        licenseNumber: String,
        licenseType: String
    ): Result<Unit> = signedIn { uid ->
        if (licenseNumber.isBlank()) throw IllegalArgumentException("License number is required")
        // Keyed by the applicant's uid, so a new application replaces the previous one.
        firestore.collection("doctorApplications").document(uid).set(
            mapOf(
                "uid" to uid, "firstName" to firstName, "lastName" to lastName, "licenseNumber" to licenseNumber,
                "licenseType" to licenseType, "status" to "pending", "createdAtMillis" to System.currentTimeMillis()
            )
        ).await()
        firestore.collection("users").document(uid)
            .set(mapOf("doctorStatus" to "pending", "doctorLicenseNumber" to licenseNumber), SetOptions.merge()).await()
        Unit
    }

    /** An admin's answer to the application [appId] (the applicant's uid). */
    suspend fun updateDoctorStatus(appId: String, approve: Boolean): Result<Unit> = signedIn { uid ->
        val status = if (approve) "approved" else "rejected"
        // appId is also the applicant's user id, as submitDoctorApplication keys it; the reviewer
        // recorded is the signed-in uid.
        firestore.collection("doctorApplications").document(appId).update("status", status, "reviewedBy", uid).await()
        firestore.collection("users").document(appId).update("doctorStatus", status).await()
        Unit
    }

    suspend fun setDoctorAvailability(available: Boolean): Result<Unit> = signedIn { uid ->
        firestore.collection("users").document(uid).set(mapOf("isDoctorAvailable" to available), SetOptions.merge()).await()
        Unit
    }

    suspend fun saveBpReading(reading: BpReading): Result<Unit> = signedIn { uid ->
        val readings = firestore.collection("users").document(uid).collection("bpReadings")
        // An empty id makes a new document, and any other id overwrites that reading; either way
        // the id is written back into the stored reading.
        val ref = if (reading.id.isEmpty()) readings.document() else readings.document(reading.id)
        ref.set(reading.copy(id = ref.id)).await()
        Unit
    }

    suspend fun saveSugarReading(reading: SugarReading): Result<Unit> = signedIn { uid ->
        val readings = firestore.collection("users").document(uid).collection("sugarReadings")
        // Same rule as saveBpReading, under sugarReadings.
        val ref = if (reading.id.isEmpty()) readings.document() else readings.document(reading.id)
        ref.set(reading.copy(id = ref.id)).await()
        Unit
    }

    // ── Reviews of sellers and reports ────────────────────────

    suspend fun updateSellerStatus(uid: String, approved: Boolean): Result<Unit> = signedIn { _ ->
        firestore.collection("users").document(uid).update("sellerStatus", if (approved) "approved" else "rejected").await()
        Unit
    }

    /** Publishes a fake-drug report as a community alert, or dismisses it. */
    suspend fun updateDrugReportStatus(reportId: String, publish: Boolean): Result<Unit> = signedIn { _ ->
        firestore.collection("fakeDrugReports").document(reportId).update("status", if (publish) "published" else "dismissed").await()
        Unit
    }

    fun observeMyDrugReports(): Flow<List<FakeDrugReport>> = callbackFlow { fakeDrugReportsCollector(this@ChatRepository) }

    // ── Shop, ads and feedback ────────────────────────────────

    /** Lists [product] for sale by the signed-in user. */
    suspend fun createProduct(product: Product): Result<String> = signedIn { uid ->
        if (product.title.isBlank() || product.priceKobo <= 0) throw IllegalArgumentException("A title and a price are required")
        val ref = firestore.collection("products").document()
        // The seller, id and creation time are stamped here, whatever the caller's product held.
        ref.set(product.copy(id = ref.id, sellerUid = uid, createdAtMillis = System.currentTimeMillis())).await()
        ref.id
    }

    /** A rider takes the delivery of a bought product; the first to claim it gets it. */
    suspend fun claimDelivery(productId: String): Result<Unit> = signedIn { uid ->
        val ref = firestore.collection("products").document(productId)
        // The read and the write run in one transaction, so two riders claiming at once cannot
        // both succeed; Firestore reruns the function when the document changed underneath.
        firestore.runTransaction { tx ->
            val riderUid = tx.get(ref).getString("riderUid")
            // Example: an empty riderUid, or one equal to this rider, lets the claim through;
            // riderUid "r2" while r1 claims throws, and the transaction writes nothing.
            if (!riderUid.isNullOrEmpty() && riderUid != uid) throw IllegalStateException("Another rider took this delivery")
            tx.update(ref, "riderUid", uid, "deliveryStatus", "rider_assigned", "riderAssignedAtMillis", System.currentTimeMillis())
        }.await()
        Unit
    }

    /**
     * How a product about to be bought reaches its buyer: picked up, or delivered (to the point,
     * over the distance and for the fee given), which then waits for a rider.
     */
    suspend fun updateProductFulfillment(
        productId: String, fulfillmentMode: String, deliveryLat: Double, deliveryLng: Double,
        deliveryAddressLabel: String, deliveryDistanceKm: Double, deliveryFeeKobo: Long,
    ): Result<Unit> = signedIn { _ ->
        firestore.collection("products").document(productId).update(mapOf(
            "fulfillmentMode" to fulfillmentMode, "deliveryLat" to deliveryLat, "deliveryLng" to deliveryLng,
            "deliveryAddressLabel" to deliveryAddressLabel, "deliveryDistanceKm" to deliveryDistanceKm, "deliveryFeeKobo" to deliveryFeeKobo,
            "deliveryStatus" to if (fulfillmentMode == "delivery") "awaiting_rider" else "",
        )).await()
        Unit
    }

    /** An ad waits for an admin's approval before it shows. */
    suspend fun createAd(title: String, description: String, category: String, phone: String, imageUri: Uri?): Result<String> = signedIn { uid ->
        if (title.isBlank()) throw IllegalArgumentException("A title is required")
        val ref = firestore.collection("ads").document()
        // The image, when one is given, is uploaded first under the ad's id; without one, "" is
        // stored.
        val imageUrl = imageUri?.let { upload("ads/${ref.id}.jpg", it) } ?: ""
        ref.set(
            Ad(ref.id, uid, getSenderInfo().first, title.trim(), description, imageUrl, phone, category, "pending", "", System.currentTimeMillis())
        ).await()
        ref.id
    }

    fun getAdsByPoster(posterUid: String): Flow<List<Ad>> = callbackFlow { adsByPosterCollector(this@ChatRepository, posterUid) }

    /**
     * A rejection stores its reason; an approval clears it.
     */
    suspend fun updateAdStatus(adId: String, reason: String, approved: Boolean): Result<Unit> = signedIn { _ ->
        firestore.collection("ads").document(adId)
            .update("status", if (approved) "approved" else "rejected", "rejectionReason", if (approved) "" else reason).await()
        Unit
    }

    suspend fun resetSellerStatus(): Result<Unit> = signedIn { uid ->
        firestore.collection("users").document(uid).update("sellerStatus", "none").await()
        Unit
    }

    /**
     * Leaving the rider role also turns availability off.
     */
    suspend fun resetRiderStatus(): Result<Unit> = signedIn { uid ->
        firestore.collection("users").document(uid).update("riderStatus", "none", "riderIsAvailable", false).await()
        Unit
    }

    /** The app's own rating and feedback; [sellerUid] makes it a review of that seller instead. */
    suspend fun addReview(rating: Int, text: String, sellerUid: String?): Result<Unit> = signedIn { uid ->
        val ref = firestore.collection("reviews").document()
        // Without sellerUid, the review targets "app" with an empty seller; with one, it targets
        // "seller".
        ref.set(
            Review(ref.id, uid, getSenderInfo().first, rating, text, System.currentTimeMillis(), if (sellerUid == null) "app" else "seller", sellerUid ?: "")
        ).await()
        Unit
    }

    /**
     * Not wrapped in signedIn, so it reads even while signed out; a missing document, or one that
     * does not map, gives Error.
     */
    suspend fun fetchAppUpdateInfo(): Result<AppUpdateInfo> = try {
        val doc = firestore.collection("config").document("appUpdate").get().await()
        doc.toObject(AppUpdateInfo::class.java)?.let { Result.Success(it) } ?: Result.Error("No update information")
    } catch (e: Exception) {
        Result.Error(e.message ?: "No update information")
    }

    // ── Status and spaces ─────────────────────────────────────

    suspend fun postStatus(text: String, type: StatusType): Result<String> = signedIn { uid ->
        val ref = firestore.collection("statuses").document()
        // The timestamp is the device's clock at posting time.
        ref.set(Status(id = ref.id, uid = uid, content = text, type = type, timestamp = Timestamp.now())).await()
        ref.id
    }

    /** The statuses of the last 24 hours, newest first, as they change. */
    fun getRecentStatuses(): Flow<List<Status>> = callbackFlow { RecentStatusesCollector(this@ChatRepository).collect(this) }

    /** The signed-in user's profile as it changes; null while signed out or before it exists. */
    fun getUserById(): Flow<User?> = callbackFlow {
        val uid = currentUserId
        // Signed out: one null is sent, then the flow stays open, doing nothing, until its
        // collector cancels.
        if (uid.isEmpty()) { trySend(null); awaitClose { }; return@callbackFlow }
        // A listener error gives a null snapshot, which is sent as null.
        val registration = firestore.collection("users").document(uid).addSnapshotListener { snap, _ -> trySend(snap?.toUser()) }
        awaitClose { registration.remove() }
    }

    /** Everyone but the signed-in user. */
    fun observeOtherUsers(): Flow<List<User>> = callbackFlow {
        // currentUserId is read at each snapshot, so the filter follows whoever is signed in at
        // that moment; every change delivers the whole users collection.
        val registration = firestore.collection("users").addSnapshotListener { snap, _ ->
            trySend(snap?.documents.orEmpty().mapNotNull { it.toUser() }.filter { it.uid != currentUserId })
        }
        awaitClose { registration.remove() }
    }

    suspend fun createSpace(title: String, description: String, priceKobo: Int, isPrivate: Boolean): Result<String> = signedIn { uid ->
        if (title.isBlank()) throw IllegalArgumentException("A title is required")
        val ref = firestore.collection("spaces").document()
        // The host's name and emoji are copied from the profile at creation.
        val (name, emoji) = getSenderInfo()
        // channelName is derived from the id (id "x9" gives "space_x9"); priceKobo is widened to
        // Long before it is stored.
        ref.set(
            mapOf(
                "id" to ref.id, "hostUid" to uid, "hostName" to name, "hostEmoji" to emoji, "title" to title.trim(),
                "description" to description, "priceKobo" to priceKobo.toLong(), "isPrivate" to isPrivate,
                "channelName" to "space_${ref.id}", "status" to "live", "createdAtMillis" to System.currentTimeMillis()
            )
        ).await()
        ref.id
    }

    suspend fun joinSpace(spaceId: String): Result<Unit> = signedIn { uid ->
        val space = firestore.collection("spaces").document(spaceId)
        // Only a space whose status is exactly "live" can be joined; a missing space fails this
        // check too.
        if (space.get().await().getString("status") != "live") throw IllegalStateException("This space has ended")
        val (name, emoji) = getSenderInfo()
        // The participant entry is keyed by uid, so joining twice overwrites one entry.
        space.collection("participants").document(uid).set(mapOf("uid" to uid, "name" to name, "emoji" to emoji)).await()
        Unit
    }

    /** The host ends the space; for anyone else it only leaves. */
    suspend fun endSpace(spaceId: String) {
        // While signed out, the function returns without doing anything.
        val uid = currentUserId.ifEmpty { return }
        val space = firestore.collection("spaces").document(spaceId)
        // Only the host ends the space for everyone; any other user just removes their own
        // participant entry.
        if (space.get().await().getString("hostUid") == uid) {
            space.update("status", "ended", "endedAtMillis", System.currentTimeMillis()).await()
        } else {
            space.collection("participants").document(uid).delete().await()
        }
    }

    fun observeSpaceMessages(spaceId: String): Flow<List<Message>> = callbackFlow {
        val registration = firestore.collection("spaces").document(spaceId).collection("messages")
            .orderBy("timestamp", Query.Direction.ASCENDING)
            .addSnapshotListener { snap, _ -> trySend(snap?.documents.orEmpty().mapNotNull { toMessage(it) }) }
        // Removing the registration when the collector stops ends the Firestore listener.
        awaitClose { registration.remove() }
    }
}

/** A conversation document's fields, with its "id", as the app's model; fields left out keep their defaults. */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toConversation(): Conversation = Conversation(
    id = this["id"] as String,
    participantIds = this["participantIds"] as? List<String> ?: emptyList(),
    lastMessage = this["lastMessage"] as? String ?: "",
    lastMessageTime = this["lastMessageTime"] as? Timestamp ?: Timestamp(0, 0),
    unreadCounts = (this["unreadCounts"] as? Map<String, Number>)?.mapValues { it.value.toLong() } ?: emptyMap(),
    isGroup = this["isGroup"] as? Boolean ?: false,
    groupName = this["groupName"] as? String ?: "",
    groupDesc = this["groupDesc"] as? String ?: "",
    groupType = this["groupType"] as? String ?: "private",
    adminIds = this["adminIds"] as? List<String> ?: emptyList(),
    lastMessageSenderId = this["lastMessageSenderId"] as? String ?: "",
    lastMessageDelivered = this["lastMessageDelivered"] as? Boolean ?: false,
    lastMessageRead = this["lastMessageRead"] as? Boolean ?: false,
    clearedAt = (this["clearedAt"] as? Map<String, Number>)?.mapValues { it.value.toLong() } ?: emptyMap(),
    pinnedBy = (this["pinnedBy"] as? Map<String, Number>)?.mapValues { it.value.toLong() } ?: emptyMap(),
    mutedBy = (this["mutedBy"] as? Map<String, Number>)?.mapValues { it.value.toLong() } ?: emptyMap()
)

/**
 * Each mapper below overrides the stored id (or uid) field with the document id, and gives null
 * for a document without data.
 */
fun DocumentSnapshot.toConversationOrNull(): Conversation? = toObject(Conversation::class.java)?.copy(id = id)

fun DocumentSnapshot.toChannel(): Channel? = toObject(Channel::class.java)?.copy(id = id)

fun DocumentSnapshot.toConsultation(): Consultation? = toObject(Consultation::class.java)?.copy(id = id)

fun DocumentSnapshot.toUser(): User? = toObject(User::class.java)?.copy(uid = id)

fun DocumentSnapshot.toAd(): Ad? = toObject(Ad::class.java)?.copy(id = id)

fun DocumentSnapshot.toProductOrNull(): Product? = toObject(Product::class.java)?.copy(id = id)

fun DocumentSnapshot.toReviewOrNull(): Review? = toObject(Review::class.java)?.copy(id = id)

fun DocumentSnapshot.toFakeDrugReport(): FakeDrugReport? = toObject(FakeDrugReport::class.java)?.copy(id = id)

fun DocumentSnapshot.toSpaceParticipantOrNull(): SpaceParticipant? = toObject(SpaceParticipant::class.java)?.copy(uid = id)
