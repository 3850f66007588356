package app.chat.local

/**
 * Complete local message row.
 *
 * Holds the message fields needed offline: media, voice notes, translations,
 * encrypted-message metadata, reactions, reply previews, self-destruct data,
 * red packets, treasury banners and catalog cards.
 */
@androidx.room.Entity(
    tableName = "local_messages",
    indices = [
        androidx.room.Index(value = ["ownerUid", "conversationId"]),
        androidx.room.Index(value = ["firebaseId"], unique = true)
    ]
)
/**
 * An id of 0 lets SQLite assign the next one; firebaseId is unique, so saving a message again
 * replaces its row. Every column is non-null, so missing values must be stored as empty strings,
 * false or zero.
 */
data class LocalMessageEntity(
    @androidx.room.PrimaryKey(autoGenerate = true) val id: Long,
    val firebaseId: String,
    val ownerUid: String,
    val conversationId: String,
    val senderId: String,
    val text: String,
    val type: String,

    val timestamp: Long,
    val imageUrl: String,
    val voiceUrl: String,
    val voiceDuration: String,
    val localAudioPath: String,
    val fileUrl: String,
    val fileName: String,
    val pendingTransferId: String,

    val isAiReply: Boolean,
    val read: Boolean,
    val delivered: Boolean,
    val deleted: Boolean,
    val deletedForSender: Boolean,

    val reactions: String,
    val translations: String,

    val isE2eEncrypted: Boolean,

    val replyToId: String,
    val replyToSenderName: String,
    val replyToText: String,
    val replyToType: String,

    val sendStatus: String,

    // Self-destructing message metadata
    val ttl: Long,
    val isViewOnce: Boolean,
    val viewedAt: Long,
    val expiresAt: Long,

    // Ratchet key and message counter of the encrypted envelope
    val ratchetKey: String,
    val messageCounter: Int,

    val redPacketId: String,
    val mentionedUids: String,

    val senderName: String,
    val treasuryKind: String,
    val treasuryAmountKobo: Long,
    val treasuryName: String,

    // Structured commercial cards. Prices are stored in kobo.
    val catalogTitle: String,
    val catalogDescription: String,
    val catalogPriceKobo: Long,
    val catalogImageUrl: String,
    val catalogProductId: String,
    val groupBuyId: String,
    val reelId: String
)
