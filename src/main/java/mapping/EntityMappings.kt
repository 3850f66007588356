/*
 * Maps the Firestore chat models to their Room rows and back, so that the DAOs' owner and peer
 * keys line up with Firestore ids. Times are stored as epoch milliseconds and come back as
 * Timestamp(Date(millis)), so anything finer than a millisecond is dropped. Message maps go out as
 * JSON object text and return through jsonToMap. mentionedUids go out comma-joined and come back
 * split with blanks dropped, so ["a","b"] becomes "a,b" and back, and an empty list becomes "" and
 * back to empty. sendStatus is always written empty.
 */
package mapping

import app.chat.local.LocalConversationEntity
import app.chat.local.LocalMessageEntity
import app.chat.local.LocalUserEntity
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.MessageType
import com.drarito.chat.data.model.User
import com.google.firebase.Timestamp
import java.util.Date
import org.json.JSONObject

/**
 * A one-to-one conversation is keyed by the other participant; a group by its own id. The
 * owner's unread count, mute and pin times come from the per-user maps.
 */
fun Conversation.toLocalConversation(ownerUid: String): LocalConversationEntity = LocalConversationEntity(
    ownerUid = ownerUid,
    peerUid = if (isGroup) id else otherUid(ownerUid),
    firebaseId = id,
    isGroup = isGroup,
    groupName = groupName,
    groupEmoji = groupEmoji,
    groupPhotoUrl = groupPhotoUrl,
    lastMessageText = lastMessage,
    lastMessageTime = lastMessageTime.toDate().time,
    lastMessageSenderId = lastMessageSenderId,
    unreadCount = (unreadCounts[ownerUid] ?: 0L).toInt(),
    updatedAt = System.currentTimeMillis(),
    disappearingTimerSeconds = disappearingTimerSeconds,
    mutedUntil = mutedBy[ownerUid] ?: 0L,
    pinnedTimestamp = pinnedBy[ownerUid] ?: 0L,
    readReceiptsEnabled = ownerUid !in readReceiptsDisabled,
    lastMessageDelivered = lastMessageDelivered,
    lastMessageRead = lastMessageRead
)

/** The row id is left at 0 so the database assigns it; the message's own id is the firebaseId. */
fun Message.toLocalMessage(ownerUid: String, conversationId: String): LocalMessageEntity = LocalMessageEntity(
    id = 0L,
    firebaseId = id,
    ownerUid = ownerUid,
    conversationId = conversationId,
    senderId = senderId,
    text = text,
    type = type.name,
    timestamp = timestamp.toDate().time,
    imageUrl = imageUrl,
    voiceUrl = voiceUrl,
    voiceDuration = voiceDuration,
    localAudioPath = localVoicePath,
    fileUrl = fileUrl,
    fileName = fileName,
    pendingTransferId = pendingTransferId,
    isAiReply = isAiReply,
    read = read,
    delivered = delivered,
    deleted = deleted,
    deletedForSender = deletedForSender,
    reactions = JSONObject(reactions).toString(),
    translations = JSONObject(translations).toString(),
    isE2eEncrypted = isE2eEncrypted,
    replyToId = replyToId,
    replyToSenderName = replyToSenderName,
    replyToText = replyToText,
    replyToType = replyToType,
    sendStatus = "",
    ttl = ttl,
    isViewOnce = isViewOnce,
    viewedAt = viewedAt,
    expiresAt = expiresAt,
    ratchetKey = ratchetKey,
    messageCounter = messageCounter,
    redPacketId = redPacketId,
    mentionedUids = mentionedUids.joinToString(","),
    senderName = senderName,
    treasuryKind = treasuryKind,
    treasuryAmountKobo = treasuryAmountKobo,
    treasuryName = treasuryName,
    catalogTitle = catalogTitle,
    catalogDescription = catalogDescription,
    catalogPriceKobo = catalogPriceKobo,
    catalogImageUrl = catalogImageUrl,
    catalogProductId = catalogProductId,
    groupBuyId = groupBuyId,
    reelId = reelId
)

/** Unknown types read as TEXT; reactions and translations that don't parse read as empty. */
fun LocalMessageEntity.toMessage(): Message = Message(
    id = firebaseId,
    senderId = senderId,
    text = text,
    type = runCatching { MessageType.valueOf(type) }.getOrDefault(MessageType.TEXT),
    timestamp = Timestamp(Date(timestamp)),
    delivered = delivered,
    read = read,
    imageUrl = imageUrl,
    voiceUrl = voiceUrl,
    localVoicePath = localAudioPath,
    voiceDuration = voiceDuration,
    fileUrl = fileUrl,
    fileName = fileName,
    pendingTransferId = pendingTransferId,
    isAiReply = isAiReply,
    deleted = deleted,
    deletedForSender = deletedForSender,
    translations = jsonToMap(translations),
    isE2eEncrypted = isE2eEncrypted,
    reactions = jsonToMap(reactions),
    replyToId = replyToId,
    replyToSenderName = replyToSenderName,
    replyToText = replyToText,
    replyToType = replyToType,
    ttl = ttl,
    isViewOnce = isViewOnce,
    viewedAt = viewedAt,
    expiresAt = expiresAt,
    ratchetKey = ratchetKey,
    messageCounter = messageCounter,
    redPacketId = redPacketId,
    mentionedUids = mentionedUids.split(",").filter(String::isNotBlank),
    senderName = senderName,
    treasuryKind = treasuryKind,
    treasuryAmountKobo = treasuryAmountKobo,
    treasuryName = treasuryName,
    catalogTitle = catalogTitle,
    catalogDescription = catalogDescription,
    catalogPriceKobo = catalogPriceKobo,
    catalogImageUrl = catalogImageUrl,
    catalogProductId = catalogProductId,
    groupBuyId = groupBuyId,
    reelId = reelId
)

/**
 * Only these eight values are read from the row; the stored lastSeen millis become a Timestamp
 * again, and any other User parameter takes its default.
 */
fun LocalUserEntity.toUser(): User = User(
    uid = uid,
    name = name,
    phone = phone,
    photoUrl = photoUrl,
    emoji = emoji,
    isOnline = isOnline,
    lastSeen = Timestamp(Date(lastSeen)),
    statusText = statusText
)

/**
 * Reads the JSON object text written by toLocalMessage; if it does not parse, runCatching turns
 * the failure into an empty map, so a bad row still loads.
 */
private fun jsonToMap(json: String): Map<String, String> = runCatching {
    // Each key maps to getString of its value, so {"u1":"x"} gives u1 to x; should any value fail
    // to read, the whole result is empty rather than partial.
    JSONObject(json).let { obj -> obj.keys().asSequence().associateWith { obj.getString(it) } }
}.getOrDefault(emptyMap())
