/*
 * Keeps one account's local database of users, conversations, messages and call log in step with
 * Firestore, and serves the UI from Flows over that local data. Building the repository starts
 * user sync and call/conversation sync at once on a supervisor scope on the IO dispatcher. The
 * first observeMessages call for each conversation id also starts that conversation's listener and
 * outbox drain. Deletions and clears change local rows first, then start the matching cloud write
 * on the same scope and ignore its failure. Per-peer clear times in SharedPreferences decide which
 * remote messages are stored and whether a conversation counts as cleared.
 */
package app.chat.local

import android.app.Application
import android.content.Context
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapping.toLocalConversation
import mapping.toLocalMessage
import mapping.toMessage
import mapping.toUser
import org.json.JSONObject

class ChatRepository(
    private val application: Application,
    val currentUid: String
) {
    private val database = AppDatabase.getInstance(application)
    val userDao = database.userDao()
    val conversationDao = database.conversationDao()
    val messageDao = database.chatDao()
    val callDao = database.callDao()
    /**
     * firestore is read from fileStorage, so the listeners here and the cloud writes made through
     * fileStorage share one FirebaseFirestore object.
     */
    val fileStorage = app.chat.firebase.ChatRepository()
    val firestore: FirebaseFirestore = fileStorage.firestore
    /**
     * The SupervisorJob keeps one failing sync coroutine from cancelling the others. Once close()
     * cancels this scope, later launches here, including the fire-and-forget cloud writes, never
     * run.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guards only the read-compare-write in saveConversation.
     */
    private val mutex = Mutex()
    /**
     * Holds the conversation ids whose listener and outbox drain are already launched. The shown
     * code only adds ids, so each conversation gets one listener and one drain for the life of
     * this repository.
     */
    private val activeConversationIds = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    private var chatSyncStarted = false

    /**
     * Set under synchronized(this) in startUserSync, which runs from init and again from each
     * observeOtherUsers call.
     */
    @Volatile
    private var userSyncStarted = false

    @Volatile
    private var closed = false

    /**
     * Holds the "cleared_at_<owner>_<peer>" clear times in milliseconds, read by the clear and
     * filter methods below.
     */
    val prefs by lazy {
        application.getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Constructing the repository starts network listeners right away, with no separate start
     * call.
     */
    init {
        startUserSync()
        startCallAndConversationSync()
    }

    // ── Conversations ─────────────────────────────────────────

    fun observeMessages(conversationId: String): Flow<List<Message>> {
        // add() returns false when the id is already present. For example, the first call for
        // "me_bob" launches both coroutines, and any later call only returns the flow.
        synchronized(this) {
            val alreadyRunning = !activeConversationIds.add(conversationId)
            if (!alreadyRunning) {
                scope.launch { runMessageListener(conversationId) }
                scope.launch { drainOutbox(conversationId) }
            }
        }

        // The flow reads only the local table; remote messages reach it because the listener
        // writes them into the database.
        return messageDao.observeMessages(currentUid, conversationId)
            .map { messages -> messages.map { it.toMessage() } }
    }

    suspend fun saveMessage(message: Message, conversationId: String) {
        val local = message.toLocalMessage(currentUid, conversationId)
        messageDao.saveMessage(local)
    }

    /**
     * Calling startUserSync here is harmless after the first time, because it returns early once
     * started.
     */
    fun observeOtherUsers(): Flow<List<User>> {
        startUserSync()
        return userDao.observeOtherUsers(currentUid)
            .map { users -> users.map { it.toUser() } }
    }

    suspend fun getUser(uid: String): User? {
        return try {
            // The argument goes through findPeerUid, so a conversation id also resolves to its
            // peer. Any lookup error gives null, the same as an unknown user.
            val peer = findPeerUid(uid)
            if (peer.isBlank()) null else userDao.findByUid(peer)?.toUser()
        } catch (_: Exception) {
            null
        }
    }

    suspend fun saveConversation(conversation: Conversation) {
        // Holding the mutex means two concurrent saves cannot both read the same stale row and
        // overwrite each other's newer time.
        mutex.withLock {
            val incoming = conversation.toLocalConversation(currentUid)
            val existing = try {
                conversationDao.findByPeer(currentUid, incoming.peerUid)
            } catch (_: Exception) {
                null
            }

            // The newer lastMessageTime wins and every other field comes from incoming. For
            // example, existing 2000 and incoming 1500 stores incoming with time 2000. A failed
            // lookup counts as no existing row.
            val newer = if (existing != null && existing.lastMessageTime > incoming.lastMessageTime) {
                incoming.copy(lastMessageTime = existing.lastMessageTime)
            } else {
                incoming
            }

            conversationDao.upsert(newer)
        }
    }

    suspend fun upsertConversationSummary(conversationId: String, peerUid: String?, text: String, timestamp: Long) {
        try {
            // A blank or null peerUid falls back to resolving the peer from the conversation id.
            // An unresolvable peer ends the call without writing anything.
            val peerId = if (peerUid != null && peerUid.isNotBlank()) peerUid else findPeerUid(conversationId)
            if (peerId.isBlank()) return
            val existing = conversationDao.findByPeer(currentUid, peerId)
            if (existing != null) {
                // Only newer messages move the conversation preview forward
                if (timestamp <= existing.lastMessageTime) return
                // The summary is credited to the current user, with delivered and read both false.
                conversationDao.updateSummary(currentUid, peerId, text, timestamp, currentUid, false, false)
            } else {
                // A missing row is created with unreadCount 0. Any exception in this method is
                // swallowed, so the stored summary is left as it was.
                conversationDao.upsert(
                    LocalConversationEntity(
                        ownerUid = currentUid, peerUid = peerId, firebaseId = conversationId, isGroup = false,
                        lastMessageText = text, lastMessageTime = timestamp, lastMessageSenderId = currentUid,
                        unreadCount = 0, updatedAt = System.currentTimeMillis()
                    )
                )
            }
        } catch (_: Exception) {
        }
    }

    // ── Calls ─────────────────────────────────────────────────

    fun toCallInfo(snapshot: DocumentSnapshot): CallInfo {
        // A missing createdAt becomes 0 and missing strings become "". Any type other than
        // "video", absent included, becomes AUDIO.
        val createdAt = snapshot.getTimestamp("createdAt")?.toDate()?.time ?: 0L
        return CallInfo(
            snapshot.id,
            snapshot.getString("callerUid") ?: "",
            snapshot.getString("calleeUid") ?: "",
            snapshot.getString("callerName") ?: "",
            snapshot.getString("callerEmoji") ?: "",
            snapshot.getString("channelName") ?: "",
            if (snapshot.getString("type") == "video") CallKind.VIDEO else CallKind.AUDIO,
            snapshot.getString("status") ?: "",
            createdAt
        )
    }

    suspend fun saveCall(call: CallInfo) {
        try {
            // Rows are keyed to currentUid as owner. The type goes back to the same
            // "video"/"audio" strings that toCallInfo reads.
            callDao.upsertCall(
                LocalCallLogEntity(
                    call.id,
                    currentUid,
                    call.callerUid,
                    call.calleeUid,
                    call.callerName,
                    call.callerEmoji,
                    call.channelName,
                    if (call.type == CallKind.VIDEO) "video" else "audio",
                    call.status,
                    call.createdAtMillis
                )
            )
        } catch (_: Exception) {
        }
    }

    suspend fun removeCall(callId: String, uid: String) {
        try {
            callDao.deleteCallLogEntry(callId, uid)
        } catch (_: Exception) {
        }
    }

    /** Sets the status of [callId] in the call log. */
    suspend fun updateCallStatus(callId: String, status: String) {
        try {
            callDao.setStatus(callId, status)
        } catch (_: Exception) {
        }
    }

    /** True once this owner's call log is imported and both of its sides are watched. */
    @Volatile
    var callHistoryBootstrapped = false

    suspend fun importCallHistory(firestore: FirebaseFirestore) = CallHistorySync(firestore, this)()

    /**
     * The coroutineScope returns only after the watcher and every child it launches finish.
     */
    suspend fun watchIncomingCalls(firestore: FirebaseFirestore) =
        coroutineScope { (IncomingCallsWatcher(null, firestore, this@ChatRepository) as suspend CoroutineScope.() -> Unit)(this) }

    suspend fun watchOutgoingCalls(firestore: FirebaseFirestore) =
        coroutineScope { (OutgoingCallsWatcher(null, firestore, this@ChatRepository) as suspend CoroutineScope.() -> Unit)(this) }

    /** This owner's call log, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun callHistoryFlow(): Flow<List<CallInfo>> =
        flow<Any?> { callDao.observeCalls(currentUid).collect(EntityMapper(this, 0)) } as Flow<List<CallInfo>>

    // ── Contacts ──────────────────────────────────────────────

    fun startUserSync() {
        // Checking and setting the flag inside the lock means init and observeOtherUsers never
        // start two user listeners.
        synchronized(this) {
            if (userSyncStarted) return
            userSyncStarted = true
            scope.launch { runAllUsersListener() }
        }
    }

    /** Stops this store's listeners and sync once another user's store takes its place. */
    fun close() {
        // Cancelling the scope also drops any cloud write that was launched but has not finished
        // yet.
        closed = true
        scope.cancel()
    }

    fun startCallAndConversationSync() {
        // Guards against a second launch of the incoming-call and conversation jobs.
        if (chatSyncStarted) return
        chatSyncStarted = true
        scope.launch { runIncomingCallListener() }
        scope.launch { runConversationSync() }
    }

    private suspend fun runAllUsersListener() = UserSyncJob(this)()

    /** Pulls the call history once, then keeps both sides of the call log in step. */
    private suspend fun runIncomingCallListener() {
        synchronized(this) {
            if (callHistoryBootstrapped) return
            callHistoryBootstrapped = true
        }
        // The import finishes before either watcher starts, so live changes land on top of the
        // imported log.
        importCallHistory(firestore)
        scope.launch { watchIncomingCalls(firestore) }
        scope.launch { watchOutgoingCalls(firestore) }
    }

    /** One pull of every conversation, then the live list for as long as the repository lives. */
    private suspend fun runConversationSync() {
        // The one-shot pull runs to completion before the live collector starts.
        ConversationSyncJob(this).sync()
        RemoteSyncCollector(this).run()
    }

    /** Fills an empty conversation from the cloud once, then stores each remote batch. */
    private suspend fun runMessageListener(conversationId: String) {
        // The clearer finishes before collection begins, and the call suspends for as long as the
        // collector runs.
        ConversationClearer(this, conversationId).run()
        coroutineScope { ConversationCollector(this@ChatRepository, conversationId)(this) }
    }

    /**
     * Stores a remote batch of [conversationId], leaving out what came before the peer's clear
     * time, and moves the summary to the newest message.
     */
    suspend fun saveRemoteMessages(peerUid: String, conversationId: String, list: List<Message>) {
        // The clear time is in milliseconds while message timestamps count seconds with nanos
        // dropped. So a clear at 1000500 drops a message at second 1000, whose 1000000 is not
        // greater than the clear time.
        val clearedAt = prefs.getLong("cleared_at_${currentUid}_$peerUid", 0L)
        val filtered = if (clearedAt > 0) list.filter { it.timestamp.seconds * 1000 > clearedAt } else list
        filtered.forEach { messageDao.saveMessage(it.toLocalMessage(currentUid, conversationId)) }
        // The summary is recomputed only when at least one message passed the filter.
        if (filtered.isNotEmpty()) refreshConversationSummary(conversationId)
    }

    /** Sends the rows saved while offline (sendStatus "pending") and drops them once the cloud has them. */
    private suspend fun drainOutbox(conversationId: String) {
        // Only the row's text is re-sent. A failed send leaves the row pending, and the drain runs
        // only once per conversation per repository, when it is first observed.
        val pending = messageDao.getMessages(currentUid, conversationId).filter { it.sendStatus == "pending" }
        for (row in pending) {
            if (fileStorage.sendMessage(conversationId, row.text) is Result.Success) {
                messageDao.deleteMessagesByIds(listOf(row.firebaseId))
            }
        }
    }

    // ── Clear chat per-user ───────────────────────────────────

    fun isConversationCleared(conversation: Conversation): Boolean {
        // Only one-to-one conversations can be cleared. Groups, or any participant list not of
        // size 2, report false.
        if (conversation.isGroup || conversation.participantIds.size != 2) return false
        val peerId = conversation.participantIds.firstOrNull { it != currentUid } ?: return false
        val clearedAt = prefs.getLong("cleared_at_${currentUid}_$peerId", 0L)
        // With no stored clear time the default is 0, so the conversation counts as cleared only
        // if its last message time is 0 or earlier.
        return conversation.lastMessageTime.toDate().time <= clearedAt
    }

    /**
     * A message is hidden if it is deleted for everyone, deleted by its sender when the viewer is
     * that sender, or listed in the per-conversation deleted-for-me set.
     */
    fun isMessageHidden(message: Message, conversationId: String, deletedForMeIds: Set<String>): Boolean {
        return message.deleted ||
            (message.deletedForSender && message.senderId == currentUid) ||
            deletedForMeIds.contains("$conversationId|${message.id}")
    }

    suspend fun clearConversation(peerId: String) {
        // The clear time is written first, so remote batches that arrive later are filtered even
        // if the local deletions below fail.
        prefs.edit().putLong("cleared_at_${currentUid}_$peerId", System.currentTimeMillis()).apply()
        try {
            val conversation = conversationDao.findByPeer(currentUid, peerId)
            // Also removes rows stored under the conversation's cloud id when it is known. A
            // failed lookup skips only this step.
            conversation?.firebaseId?.takeIf { it.isNotBlank() }?.let { firebaseId ->
                messageDao.deleteMessagesByKey(currentUid, firebaseId)
            }
        } catch (_: Exception) {
        }
        // Both orderings of the composite id are deleted, since either user may have created the
        // conversation.
        messageDao.deleteMessagesByKey(currentUid, "${currentUid}_$peerId")
        messageDao.deleteMessagesByKey(currentUid, "${peerId}_$currentUid")
        conversationDao.resetSummary(currentUid, peerId)
        // The cloud clear runs in the background and its failure is ignored.
        scope.launch { runCatching { fileStorage.clearChat(currentUid, peerId) } }
    }

    suspend fun deleteConversationLocally(conversationId: String, peerId: String) {
        val now = System.currentTimeMillis()
        // The same now value goes into the clear time and the summary, so the two stay equal.
        prefs.edit().putLong("cleared_at_${currentUid}_$peerId", now).apply()
        messageDao.deleteMessagesByKey(currentUid, conversationId)
        messageDao.deleteMessagesByKey(currentUid, "${currentUid}_$peerId")
        messageDao.deleteMessagesByKey(currentUid, "${peerId}_$currentUid")
        try {
            conversationDao.clearSummary(currentUid, peerId, now)
        } catch (_: Exception) {
        }
    }

    suspend fun deleteMessage(conversationId: String, messageId: String) {
        // The summary is recomputed after the local delete, so the preview moves back to the
        // previous message before the cloud is told.
        messageDao.deleteMsg(messageId)
        refreshConversationSummary(conversationId)
        scope.launch { runCatching { fileStorage.markDeleted(conversationId, messageId) } }
    }

    suspend fun hideMessages(conversationId: String, messageId: String) {
        // Only the local row goes; the cloud marks the message deleted for this user and no one
        // else.
        messageDao.deleteMessagesByIds(listOf(messageId))
        refreshConversationSummary(conversationId)
        scope.launch { runCatching { fileStorage.setDeletedForMe(conversationId, messageId) } }
    }

    fun loadDeletedForMeIds(): Set<String> {
        // A fresh SharedPreferences handle is read each time, and any failure yields an empty set,
        // so this rule hides nothing.
        return runCatching {
            application.getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)
                .getStringSet("deleted_for_me_ids", emptySet())
                .orEmpty()
        }.getOrDefault(emptySet())
    }

    suspend fun removeConversation(conversationId: String) {
        // Only local data is removed; no cloud call is made.
        val peerId = findPeerUid(conversationId)
        conversationDao.deleteByPeer(currentUid, peerId)
        messageDao.deleteMessagesByKey(currentUid, conversationId)
    }

    suspend fun removeConversationMessages(conversationId: String) {
        messageDao.deleteMsg(conversationId)
        scope.launch {
            runCatching { fileStorage.deleteMessage(conversationId) }
        }
    }

    // ── Messages ──────────────────────────────────────────────

    suspend fun refreshConversationSummary(conversationId: String) {
        try {
            // The time and the delivered/read flags come from the newest row of any kind. The text
            // and sender come from the newest visible row.
            val peerId = findPeerUid(conversationId)
            val deletedForMeIds = loadDeletedForMeIds()
            val allMessages = messageDao.getMessages(currentUid, conversationId)
            // Deleted-for-me entries are stored as "conversationId|messageId"
            val messages = allMessages
                .filter { message ->
                    !message.deleted &&
                        (!message.deletedForSender || message.senderId != currentUid) &&
                        "$conversationId|${message.firebaseId}" !in deletedForMeIds
                }
            // For example, visible "hi" at 100 and a hidden message at 200 give the preview "hi"
            // at time 200. If every row is hidden, the text and sender are empty but the time
            // stays 200.
            val latest = messages.maxByOrNull { it.timestamp }
            val latestAny = allMessages.maxByOrNull { it.timestamp }

            if (latestAny != null) {
                val preview = latest?.let {
                    // Blank text falls back to an attachment label in the order image, voice,
                    // file, then an empty string.
                    it.text.ifBlank {
                        when {
                            it.imageUrl.isNotEmpty() -> "📷 Photo"
                            it.voiceUrl.isNotEmpty() -> "🎙️ Voice"
                            it.fileUrl.isNotEmpty() -> "📎 ${it.fileName}"
                            else -> ""
                        }
                    }
                }.orEmpty()

                conversationDao.updateSummary(
                    ownerUid = currentUid,
                    peerUid = peerId,
                    lastMessageText = preview,
                    lastMessageTime = latestAny.timestamp,
                    lastMessageSenderId = latest?.senderId.orEmpty(),
                    delivered = latestAny.delivered,
                    read = latestAny.read
                )
            } else {
                // With no rows at all the summary is reset to empty with time 0.
                conversationDao.updateSummary(currentUid, peerId, "", 0L, "", false, false)
            }
        } catch (_: Exception) {
        }
    }

    suspend fun findPeerUid(firebaseId: String): String {
        // The stored mapping is tried first. A null result or an exception falls back to parsing
        // the id.
        return runCatching {
            conversationDao.findPeerUidByFirebaseId(currentUid, firebaseId)
        }.getOrNull()
            ?: peerUidFromConversationId(firebaseId)
    }

    fun peerUidFromConversationId(conversationId: String): String {
        // With currentUid "me", both "me_bob" and "bob_me" give "bob". An id that does not contain
        // currentUid comes back unchanged.
        return conversationId.replace("${currentUid}_", "").replace("_$currentUid", "")
    }

    suspend fun searchMessages(conversationId: String, query: String): List<Message> {
        return try {
            messageDao.searchInConversation(currentUid, conversationId, query)
                .map { local ->
                    val reactions = LinkedHashMap<String, String>()
                    try {
                        // Malformed reactions JSON leaves the map empty but keeps the message.
                        val json = JSONObject(local.reactions)
                        for (key in json.keys()) {
                            reactions[key] = json.getString(key)
                        }
                    } catch (_: Exception) {
                    }
                    Message(
                        local.firebaseId,
                        local.senderId,
                        local.text,
                        MessageType.valueOf(local.type),
                        Timestamp(local.timestamp / 1000, (local.timestamp % 1000 * 1000000).toInt()),
                        local.delivered,
                        local.read,
                        local.imageUrl,
                        local.voiceUrl,
                        fileUrl = local.fileUrl,
                        fileName = local.fileName,
                        deleted = local.deleted,
                        reactions = reactions
                    )
                }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
