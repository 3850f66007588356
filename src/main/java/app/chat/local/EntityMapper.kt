/*
 * Turns a flow of local database entity lists into lists of chat model objects. Each emitted list
 * is mapped element by element, and the new list is passed on to the downstream collector. The
 * integer kind is fixed at construction and chooses the mapping for every emission: 0 for call
 * logs, 1 for users, 2 for conversations, and any other value for messages. Emissions are
 * forwarded one by one, in order, with nothing filtered out.
 */
package app.chat.local

import com.google.firebase.Timestamp
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import kotlinx.coroutines.flow.FlowCollector
import mapping.toUser
import org.json.JSONObject

/**
 * The list casts are not checked at run time, so the caller must pair kind with the entity type
 * the upstream emits. A mismatched non-empty list fails with ClassCastException only when its
 * first element is read.
 */
class EntityMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Only the exact string "video" gives CallKind.VIDEO; any other value, blank included,
            // becomes AUDIO.
            0 -> downstream.emit((value as List<LocalCallLogEntity>).map { e ->
                CallInfo(
                    id = e.callId, callerUid = e.callerUid, calleeUid = e.calleeUid,
                    callerName = e.callerName, callerEmoji = e.callerEmoji, channelName = e.channelName,
                    type = if (e.type == "video") CallKind.VIDEO else CallKind.AUDIO,
                    status = e.status, createdAtMillis = e.createdAtMillis,
                )
            })
            1 -> downstream.emit((value as List<LocalUserEntity>).map(LocalUserEntity::toUser))
            // Blank owner or peer ids are dropped, so a conversation with no peer lists a single
            // participant. Stored milliseconds become whole seconds: for example, 1234567 ms gives
            // Timestamp(1234, 0), which loses the fraction. Zero or negative gives Timestamp(0,
            // 0). Only the owner's unread count is carried across.
            2 -> downstream.emit((value as List<LocalConversationEntity>).map { e ->
                Conversation(
                    id = e.firebaseId,
                    participantIds = listOf(e.ownerUid, e.peerUid).filter(String::isNotBlank),
                    lastMessage = e.lastMessageText,
                    lastMessageTime = if (e.lastMessageTime > 0L) Timestamp(e.lastMessageTime / 1000L, 0) else Timestamp(0, 0),
                    unreadCounts = mapOf(e.ownerUid to e.unreadCount.toLong()),
                    isGroup = e.isGroup, groupName = e.groupName, groupEmoji = e.groupEmoji, groupPhotoUrl = e.groupPhotoUrl,
                    lastMessageSenderId = e.lastMessageSenderId, lastMessageDelivered = e.lastMessageDelivered,
                    lastMessageRead = e.lastMessageRead,
                )
            })
            else -> downstream.emit((value as List<LocalMessageEntity>).map { e ->
                Message(
                    id = e.firebaseId,
                    senderId = e.senderId,
                    text = e.text,
                    type = runCatching { MessageType.valueOf(e.type) }.getOrDefault(MessageType.TEXT),
                    timestamp = if (e.timestamp > 0L) Timestamp(e.timestamp / 1000L, 0) else Timestamp(0, 0),
                    delivered = e.delivered,
                    read = e.read,
                    imageUrl = e.imageUrl,
                    voiceUrl = e.voiceUrl,
                    voiceDuration = e.voiceDuration,
                    fileUrl = e.fileUrl,
                    fileName = e.fileName,
                    pendingTransferId = e.pendingTransferId,
                    isAiReply = e.isAiReply,
                    deleted = e.deleted,
                    deletedForSender = e.deletedForSender,
                    isE2eEncrypted = e.isE2eEncrypted,
                    treasuryKind = e.treasuryKind,
                    treasuryAmountKobo = e.treasuryAmountKobo,
                    treasuryName = e.treasuryName,
                    catalogTitle = e.catalogTitle,
                    catalogDescription = e.catalogDescription,
                    catalogPriceKobo = e.catalogPriceKobo,
                    catalogImageUrl = e.catalogImageUrl,
                    catalogProductId = e.catalogProductId,
                    groupBuyId = e.groupBuyId,
                    reelId = e.reelId,
                    senderName = e.senderName,
                    replyToId = e.replyToId,
                    replyToSenderName = e.replyToSenderName,
                    replyToText = e.replyToText,
                    replyToType = e.replyToType,
                    reactions = runCatching {
                        // An unknown stored type name makes valueOf throw, so the message falls
                        // back to TEXT; timestamps convert as they do for conversations. Reactions
                        // are stored as JSON object text, and any parse failure empties the whole
                        // map rather than skipping one entry.
                        JSONObject(e.reactions).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
                    }.getOrDefault(emptyMap()),
                    translations = runCatching {
                        // Translations decode the same way. mentionedUids is stored
                        // comma-separated: a blank value gives an empty list and empty pieces are
                        // dropped, so "a,,b" gives [a, b].
                        JSONObject(e.translations).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
                    }.getOrDefault(emptyMap()),
                    ttl = e.ttl,
                    isViewOnce = e.isViewOnce,
                    viewedAt = e.viewedAt,
                    expiresAt = e.expiresAt,
                    redPacketId = e.redPacketId,
                    mentionedUids = if (e.mentionedUids.isBlank()) emptyList() else e.mentionedUids.split(",").filter(String::isNotBlank),
                )
            })
        }
    }
}
