/*
 * Writes local entities into one of a dozen tables through a single adapter whose tableIndex picks
 * both the SQL text and the field binding. c() returns the INSERT OR REPLACE statement for that
 * index, and bind() writes an entity's fields into the statement positions in the same column
 * order. insert() and insertAll() wrap bind() between a statement taken from a() and one handed to
 * j(). The tableIndex is fixed at construction and shared by c() and bind(), so the entity type
 * passed in must match the table the index names, or the cast in bind() throws ClassCastException.
 */
package app.chat.local

import com.drarito.chat.data.local.AppDatabase
import M3.u_2
import R3.i_2

/**
 * T is not checked against tableIndex at compile time, because each branch of bind() casts entity
 * to one concrete type. For example, an adapter built with tableIndex 6 accepts only
 * LocalMessageEntity values, and the one-argument constructor fixes the index at 7.
 */
class EntityUpsertAdapter<T : Any>(
    database: AppDatabase,
    @Suppress("UNUSED_PARAMETER") marker: Boolean,
    @JvmField val tableIndex: Int
) : u_2(database) {

    // Adapter for `local_red_packets`.
    constructor(database: AppDatabase) : this(database, false, 7)

    /**
     * Any index outside 0 to 11 falls to the local_users statement, so a tableIndex of 12 or -1
     * writes users. Every statement uses INSERT OR REPLACE, so in SQLite a row that collides with
     * an existing primary key or unique value replaces the old row instead of failing.
     */
    override fun c(): String = when (tableIndex) {
        // nullif(?, 0) turns a bound 0 into NULL, so a conversation whose localId is 0 is written
        // with a NULL id. The same wrapper appears for indexes 6, 8, 10 and 11, while the other
        // tables take their first value as given.
        4 -> "INSERT OR REPLACE INTO `local_conversations` (`id`,`ownerUid`,`peerUid`,`firebaseId`,`isGroup`,`groupName`,`groupEmoji`,`groupPhotoUrl`,`lastMessageText`,`lastMessageTime`,`lastMessageSenderId`,`unreadCount`,`updatedAt`,`disappearingTimerSeconds`,`mutedUntil`,`pinnedTimestamp`,`readReceiptsEnabled`,`lastMessageDelivered`,`lastMessageRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // The column list names 47 columns, matching positions 1 through 47 used by the index-6
        // branch of bind().
        6 -> "INSERT OR REPLACE INTO `local_messages` (`id`,`firebaseId`,`ownerUid`,`conversationId`,`senderId`,`text`,`type`,`timestamp`,`imageUrl`,`voiceUrl`,`voiceDuration`,`localAudioPath`,`fileUrl`,`fileName`,`pendingTransferId`,`isAiReply`,`read`,`delivered`,`deleted`,`deletedForSender`,`reactions`,`translations`,`isE2eEncrypted`,`replyToId`,`replyToSenderName`,`replyToText`,`replyToType`,`sendStatus`,`ttl`,`isViewOnce`,`viewedAt`,`expiresAt`,`ratchetKey`,`messageCounter`,`redPacketId`,`mentionedUids`,`senderName`,`treasuryKind`,`treasuryAmountKobo`,`treasuryName`,`catalogTitle`,`catalogDescription`,`catalogPriceKobo`,`catalogImageUrl`,`catalogProductId`,`groupBuyId`,`reelId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `local_signal_sessions` (`id`,`myUid`,`peerUid`,`sessionData`,`createdAtMillis`,`lastUsedMillis`,`fingerprint`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        // With tableIndex 2, a bank's bankCode, bankName and sortOrder fill positions 1, 2 and 3,
        // in the order of code, name and sortOrder here.
        2 -> "INSERT OR REPLACE INTO `local_banks` (`code`,`name`,`sortOrder`) VALUES (?,?,?)"
        1 -> "INSERT OR REPLACE INTO `local_backups` (`id`,`uid`,`createdAtMillis`,`sizeBytes`,`messageCount`,`conversationCount`,`version`,`encrypted`,`cloudUrl`,`localPath`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `local_merchant_qrs` (`id`,`merchantId`,`merchantName`,`amountKobo`,`qrData`,`timestamp`,`expiresAt`,`isDynamic`) VALUES (?,?,?,?,?,?,?,?)"
        0 -> "INSERT OR REPLACE INTO `local_ajo_circles` (`groupId`,`detailJson`,`sortOrder`,`updatedAtMillis`) VALUES (?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `local_story_posts` (`id`,`uid`,`type`,`contentUrl`,`caption`,`backgroundColor`,`durationMs`,`createdAtMillis`,`expiresAtMillis`,`viewCount`,`reactionCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `local_story_views` (`id`,`storyId`,`viewerUid`,`viewerName`,`viewedAtMillis`) VALUES (nullif(?, 0),?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `local_story_reactions` (`id`,`storyId`,`reactorUid`,`emoji`,`reactedAtMillis`) VALUES (nullif(?, 0),?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `local_call_logs` (`callId`,`ownerUid`,`callerUid`,`calleeUid`,`callerName`,`callerEmoji`,`channelName`,`type`,`status`,`createdAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `local_red_packets` (`id`,`senderId`,`senderName`,`totalAmountKobo`,`claimedCount`,`maxClaims`,`type`,`message`,`status`,`createdAtMillis`,`expiresAtMillis`,`conversationId`,`claimsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `local_users` (`uid`,`name`,`emoji`,`phone`,`photoUrl`,`statusText`,`isOnline`,`lastSeen`,`hidden`,`blocked`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Each field is written at the position of its column in the c() statement for the same
     * tableIndex, so adding a column means adding it to the SQL list and to the matching branch at
     * the same position. Boolean fields become 1L or 0L and go through u() alongside numeric
     * fields, while ids, names and urls go through k().
     */
    fun bind(statement: i_2, entity: T) {
        when (tableIndex) {
            4 -> injection(statement, entity as LocalConversationEntity)
            6 -> {
                val item = entity as LocalMessageEntity
                // Position 1 is the nullif-wrapped id, so a localId of 0 reaches the row as NULL.
                statement.u(1, item.localId)
                statement.k(2, item.firebaseId)
                statement.k(3, item.ownerUid)
                statement.k(4, item.conversationId)
                statement.k(5, item.senderId)
                statement.k(6, item.text)
                statement.k(7, item.type)
                statement.u(8, item.timestamp)
                statement.k(9, item.imageUrl)
                statement.k(10, item.voiceUrl)
                statement.k(11, item.voiceDuration)
                statement.k(12, item.localAudioPath)
                statement.k(13, item.fileUrl)
                statement.k(14, item.fileName)
                statement.k(15, item.pendingTransferId)
                // Each boolean becomes 1L for true and 0L for false. For example, a message with
                // read = true and delivered = false puts 1 at position 17 and 0 at position 18.
                statement.u(16, if (item.isAiReply) 1L else 0L)
                statement.u(17, if (item.read) 1L else 0L)
                statement.u(18, if (item.delivered) 1L else 0L)
                statement.u(19, if (item.deleted) 1L else 0L)
                statement.u(20, if (item.deletedForSender) 1L else 0L)
                statement.k(21, item.reactions)
                statement.k(22, item.translations)
                statement.u(23, if (item.isE2eEncrypted) 1L else 0L)
                statement.k(24, item.replyToId)
                statement.k(25, item.replyToSenderName)
                statement.k(26, item.replyToText)
                statement.k(27, item.replyToType)
                statement.k(28, item.sendStatus)
                statement.u(29, item.ttl)
                statement.u(30, if (item.isViewOnce) 1L else 0L)
                statement.u(31, item.viewedAt)
                statement.u(32, item.expiresAt)
                statement.k(33, item.ratchetKey)
                statement.u(34, item.messageCounter)
                statement.k(35, item.redPacketId)
                statement.k(36, item.mentionedUids)
                statement.k(37, item.senderName)
                statement.k(38, item.treasuryKind)
                statement.u(39, item.treasuryAmountKobo)
                statement.k(40, item.treasuryName)
                statement.k(41, item.catalogTitle)
                statement.k(42, item.catalogDescription)
                statement.u(43, item.catalogPriceKobo)
                statement.k(44, item.catalogImageUrl)
                statement.k(45, item.catalogProductId)
                statement.k(46, item.groupBuyId)
                statement.k(47, item.reelId)
            }
            8 -> {
                val item = entity as LocalSignalSessionEntity
                // As with messages and conversations, a localId of 0 becomes NULL through the
                // nullif in the index-8 statement.
                statement.u(1, item.localId)
                statement.k(2, item.myUid)
                statement.k(3, item.peerUid)
                statement.k(4, item.sessionData)
                statement.u(5, item.createdAtMillis)
                statement.u(6, item.lastUsedMillis)
                statement.k(7, item.fingerprint)
            }
            2 -> {
                val item = entity as LocalBankEntity
                statement.k(1, item.bankCode)
                statement.k(2, item.bankName)
                statement.u(3, item.sortOrder)
            }
            1 -> {
                val item = entity as LocalBackupEntity
                statement.k(1, item.id)
                statement.k(2, item.uid)
                statement.u(3, item.createdAtMillis)
                statement.u(4, item.sizeBytes)
                statement.u(5, item.messageCount)
                statement.u(6, item.conversationCount)
                statement.k(7, item.version)
                statement.u(8, if (item.encrypted) 1L else 0L)
                statement.k(9, item.cloudUrl)
                statement.k(10, item.localPath)
            }
            5 -> {
                val item = entity as LocalMerchantQrEntity
                statement.k(1, item.qrId)
                statement.k(2, item.merchantId)
                statement.k(3, item.merchantName)
                statement.u(4, item.amountKobo)
                statement.k(5, "")
                statement.u(6, item.timestampMillis)
                statement.u(7, item.expiresAt)
                statement.u(8, if (item.isDynamic) 1L else 0L)
            }
            0 -> {
                val item = entity as LocalAjoCircleEntity
                statement.k(1, item.groupId)
                statement.k(2, item.detailJson)
                statement.u(3, item.sortOrder)
                statement.u(4, item.updatedAtMillis)
            }
            // Entities of these tables are never bound through this adapter.
            9 -> throw ClassCastException()
            10 -> throw ClassCastException()
            11 -> throw ClassCastException()
            3 -> {
                val item = entity as LocalCallLogEntity
                statement.k(1, item.callId)
                statement.k(2, item.ownerUid)
                statement.k(3, item.callerUid)
                statement.k(4, item.calleeUid)
                statement.k(5, item.callerName)
                statement.k(6, item.callerEmoji)
                statement.k(7, item.channelName)
                statement.k(8, item.type)
                statement.k(9, item.status)
                statement.u(10, item.createdAtMillis)
            }
            7 -> throw ClassCastException()
            else -> {
                // This branch is reached for every tableIndex not matched above, including 12 and
                // negative values, so those adapters require LocalUserEntity.
                val item = entity as LocalUserEntity
                statement.k(1, item.uid)
                statement.k(2, item.name)
                statement.k(3, item.emoji)
                statement.k(4, item.phone)
                statement.k(5, item.photoUrl)
                statement.k(6, item.statusText)
                statement.u(7, if (item.isOnline) 1L else 0L)
                statement.u(8, item.lastSeen)
                statement.u(9, if (item.hidden) 1L else 0L)
                statement.u(10, if (item.blocked) 1L else 0L)
            }
        }
    }

    /**
     * One statement from a() is reused for every entity. Each pass overwrites the positions
     * through bind() and then calls b(), so n entities lead to n calls of b() and a single j() at
     * the end. An empty iterable calls neither bind() nor b(). If one entity fails, the ones
     * before it have already gone through b(), and the finally block still runs j().
     */
    fun insertAll(entities: Iterable<T>) {
        val statement = a()
        try {
            entities.forEach { entity ->
                bind(statement, entity)
                statement.b()
            }
        } finally {
            j(statement)
        }
    }

    /**
     * This follows the same sequence as insertAll() for one entity, and j() runs in finally even
     * when the cast in bind() throws.
     */
    fun insert(entity: T) {
        val statement = a()
        try {
            bind(statement, entity)
            statement.b()
        } finally {
            j(statement)
        }
    }

    /**
     * The 19 columns of local_conversations are bound in the order of the index-4 statement, with
     * isGroup, readReceiptsEnabled, lastMessageDelivered and lastMessageRead stored as 1L or 0L.
     */
    private fun injection(statement: i_2, entity: LocalConversationEntity) {
        statement.u(1, entity.localId)
        statement.k(2, entity.ownerUid)
        statement.k(3, entity.peerUid)
        statement.k(4, entity.firebaseId)
        statement.u(5, if (entity.isGroup) 1L else 0L)
        statement.k(6, entity.groupName)
        statement.k(7, entity.groupEmoji)
        statement.k(8, entity.groupPhotoUrl)
        statement.k(9, entity.lastMessageText)
        statement.u(10, entity.lastMessageTime)
        statement.k(11, entity.lastMessageSenderId)
        statement.u(12, entity.unreadCount)
        statement.u(13, entity.updatedAt)
        statement.u(14, entity.disappearingTimerSeconds)
        statement.u(15, entity.mutedUntil)
        statement.u(16, entity.pinnedTimestamp)
        statement.u(17, if (entity.readReceiptsEnabled) 1L else 0L)
        statement.u(18, if (entity.lastMessageDelivered) 1L else 0L)
        statement.u(19, if (entity.lastMessageRead) 1L else 0L)
    }
}
