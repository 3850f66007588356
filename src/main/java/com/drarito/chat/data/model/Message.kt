/*
 * Describes one chat message of any kind (text, media, location, poll, payment, catalogue and
 * more) as a single flat record, and turns it into a map of field names to values for storage.
 * Each property has a default, and an empty string, zero or false means the feature is unused for
 * that message. toMap writes a core set of keys for every message and adds the later,
 * feature-specific keys only when they hold a non-default value. localVoicePath is the one
 * property that toMap never writes.
 */
package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * Because every parameter has a default, a Message can be built with no arguments. timestamp
 * defaults to Timestamp.now(), taken when each instance is created, so two default-built messages
 * usually get different times.
 */
data class Message(
    val id: String = "",
    val senderId: String = "",
    val text: String = "",
    val type: MessageType = MessageType.TEXT,
    val timestamp: Timestamp = Timestamp.now(),
    val delivered: Boolean = false,
    val read: Boolean = false,
    val imageUrl: String = "",
    val voiceUrl: String = "",
    val localVoicePath: String = "",
    val voiceDuration: String = "",
    val fileUrl: String = "",
    val fileName: String = "",
    val pendingTransferId: String = "",
    val isAiReply: Boolean = false,
    val deleted: Boolean = false,
    val deletedForSender: Boolean = false,
    val deletedByUid: String = "",
    val translations: Map<String, String> = emptyMap(),
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val locationLabel: String = "",
    val isE2eEncrypted: Boolean = false,
    val encryptedTextForRecipient: String = "",
    val encryptedTextForSender: String = "",
    val pollQuestion: String = "",
    val pollOptions: List<String> = emptyList(),
    val pollVotes: Map<String, Int> = emptyMap(),
    val pollVoters: List<String> = emptyList(),
    val reactions: Map<String, String> = emptyMap(),
    val isEdited: Boolean = false,
    val replyToId: String = "",
    val replyToSenderName: String = "",
    val replyToText: String = "",
    val replyToType: String = "",
    val ttl: Long = 0L,
    val isViewOnce: Boolean = false,
    val viewedAt: Long = 0L,
    val expiresAt: Long = 0L,
    val ratchetKey: String = "",
    val messageCounter: Int = 0,
    val redPacketId: String = "",
    val videoUrl: String = "",
    val videoDuration: Long = 0L,
    val waveformSamples: List<Float> = emptyList(),
    val redPacketMaxClaims: Int = 1,
    val redPacketType: String = "",
    val mentionedUids: List<String> = emptyList(),
    val senderName: String = "",
    val treasuryKind: String = "",
    val treasuryAmountKobo: Long = 0L,
    val treasuryName: String = "",
    val catalogTitle: String = "",
    val catalogDescription: String = "",
    val catalogPriceKobo: Long = 0L,
    val catalogImageUrl: String = "",
    val catalogProductId: String = "",
    val groupBuyId: String = "",
    val reelId: String = ""
) {
    // Map keys match the property names exactly. The map is rebuilt on every call.
    fun toMap(): Map<String, Any> = buildMap {
        put("id", id)
        put("senderId", senderId)
        put("text", text)
        // The enum is stored by its constant name, for example "TEXT", so renaming a MessageType
        // constant changes the stored string.
        put("type", type.name)
        put("timestamp", timestamp)
        put("delivered", delivered)
        put("read", read)
        put("imageUrl", imageUrl)
        put("voiceUrl", voiceUrl)
        put("voiceDuration", voiceDuration)
        put("isAiReply", isAiReply)
        put("fileUrl", fileUrl)
        put("fileName", fileName)
        put("pendingTransferId", pendingTransferId)
        put("deleted", deleted)
        put("deletedForSender", deletedForSender)
        put("deletedByUid", deletedByUid)
        put("translations", translations)
        put("latitude", latitude)
        put("longitude", longitude)
        put("locationLabel", locationLabel)
        put("isE2eEncrypted", isE2eEncrypted)
        put("encryptedTextForRecipient", encryptedTextForRecipient)
        put("encryptedTextForSender", encryptedTextForSender)
        put("pollQuestion", pollQuestion)
        put("pollOptions", pollOptions)
        put("pollVotes", pollVotes)
        put("pollVoters", pollVoters)
        put("reactions", reactions)
        // Reply-to meta fields. Empty strings are harmless
        // for messages that don't have a quote.
        put("replyToId", replyToId)
        put("replyToSenderName", replyToSenderName)
        put("replyToText", replyToText)
        put("replyToType", replyToType)
        put("isEdited", isEdited)
        // From here on, each key is written only when its value differs from the default, so a
        // plain text message leaves out all of them. Anything reading the map back must treat a
        // missing key as the default. For example, ttl 0 is left out and ttl 30 is written.
        if (ttl > 0) put("ttl", ttl)
        if (isViewOnce) put("isViewOnce", isViewOnce)
        if (viewedAt > 0) put("viewedAt", viewedAt)
        if (expiresAt > 0) put("expiresAt", expiresAt)
        if (ratchetKey.isNotEmpty()) put("ratchetKey", ratchetKey)
        // A counter of 0 is left out, so a stored counter of 0 cannot be told apart from having no
        // counter.
        if (messageCounter > 0) put("messageCounter", messageCounter)
        if (redPacketId.isNotEmpty()) put("redPacketId", redPacketId)
        if (videoUrl.isNotEmpty()) put("videoUrl", videoUrl)
        if (videoDuration > 0L) put("videoDuration", videoDuration)
        if (waveformSamples.isNotEmpty()) put("waveformSamples", waveformSamples)
        // The default here is 1, not 0, so the test is "greater than 1". A value of 1 is left out,
        // 3 is written, and 0 or a negative value is also left out.
        if (redPacketMaxClaims > 1) put("redPacketMaxClaims", redPacketMaxClaims)
        if (redPacketType.isNotEmpty()) put("redPacketType", redPacketType)
        if (mentionedUids.isNotEmpty()) put("mentionedUids", mentionedUids)
        if (senderName.isNotEmpty()) put("senderName", senderName)
        if (treasuryKind.isNotEmpty()) put("treasuryKind", treasuryKind)
        // Only positive amounts are written, so zero and negative kobo values vanish from the map,
        // just like an unset amount.
        if (treasuryAmountKobo > 0L) put("treasuryAmountKobo", treasuryAmountKobo)
        if (treasuryName.isNotEmpty()) put("treasuryName", treasuryName)
        if (catalogTitle.isNotEmpty()) put("catalogTitle", catalogTitle)
        if (catalogDescription.isNotEmpty()) put("catalogDescription", catalogDescription)
        if (catalogPriceKobo > 0L) put("catalogPriceKobo", catalogPriceKobo)
        if (catalogImageUrl.isNotEmpty()) put("catalogImageUrl", catalogImageUrl)
        if (catalogProductId.isNotEmpty()) put("catalogProductId", catalogProductId)
        if (groupBuyId.isNotEmpty()) put("groupBuyId", groupBuyId)
        // This is the last conditional key. A new optional property needs its own line here, or it
        // will never reach the map.
        if (reelId.isNotEmpty()) put("reelId", reelId)
    }
}
