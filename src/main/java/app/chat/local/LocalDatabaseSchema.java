/*
 * Creates the local SQLite tables and indexes for users, conversations, messages, backups,
 * sessions, stories, reels, calls and several keyed lists, and checks an opened database against
 * the same layout. createTables runs CREATE TABLE and CREATE INDEX statements for nineteen tables
 * plus room_master_table, then writes one fixed row into room_master_table. validateSchema builds,
 * for each of those nineteen tables in the same order, an expected description from literals and
 * compares it with the result of e_2.a for that table, stopping at the first difference. The two
 * static methods share no state, but their literals must stay in step: each column, key and index
 * that one creates, the other must list.
 */
package app.chat.local;

import com.drarito.chat.data.local.AppDatabase_Impl;

import A2.t_2;
import L6.f_2;
import O3.a_2;
import O3.d_2;
import O3.e_2;
import R3.b_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds one final reference to the database given at construction. The schema work is done by the
 * two static methods, which take a b_2 argument and cannot touch that field because they are
 * static.
 */
public final class LocalDatabaseSchema {
    /**
     * Assigned in both branches of the constructor, as Java requires of a final field before the
     * constructor returns. It is public, so other code reads it directly and has no getter to go
     * through.
     */
    public final AppDatabase_Impl database;

    /**
     * The variant argument chooses between two setups. Only the exact value 1 stores the database
     * and nothing else. Every other value, including 0 and negative numbers, falls to the default
     * branch. A new variant therefore needs its own case placed before default, or it silently
     * gets the default behaviour.
     */
    public LocalDatabaseSchema(AppDatabase_Impl database, int variant) {
        switch (variant) {
            case 1:
                // The return right after the assignment ends the constructor here, so this case
                // does not fall through into the default branch below.
                this.database = database;
                return;
            default:
                // Other variants also build the entity adapter and the statements bound to the database
                this.database = database;
                new EntityAdapter(database, false, 8);
                new SharedStatement(database, 28);
                new SharedStatement(database, 29);
                return;
        }
    }

    /**
     * Each statement here uses IF NOT EXISTS, so running this against a database that already
     * holds some of these tables or indexes leaves them and their rows as they are. It does not
     * change a table whose existing columns differ from the text below. Reporting such a
     * difference is left to validateSchema. Every column of the nineteen app tables is NOT NULL,
     * so each insert must supply a non-null value for every column.
     */
    public static void createTables(b_2 db) {
        // The statements go to f_2.r in groups, with each CREATE TABLE placed before the CREATE
        // INDEX statements that name it. SQLite needs that order when statements run as listed.
        // local_conversations uses an AUTOINCREMENT id, so SQLite does not reuse the ids of
        // deleted rows. Its unique (ownerUid, peerUid) index allows one row per owner and peer
        // pair. A second plain insert for the same pair fails unless the insert names a conflict
        // strategy.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_users` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `emoji` TEXT NOT NULL, `phone` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `statusText` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `lastSeen` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_users_uid` ON `local_users` (`uid`)",
                "CREATE TABLE IF NOT EXISTS `local_conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerUid` TEXT NOT NULL, `peerUid` TEXT NOT NULL, `firebaseId` TEXT NOT NULL, `isGroup` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `groupEmoji` TEXT NOT NULL, `groupPhotoUrl` TEXT NOT NULL, `lastMessageText` TEXT NOT NULL, `lastMessageTime` INTEGER NOT NULL, `lastMessageSenderId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `disappearingTimerSeconds` INTEGER NOT NULL, `mutedUntil` INTEGER NOT NULL, `pinnedTimestamp` INTEGER NOT NULL, `readReceiptsEnabled` INTEGER NOT NULL, `lastMessageDelivered` INTEGER NOT NULL, `lastMessageRead` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_conversations_ownerUid_peerUid` ON `local_conversations` (`ownerUid`, `peerUid`)");
        // local_messages has 47 columns, all NOT NULL. Its firebaseId index is unique across the
        // whole table, not per ownerUid, so two owners cannot both store a row with the same
        // firebaseId. The non-unique (ownerUid, conversationId) index can serve queries that
        // filter on ownerUid alone or on both columns, since SQLite uses a composite index from
        // its leftmost column. local_backups has only its TEXT primary key and no secondary index.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firebaseId` TEXT NOT NULL, `ownerUid` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `voiceUrl` TEXT NOT NULL, `voiceDuration` TEXT NOT NULL, `localAudioPath` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, `fileName` TEXT NOT NULL, `pendingTransferId` TEXT NOT NULL, `isAiReply` INTEGER NOT NULL, `read` INTEGER NOT NULL, `delivered` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `deletedForSender` INTEGER NOT NULL, `reactions` TEXT NOT NULL, `translations` TEXT NOT NULL, `isE2eEncrypted` INTEGER NOT NULL, `replyToId` TEXT NOT NULL, `replyToSenderName` TEXT NOT NULL, `replyToText` TEXT NOT NULL, `replyToType` TEXT NOT NULL, `sendStatus` TEXT NOT NULL, `ttl` INTEGER NOT NULL, `isViewOnce` INTEGER NOT NULL, `viewedAt` INTEGER NOT NULL, `expiresAt` INTEGER NOT NULL, `ratchetKey` TEXT NOT NULL, `messageCounter` INTEGER NOT NULL, `redPacketId` TEXT NOT NULL, `mentionedUids` TEXT NOT NULL, `senderName` TEXT NOT NULL, `treasuryKind` TEXT NOT NULL, `treasuryAmountKobo` INTEGER NOT NULL, `treasuryName` TEXT NOT NULL, `catalogTitle` TEXT NOT NULL, `catalogDescription` TEXT NOT NULL, `catalogPriceKobo` INTEGER NOT NULL, `catalogImageUrl` TEXT NOT NULL, `catalogProductId` TEXT NOT NULL, `groupBuyId` TEXT NOT NULL, `reelId` TEXT NOT NULL)",
                "CREATE INDEX IF NOT EXISTS `index_local_messages_ownerUid_conversationId` ON `local_messages` (`ownerUid`, `conversationId`)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_messages_firebaseId` ON `local_messages` (`firebaseId`)",
                "CREATE TABLE IF NOT EXISTS `local_backups` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `sizeBytes` INTEGER NOT NULL, `messageCount` INTEGER NOT NULL, `conversationCount` INTEGER NOT NULL, `version` TEXT NOT NULL, `encrypted` INTEGER NOT NULL, `cloudUrl` TEXT NOT NULL, `localPath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // local_signal_sessions keeps an AUTOINCREMENT id as its primary key but allows just one
        // row per (myUid, peerUid) pair through its unique index. local_merchant_qrs is keyed by
        // id, yet its merchantId index is also unique. So the table holds at most one row per
        // merchantId, and a row with a new id but an existing merchantId fails to insert rather
        // than adding a second row.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_signal_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myUid` TEXT NOT NULL, `peerUid` TEXT NOT NULL, `sessionData` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `lastUsedMillis` INTEGER NOT NULL, `fingerprint` TEXT NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_signal_sessions_myUid_peerUid` ON `local_signal_sessions` (`myUid`, `peerUid`)",
                "CREATE TABLE IF NOT EXISTS `local_merchant_qrs` (`id` TEXT NOT NULL, `merchantId` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `amountKobo` INTEGER NOT NULL, `qrData` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `expiresAt` INTEGER NOT NULL, `isDynamic` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_merchant_qrs_merchantId` ON `local_merchant_qrs` (`merchantId`)");
        // local_red_packets and local_story_posts both use TEXT primary keys. Each has one
        // non-unique index, on conversationId and on uid respectively, so many rows may share
        // those values. Amount and count columns such as totalAmountKobo, claimedCount and
        // maxClaims are INTEGER and hold whole numbers. claimsJson is plain TEXT, and SQLite
        // applies no JSON checks to it.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_red_packets` (`id` TEXT NOT NULL, `senderId` TEXT NOT NULL, `senderName` TEXT NOT NULL, `totalAmountKobo` INTEGER NOT NULL, `claimedCount` INTEGER NOT NULL, `maxClaims` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `expiresAtMillis` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `claimsJson` TEXT NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX IF NOT EXISTS `index_local_red_packets_conversationId` ON `local_red_packets` (`conversationId`)",
                "CREATE TABLE IF NOT EXISTS `local_story_posts` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `type` TEXT NOT NULL, `contentUrl` TEXT NOT NULL, `caption` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, `createdAtMillis` INTEGER NOT NULL, `expiresAtMillis` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `reactionCount` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX IF NOT EXISTS `index_local_story_posts_uid` ON `local_story_posts` (`uid`)");
        // Story views and story reactions each pair an AUTOINCREMENT id with a unique index on the
        // story id plus the viewer or reactor uid. As a result, one user has at most one view row
        // and one reaction row per story. Recording a repeat view or a changed emoji then needs an
        // update or a replacing insert; a plain insert would fail on the index.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_story_views` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyId` TEXT NOT NULL, `viewerUid` TEXT NOT NULL, `viewerName` TEXT NOT NULL, `viewedAtMillis` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_story_views_storyId_viewerUid` ON `local_story_views` (`storyId`, `viewerUid`)",
                "CREATE TABLE IF NOT EXISTS `local_story_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storyId` TEXT NOT NULL, `reactorUid` TEXT NOT NULL, `emoji` TEXT NOT NULL, `reactedAtMillis` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_story_reactions_storyId_reactorUid` ON `local_story_reactions` (`storyId`, `reactorUid`)");
        // local_call_logs is keyed by callId. Its (ownerUid, createdAtMillis) index lets SQLite
        // find one owner's rows already ordered by creation time. local_reels keeps its counters
        // and the likedByMe and isMyReel flags as INTEGER, since SQLite has no separate boolean
        // type. It indexes createdAtMillis on its own.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_call_logs` (`callId` TEXT NOT NULL, `ownerUid` TEXT NOT NULL, `callerUid` TEXT NOT NULL, `calleeUid` TEXT NOT NULL, `callerName` TEXT NOT NULL, `callerEmoji` TEXT NOT NULL, `channelName` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, PRIMARY KEY(`callId`))",
                "CREATE INDEX IF NOT EXISTS `index_local_call_logs_ownerUid_createdAtMillis` ON `local_call_logs` (`ownerUid`, `createdAtMillis`)",
                "CREATE TABLE IF NOT EXISTS `local_reels` (`id` TEXT NOT NULL, `authorUid` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorEmoji` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `caption` TEXT NOT NULL, `musicName` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `reactionCounts` TEXT NOT NULL, `likedByMe` INTEGER NOT NULL, `createdAtMillis` INTEGER NOT NULL, `expiresAtMillis` INTEGER NOT NULL, `isMyReel` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX IF NOT EXISTS `index_local_reels_createdAtMillis` ON `local_reels` (`createdAtMillis`)");
        // Reel views and reel reactions follow the same pattern as stories: an AUTOINCREMENT id
        // plus a unique (reelId, user) index, so a user keeps one view row and one reaction row
        // per reel. In local_reel_reactions, isLike sits beside emoji in that single row, so a
        // user's like and emoji for one reel share one row.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_reel_views` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reelId` TEXT NOT NULL, `viewerUid` TEXT NOT NULL, `viewedAtMillis` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_reel_views_reelId_viewerUid` ON `local_reel_views` (`reelId`, `viewerUid`)",
                "CREATE TABLE IF NOT EXISTS `local_reel_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reelId` TEXT NOT NULL, `reactorUid` TEXT NOT NULL, `emoji` TEXT NOT NULL, `isLike` INTEGER NOT NULL, `reactedAtMillis` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_reel_reactions_reelId_reactorUid` ON `local_reel_reactions` (`reelId`, `reactorUid`)");
        // Reel comments use TEXT ids and a non-unique reelId index, so one reel may have any
        // number of comment rows. local_voice_waveforms allows one row per messageFirebaseId.
        // sampleCount and samplesJson are separate columns, and nothing in the schema requires
        // them to agree with each other.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_reel_comments` (`id` TEXT NOT NULL, `reelId` TEXT NOT NULL, `authorUid` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorEmoji` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAtMillis` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX IF NOT EXISTS `index_local_reel_comments_reelId` ON `local_reel_comments` (`reelId`)",
                "CREATE TABLE IF NOT EXISTS `local_voice_waveforms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageFirebaseId` TEXT NOT NULL, `samplesJson` TEXT NOT NULL, `sampleCount` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `createdAtMillis` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_local_voice_waveforms_messageFirebaseId` ON `local_voice_waveforms` (`messageFirebaseId`)");
        // local_banks, local_ajo_circles and local_live_reels have only a TEXT primary key and an
        // INTEGER sortOrder column, with no secondary index. room_master_table comes last, and
        // unlike the other tables its columns are unquoted and nullable. validateSchema does not
        // check it.
        f_2.r(db,
                "CREATE TABLE IF NOT EXISTS `local_banks` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`code`))",
                "CREATE TABLE IF NOT EXISTS `local_ajo_circles` (`groupId` TEXT NOT NULL, `detailJson` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`groupId`))",
                "CREATE TABLE IF NOT EXISTS `local_live_reels` (`liveId` TEXT NOT NULL, `detailJson` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`liveId`))",
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the id primary key keeps a single row with id 42 no matter how
        // often this runs. A second run replaces that row instead of failing on the duplicate key.
        // Unlike the CREATE statements, this one is passed straight to db.f rather than through
        // f_2.r.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fb9751aaf8f9157f58bf64cfe76bda0')");
    }

    /**
     * Returns a t_2 holding true and null when every table matches, or false and a text message at
     * the first table that differs. A failure ends the call, so the tables after it are not
     * examined and only one difference is reported per call. After fixing one table, running again
     * may expose the next. IOException is declared in the signature; no step in this method raises
     * it directly.
     */
    public static t_2 validateSchema(b_2 db) throws IOException {
        // Each column map is created with its table's column count as the initial capacity, here
        // 10. Keys are column names. Each value repeats that name together with the declared SQL
        // type, null and true.
        Map columnsLocalUsers = new HashMap(10);
        // The first argument is 1 only for the column that the CREATE statement declares as
        // PRIMARY KEY, and 0 for every other column. The second argument is 1 and the last is true
        // for every column in this method, matching the NOT NULL carried by every column of these
        // tables. For local_users this gives 1 for uid and 0 for the other nine columns.
        columnsLocalUsers.put("uid", new a_2(1, 1, "uid", "TEXT", null, true));
        columnsLocalUsers.put("name", new a_2(0, 1, "name", "TEXT", null, true));
        columnsLocalUsers.put("emoji", new a_2(0, 1, "emoji", "TEXT", null, true));
        columnsLocalUsers.put("phone", new a_2(0, 1, "phone", "TEXT", null, true));
        columnsLocalUsers.put("photoUrl", new a_2(0, 1, "photoUrl", "TEXT", null, true));
        columnsLocalUsers.put("statusText", new a_2(0, 1, "statusText", "TEXT", null, true));
        // isOnline, lastSeen, hidden and blocked are expected as INTEGER because createTables
        // declares them INTEGER. Changing a type in only one of the two methods puts the two
        // descriptions of this table out of step.
        columnsLocalUsers.put("isOnline", new a_2(0, 1, "isOnline", "INTEGER", null, true));
        columnsLocalUsers.put("lastSeen", new a_2(0, 1, "lastSeen", "INTEGER", null, true));
        columnsLocalUsers.put("hidden", new a_2(0, 1, "hidden", "INTEGER", null, true));
        columnsLocalUsers.put("blocked", new a_2(0, 1, "blocked", "INTEGER", null, true));
        // None of the CREATE statements declares a FOREIGN KEY, so the foreign-key set of every
        // table in this method is created empty with capacity 0.
        Set foreignKeysLocalUsers = new HashSet(0);
        // The index set is sized to the number of CREATE INDEX statements for the table: one here,
        // two for local_messages, and zero for tables that have only a primary key.
        Set indicesLocalUsers = new HashSet(1);
        // Each index entry repeats its CREATE INDEX statement: the exact index name, true for
        // UNIQUE, the indexed columns in statement order, and one "ASC" per column. No statement
        // names a sort order, and SQLite treats an unnamed order as ascending.
        indicesLocalUsers.add(new d_2("index_local_users_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        // The expected description joins the table name with the column map, the foreign-key set
        // and the index set built just above.
        e_2 infoLocalUsers = new e_2("local_users", columnsLocalUsers, foreignKeysLocalUsers, indicesLocalUsers);
        // e_2.a is called with db and the same table name, and its result is what the expected
        // description is checked against.
        e_2 existingLocalUsers = e_2.a(db, "local_users");
        // The match is decided by equals, so it covers whatever that equality includes. The
        // literals above must name every column and index that createTables gives local_users.
        if (!infoLocalUsers.equals(existingLocalUsers)) {
            // The message names the table and an entity class, then adds both descriptions through
            // string concatenation, so the expected and found forms appear one after the other.
            // Returning here skips all remaining tables.
            return new t_2(false, "local_users(com.drarito.chat.data.local.LocalUserEntity).\n Expected:\n" + infoLocalUsers + "\n Found:\n" + existingLocalUsers);
        }
        // local_conversations has 19 columns. id is the AUTOINCREMENT INTEGER key and so gets 1 as
        // its first argument. The rest are TEXT or INTEGER exactly as in createTables.
        Map columnsLocalConversations = new HashMap(19);
        columnsLocalConversations.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalConversations.put("ownerUid", new a_2(0, 1, "ownerUid", "TEXT", null, true));
        columnsLocalConversations.put("peerUid", new a_2(0, 1, "peerUid", "TEXT", null, true));
        columnsLocalConversations.put("firebaseId", new a_2(0, 1, "firebaseId", "TEXT", null, true));
        columnsLocalConversations.put("isGroup", new a_2(0, 1, "isGroup", "INTEGER", null, true));
        columnsLocalConversations.put("groupName", new a_2(0, 1, "groupName", "TEXT", null, true));
        columnsLocalConversations.put("groupEmoji", new a_2(0, 1, "groupEmoji", "TEXT", null, true));
        columnsLocalConversations.put("groupPhotoUrl", new a_2(0, 1, "groupPhotoUrl", "TEXT", null, true));
        columnsLocalConversations.put("lastMessageText", new a_2(0, 1, "lastMessageText", "TEXT", null, true));
        columnsLocalConversations.put("lastMessageTime", new a_2(0, 1, "lastMessageTime", "INTEGER", null, true));
        columnsLocalConversations.put("lastMessageSenderId", new a_2(0, 1, "lastMessageSenderId", "TEXT", null, true));
        columnsLocalConversations.put("unreadCount", new a_2(0, 1, "unreadCount", "INTEGER", null, true));
        columnsLocalConversations.put("updatedAt", new a_2(0, 1, "updatedAt", "INTEGER", null, true));
        columnsLocalConversations.put("disappearingTimerSeconds", new a_2(0, 1, "disappearingTimerSeconds", "INTEGER", null, true));
        columnsLocalConversations.put("mutedUntil", new a_2(0, 1, "mutedUntil", "INTEGER", null, true));
        columnsLocalConversations.put("pinnedTimestamp", new a_2(0, 1, "pinnedTimestamp", "INTEGER", null, true));
        columnsLocalConversations.put("readReceiptsEnabled", new a_2(0, 1, "readReceiptsEnabled", "INTEGER", null, true));
        columnsLocalConversations.put("lastMessageDelivered", new a_2(0, 1, "lastMessageDelivered", "INTEGER", null, true));
        columnsLocalConversations.put("lastMessageRead", new a_2(0, 1, "lastMessageRead", "INTEGER", null, true));
        Set foreignKeysLocalConversations = new HashSet(0);
        Set indicesLocalConversations = new HashSet(1);
        // The two-column unique index gives two-element lists. The order ownerUid then peerUid
        // must follow the CREATE INDEX statement, and each column gets its own "ASC".
        indicesLocalConversations.add(new d_2("index_local_conversations_ownerUid_peerUid", true, Arrays.asList("ownerUid", "peerUid"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalConversations = new e_2("local_conversations", columnsLocalConversations, foreignKeysLocalConversations, indicesLocalConversations);
        e_2 existingLocalConversations = e_2.a(db, "local_conversations");
        if (!infoLocalConversations.equals(existingLocalConversations)) {
            return new t_2(false, "local_conversations(com.drarito.chat.data.local.LocalConversationEntity).\n Expected:\n" + infoLocalConversations + "\n Found:\n" + existingLocalConversations);
        }
        // local_messages is the widest table, with 47 columns. Any column added to its CREATE
        // statement needs a matching put below, and the capacity can follow the new count.
        Map columnsLocalMessages = new HashMap(47);
        columnsLocalMessages.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalMessages.put("firebaseId", new a_2(0, 1, "firebaseId", "TEXT", null, true));
        columnsLocalMessages.put("ownerUid", new a_2(0, 1, "ownerUid", "TEXT", null, true));
        columnsLocalMessages.put("conversationId", new a_2(0, 1, "conversationId", "TEXT", null, true));
        columnsLocalMessages.put("senderId", new a_2(0, 1, "senderId", "TEXT", null, true));
        columnsLocalMessages.put("text", new a_2(0, 1, "text", "TEXT", null, true));
        columnsLocalMessages.put("type", new a_2(0, 1, "type", "TEXT", null, true));
        columnsLocalMessages.put("timestamp", new a_2(0, 1, "timestamp", "INTEGER", null, true));
        columnsLocalMessages.put("imageUrl", new a_2(0, 1, "imageUrl", "TEXT", null, true));
        columnsLocalMessages.put("voiceUrl", new a_2(0, 1, "voiceUrl", "TEXT", null, true));
        columnsLocalMessages.put("voiceDuration", new a_2(0, 1, "voiceDuration", "TEXT", null, true));
        columnsLocalMessages.put("localAudioPath", new a_2(0, 1, "localAudioPath", "TEXT", null, true));
        columnsLocalMessages.put("fileUrl", new a_2(0, 1, "fileUrl", "TEXT", null, true));
        columnsLocalMessages.put("fileName", new a_2(0, 1, "fileName", "TEXT", null, true));
        columnsLocalMessages.put("pendingTransferId", new a_2(0, 1, "pendingTransferId", "TEXT", null, true));
        columnsLocalMessages.put("isAiReply", new a_2(0, 1, "isAiReply", "INTEGER", null, true));
        columnsLocalMessages.put("read", new a_2(0, 1, "read", "INTEGER", null, true));
        columnsLocalMessages.put("delivered", new a_2(0, 1, "delivered", "INTEGER", null, true));
        columnsLocalMessages.put("deleted", new a_2(0, 1, "deleted", "INTEGER", null, true));
        columnsLocalMessages.put("deletedForSender", new a_2(0, 1, "deletedForSender", "INTEGER", null, true));
        columnsLocalMessages.put("reactions", new a_2(0, 1, "reactions", "TEXT", null, true));
        columnsLocalMessages.put("translations", new a_2(0, 1, "translations", "TEXT", null, true));
        columnsLocalMessages.put("isE2eEncrypted", new a_2(0, 1, "isE2eEncrypted", "INTEGER", null, true));
        columnsLocalMessages.put("replyToId", new a_2(0, 1, "replyToId", "TEXT", null, true));
        columnsLocalMessages.put("replyToSenderName", new a_2(0, 1, "replyToSenderName", "TEXT", null, true));
        columnsLocalMessages.put("replyToText", new a_2(0, 1, "replyToText", "TEXT", null, true));
        columnsLocalMessages.put("replyToType", new a_2(0, 1, "replyToType", "TEXT", null, true));
        columnsLocalMessages.put("sendStatus", new a_2(0, 1, "sendStatus", "TEXT", null, true));
        // ttl, viewedAt and expiresAt are INTEGER in both methods, so time values here are stored
        // as whole numbers rather than text.
        columnsLocalMessages.put("ttl", new a_2(0, 1, "ttl", "INTEGER", null, true));
        columnsLocalMessages.put("isViewOnce", new a_2(0, 1, "isViewOnce", "INTEGER", null, true));
        columnsLocalMessages.put("viewedAt", new a_2(0, 1, "viewedAt", "INTEGER", null, true));
        columnsLocalMessages.put("expiresAt", new a_2(0, 1, "expiresAt", "INTEGER", null, true));
        columnsLocalMessages.put("ratchetKey", new a_2(0, 1, "ratchetKey", "TEXT", null, true));
        columnsLocalMessages.put("messageCounter", new a_2(0, 1, "messageCounter", "INTEGER", null, true));
        columnsLocalMessages.put("redPacketId", new a_2(0, 1, "redPacketId", "TEXT", null, true));
        columnsLocalMessages.put("mentionedUids", new a_2(0, 1, "mentionedUids", "TEXT", null, true));
        columnsLocalMessages.put("senderName", new a_2(0, 1, "senderName", "TEXT", null, true));
        columnsLocalMessages.put("treasuryKind", new a_2(0, 1, "treasuryKind", "TEXT", null, true));
        // treasuryAmountKobo and catalogPriceKobo are INTEGER like the other amount columns, so
        // fractional values cannot be stored in them as declared.
        columnsLocalMessages.put("treasuryAmountKobo", new a_2(0, 1, "treasuryAmountKobo", "INTEGER", null, true));
        columnsLocalMessages.put("treasuryName", new a_2(0, 1, "treasuryName", "TEXT", null, true));
        columnsLocalMessages.put("catalogTitle", new a_2(0, 1, "catalogTitle", "TEXT", null, true));
        columnsLocalMessages.put("catalogDescription", new a_2(0, 1, "catalogDescription", "TEXT", null, true));
        columnsLocalMessages.put("catalogPriceKobo", new a_2(0, 1, "catalogPriceKobo", "INTEGER", null, true));
        columnsLocalMessages.put("catalogImageUrl", new a_2(0, 1, "catalogImageUrl", "TEXT", null, true));
        columnsLocalMessages.put("catalogProductId", new a_2(0, 1, "catalogProductId", "TEXT", null, true));
        columnsLocalMessages.put("groupBuyId", new a_2(0, 1, "groupBuyId", "TEXT", null, true));
        columnsLocalMessages.put("reelId", new a_2(0, 1, "reelId", "TEXT", null, true));
        Set foreignKeysLocalMessages = new HashSet(0);
        // This table has two indexes, so the set gets two entries. The composite index is marked
        // false because its statement lacks UNIQUE. The firebaseId index is marked true.
        Set indicesLocalMessages = new HashSet(2);
        indicesLocalMessages.add(new d_2("index_local_messages_ownerUid_conversationId", false, Arrays.asList("ownerUid", "conversationId"), Arrays.asList("ASC", "ASC")));
        indicesLocalMessages.add(new d_2("index_local_messages_firebaseId", true, Arrays.asList("firebaseId"), Arrays.asList("ASC")));
        e_2 infoLocalMessages = new e_2("local_messages", columnsLocalMessages, foreignKeysLocalMessages, indicesLocalMessages);
        e_2 existingLocalMessages = e_2.a(db, "local_messages");
        if (!infoLocalMessages.equals(existingLocalMessages)) {
            return new t_2(false, "local_messages(com.drarito.chat.data.local.LocalMessageEntity).\n Expected:\n" + infoLocalMessages + "\n Found:\n" + existingLocalMessages);
        }
        // local_backups has ten columns, and its TEXT id is the only key, which shows as the 1 on
        // the id column.
        Map columnsLocalBackups = new HashMap(10);
        columnsLocalBackups.put("id", new a_2(1, 1, "id", "TEXT", null, true));
        columnsLocalBackups.put("uid", new a_2(0, 1, "uid", "TEXT", null, true));
        columnsLocalBackups.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        columnsLocalBackups.put("sizeBytes", new a_2(0, 1, "sizeBytes", "INTEGER", null, true));
        columnsLocalBackups.put("messageCount", new a_2(0, 1, "messageCount", "INTEGER", null, true));
        columnsLocalBackups.put("conversationCount", new a_2(0, 1, "conversationCount", "INTEGER", null, true));
        columnsLocalBackups.put("version", new a_2(0, 1, "version", "TEXT", null, true));
        columnsLocalBackups.put("encrypted", new a_2(0, 1, "encrypted", "INTEGER", null, true));
        columnsLocalBackups.put("cloudUrl", new a_2(0, 1, "cloudUrl", "TEXT", null, true));
        columnsLocalBackups.put("localPath", new a_2(0, 1, "localPath", "TEXT", null, true));
        Set foreignKeysLocalBackups = new HashSet(0);
        // No CREATE INDEX exists for local_backups, so this set stays empty. Adding an index in
        // createTables would also need an entry here.
        Set indicesLocalBackups = new HashSet(0);
        e_2 infoLocalBackups = new e_2("local_backups", columnsLocalBackups, foreignKeysLocalBackups, indicesLocalBackups);
        e_2 existingLocalBackups = e_2.a(db, "local_backups");
        if (!infoLocalBackups.equals(existingLocalBackups)) {
            return new t_2(false, "local_backups(com.drarito.chat.data.local.LocalBackupEntity).\n Expected:\n" + infoLocalBackups + "\n Found:\n" + existingLocalBackups);
        }
        // local_signal_sessions has seven columns: an AUTOINCREMENT INTEGER id plus the pair and
        // session fields.
        Map columnsLocalSignalSessions = new HashMap(7);
        columnsLocalSignalSessions.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalSignalSessions.put("myUid", new a_2(0, 1, "myUid", "TEXT", null, true));
        columnsLocalSignalSessions.put("peerUid", new a_2(0, 1, "peerUid", "TEXT", null, true));
        columnsLocalSignalSessions.put("sessionData", new a_2(0, 1, "sessionData", "TEXT", null, true));
        columnsLocalSignalSessions.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        columnsLocalSignalSessions.put("lastUsedMillis", new a_2(0, 1, "lastUsedMillis", "INTEGER", null, true));
        columnsLocalSignalSessions.put("fingerprint", new a_2(0, 1, "fingerprint", "TEXT", null, true));
        Set foreignKeysLocalSignalSessions = new HashSet(0);
        Set indicesLocalSignalSessions = new HashSet(1);
        // This entry is marked true to match the unique (myUid, peerUid) index. Column order in
        // the list follows the statement, myUid first.
        indicesLocalSignalSessions.add(new d_2("index_local_signal_sessions_myUid_peerUid", true, Arrays.asList("myUid", "peerUid"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalSignalSessions = new e_2("local_signal_sessions", columnsLocalSignalSessions, foreignKeysLocalSignalSessions, indicesLocalSignalSessions);
        e_2 existingLocalSignalSessions = e_2.a(db, "local_signal_sessions");
        if (!infoLocalSignalSessions.equals(existingLocalSignalSessions)) {
            return new t_2(false, "local_signal_sessions(com.drarito.chat.data.local.LocalSignalSessionEntity).\n Expected:\n" + infoLocalSignalSessions + "\n Found:\n" + existingLocalSignalSessions);
        }
        // local_merchant_qrs is keyed by a TEXT id, yet merchantId also carries a unique index,
        // listed just below.
        Map columnsLocalMerchantQrs = new HashMap(8);
        columnsLocalMerchantQrs.put("id", new a_2(1, 1, "id", "TEXT", null, true));
        columnsLocalMerchantQrs.put("merchantId", new a_2(0, 1, "merchantId", "TEXT", null, true));
        columnsLocalMerchantQrs.put("merchantName", new a_2(0, 1, "merchantName", "TEXT", null, true));
        columnsLocalMerchantQrs.put("amountKobo", new a_2(0, 1, "amountKobo", "INTEGER", null, true));
        columnsLocalMerchantQrs.put("qrData", new a_2(0, 1, "qrData", "TEXT", null, true));
        columnsLocalMerchantQrs.put("timestamp", new a_2(0, 1, "timestamp", "INTEGER", null, true));
        columnsLocalMerchantQrs.put("expiresAt", new a_2(0, 1, "expiresAt", "INTEGER", null, true));
        columnsLocalMerchantQrs.put("isDynamic", new a_2(0, 1, "isDynamic", "INTEGER", null, true));
        Set foreignKeysLocalMerchantQrs = new HashSet(0);
        Set indicesLocalMerchantQrs = new HashSet(1);
        // Marked true because the CREATE INDEX on merchantId is UNIQUE. That is what limits the
        // table to one row per merchantId.
        indicesLocalMerchantQrs.add(new d_2("index_local_merchant_qrs_merchantId", true, Arrays.asList("merchantId"), Arrays.asList("ASC")));
        e_2 infoLocalMerchantQrs = new e_2("local_merchant_qrs", columnsLocalMerchantQrs, foreignKeysLocalMerchantQrs, indicesLocalMerchantQrs);
        e_2 existingLocalMerchantQrs = e_2.a(db, "local_merchant_qrs");
        if (!infoLocalMerchantQrs.equals(existingLocalMerchantQrs)) {
            return new t_2(false, "local_merchant_qrs(com.drarito.chat.data.local.LocalMerchantQrEntity).\n Expected:\n" + infoLocalMerchantQrs + "\n Found:\n" + existingLocalMerchantQrs);
        }
        // local_red_packets has thirteen columns, with a TEXT id as its key.
        Map columnsLocalRedPackets = new HashMap(13);
        columnsLocalRedPackets.put("id", new a_2(1, 1, "id", "TEXT", null, true));
        columnsLocalRedPackets.put("senderId", new a_2(0, 1, "senderId", "TEXT", null, true));
        columnsLocalRedPackets.put("senderName", new a_2(0, 1, "senderName", "TEXT", null, true));
        columnsLocalRedPackets.put("totalAmountKobo", new a_2(0, 1, "totalAmountKobo", "INTEGER", null, true));
        columnsLocalRedPackets.put("claimedCount", new a_2(0, 1, "claimedCount", "INTEGER", null, true));
        columnsLocalRedPackets.put("maxClaims", new a_2(0, 1, "maxClaims", "INTEGER", null, true));
        columnsLocalRedPackets.put("type", new a_2(0, 1, "type", "TEXT", null, true));
        columnsLocalRedPackets.put("message", new a_2(0, 1, "message", "TEXT", null, true));
        columnsLocalRedPackets.put("status", new a_2(0, 1, "status", "TEXT", null, true));
        columnsLocalRedPackets.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        columnsLocalRedPackets.put("expiresAtMillis", new a_2(0, 1, "expiresAtMillis", "INTEGER", null, true));
        columnsLocalRedPackets.put("conversationId", new a_2(0, 1, "conversationId", "TEXT", null, true));
        columnsLocalRedPackets.put("claimsJson", new a_2(0, 1, "claimsJson", "TEXT", null, true));
        Set foreignKeysLocalRedPackets = new HashSet(0);
        Set indicesLocalRedPackets = new HashSet(1);
        // Marked false because the conversationId index is not unique, so many packets may share
        // one conversationId.
        indicesLocalRedPackets.add(new d_2("index_local_red_packets_conversationId", false, Arrays.asList("conversationId"), Arrays.asList("ASC")));
        e_2 infoLocalRedPackets = new e_2("local_red_packets", columnsLocalRedPackets, foreignKeysLocalRedPackets, indicesLocalRedPackets);
        e_2 existingLocalRedPackets = e_2.a(db, "local_red_packets");
        if (!infoLocalRedPackets.equals(existingLocalRedPackets)) {
            return new t_2(false, "local_red_packets(com.drarito.chat.data.local.LocalRedPacketEntity).\n Expected:\n" + infoLocalRedPackets + "\n Found:\n" + existingLocalRedPackets);
        }
        // local_story_posts has eleven columns with a TEXT id key.
        Map columnsLocalStoryPosts = new HashMap(11);
        columnsLocalStoryPosts.put("id", new a_2(1, 1, "id", "TEXT", null, true));
        columnsLocalStoryPosts.put("uid", new a_2(0, 1, "uid", "TEXT", null, true));
        columnsLocalStoryPosts.put("type", new a_2(0, 1, "type", "TEXT", null, true));
        columnsLocalStoryPosts.put("contentUrl", new a_2(0, 1, "contentUrl", "TEXT", null, true));
        columnsLocalStoryPosts.put("caption", new a_2(0, 1, "caption", "TEXT", null, true));
        columnsLocalStoryPosts.put("backgroundColor", new a_2(0, 1, "backgroundColor", "TEXT", null, true));
        columnsLocalStoryPosts.put("durationMs", new a_2(0, 1, "durationMs", "INTEGER", null, true));
        columnsLocalStoryPosts.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        columnsLocalStoryPosts.put("expiresAtMillis", new a_2(0, 1, "expiresAtMillis", "INTEGER", null, true));
        columnsLocalStoryPosts.put("viewCount", new a_2(0, 1, "viewCount", "INTEGER", null, true));
        columnsLocalStoryPosts.put("reactionCount", new a_2(0, 1, "reactionCount", "INTEGER", null, true));
        Set foreignKeysLocalStoryPosts = new HashSet(0);
        Set indicesLocalStoryPosts = new HashSet(1);
        // Marked false because many posts may share one uid.
        indicesLocalStoryPosts.add(new d_2("index_local_story_posts_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        e_2 infoLocalStoryPosts = new e_2("local_story_posts", columnsLocalStoryPosts, foreignKeysLocalStoryPosts, indicesLocalStoryPosts);
        e_2 existingLocalStoryPosts = e_2.a(db, "local_story_posts");
        if (!infoLocalStoryPosts.equals(existingLocalStoryPosts)) {
            return new t_2(false, "local_story_posts(com.drarito.chat.data.local.LocalStoryPostEntity).\n Expected:\n" + infoLocalStoryPosts + "\n Found:\n" + existingLocalStoryPosts);
        }
        // local_story_views has five columns, with an AUTOINCREMENT INTEGER id.
        Map columnsLocalStoryViews = new HashMap(5);
        columnsLocalStoryViews.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalStoryViews.put("storyId", new a_2(0, 1, "storyId", "TEXT", null, true));
        columnsLocalStoryViews.put("viewerUid", new a_2(0, 1, "viewerUid", "TEXT", null, true));
        columnsLocalStoryViews.put("viewerName", new a_2(0, 1, "viewerName", "TEXT", null, true));
        columnsLocalStoryViews.put("viewedAtMillis", new a_2(0, 1, "viewedAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalStoryViews = new HashSet(0);
        Set indicesLocalStoryViews = new HashSet(1);
        // Marked true with storyId before viewerUid, matching the unique index that allows one
        // view row per viewer per story.
        indicesLocalStoryViews.add(new d_2("index_local_story_views_storyId_viewerUid", true, Arrays.asList("storyId", "viewerUid"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalStoryViews = new e_2("local_story_views", columnsLocalStoryViews, foreignKeysLocalStoryViews, indicesLocalStoryViews);
        e_2 existingLocalStoryViews = e_2.a(db, "local_story_views");
        if (!infoLocalStoryViews.equals(existingLocalStoryViews)) {
            return new t_2(false, "local_story_views(com.drarito.chat.data.local.LocalStoryViewEntity).\n Expected:\n" + infoLocalStoryViews + "\n Found:\n" + existingLocalStoryViews);
        }
        // local_story_reactions mirrors the views table in shape, with emoji and reactedAtMillis
        // in place of viewer name and time.
        Map columnsLocalStoryReactions = new HashMap(5);
        columnsLocalStoryReactions.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalStoryReactions.put("storyId", new a_2(0, 1, "storyId", "TEXT", null, true));
        columnsLocalStoryReactions.put("reactorUid", new a_2(0, 1, "reactorUid", "TEXT", null, true));
        columnsLocalStoryReactions.put("emoji", new a_2(0, 1, "emoji", "TEXT", null, true));
        columnsLocalStoryReactions.put("reactedAtMillis", new a_2(0, 1, "reactedAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalStoryReactions = new HashSet(0);
        Set indicesLocalStoryReactions = new HashSet(1);
        // Marked true so one reactor holds one reaction row per story. Column order is storyId,
        // then reactorUid.
        indicesLocalStoryReactions.add(new d_2("index_local_story_reactions_storyId_reactorUid", true, Arrays.asList("storyId", "reactorUid"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalStoryReactions = new e_2("local_story_reactions", columnsLocalStoryReactions, foreignKeysLocalStoryReactions, indicesLocalStoryReactions);
        e_2 existingLocalStoryReactions = e_2.a(db, "local_story_reactions");
        if (!infoLocalStoryReactions.equals(existingLocalStoryReactions)) {
            return new t_2(false, "local_story_reactions(com.drarito.chat.data.local.LocalStoryReactionEntity).\n Expected:\n" + infoLocalStoryReactions + "\n Found:\n" + existingLocalStoryReactions);
        }
        // local_call_logs has ten columns, and callId is its TEXT key.
        Map columnsLocalCallLogs = new HashMap(10);
        columnsLocalCallLogs.put("callId", new a_2(1, 1, "callId", "TEXT", null, true));
        columnsLocalCallLogs.put("ownerUid", new a_2(0, 1, "ownerUid", "TEXT", null, true));
        columnsLocalCallLogs.put("callerUid", new a_2(0, 1, "callerUid", "TEXT", null, true));
        columnsLocalCallLogs.put("calleeUid", new a_2(0, 1, "calleeUid", "TEXT", null, true));
        columnsLocalCallLogs.put("callerName", new a_2(0, 1, "callerName", "TEXT", null, true));
        columnsLocalCallLogs.put("callerEmoji", new a_2(0, 1, "callerEmoji", "TEXT", null, true));
        columnsLocalCallLogs.put("channelName", new a_2(0, 1, "channelName", "TEXT", null, true));
        columnsLocalCallLogs.put("type", new a_2(0, 1, "type", "TEXT", null, true));
        columnsLocalCallLogs.put("status", new a_2(0, 1, "status", "TEXT", null, true));
        columnsLocalCallLogs.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalCallLogs = new HashSet(0);
        Set indicesLocalCallLogs = new HashSet(1);
        // Marked false, with ownerUid before createdAtMillis. Swapping the order here or in
        // createTables makes the two descriptions of this index differ.
        indicesLocalCallLogs.add(new d_2("index_local_call_logs_ownerUid_createdAtMillis", false, Arrays.asList("ownerUid", "createdAtMillis"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalCallLogs = new e_2("local_call_logs", columnsLocalCallLogs, foreignKeysLocalCallLogs, indicesLocalCallLogs);
        e_2 existingLocalCallLogs = e_2.a(db, "local_call_logs");
        if (!infoLocalCallLogs.equals(existingLocalCallLogs)) {
            return new t_2(false, "local_call_logs(com.drarito.chat.data.local.LocalCallLogEntity).\n Expected:\n" + infoLocalCallLogs + "\n Found:\n" + existingLocalCallLogs);
        }
        // local_reels has seventeen columns, with a TEXT id key. The reactionCounts text column
        // sits beside the INTEGER counters.
        Map columnsLocalReels = new HashMap(17);
        columnsLocalReels.put("id", new a_2(1, 1, "id", "TEXT", null, true));
        columnsLocalReels.put("authorUid", new a_2(0, 1, "authorUid", "TEXT", null, true));
        columnsLocalReels.put("authorName", new a_2(0, 1, "authorName", "TEXT", null, true));
        columnsLocalReels.put("authorEmoji", new a_2(0, 1, "authorEmoji", "TEXT", null, true));
        columnsLocalReels.put("videoUrl", new a_2(0, 1, "videoUrl", "TEXT", null, true));
        columnsLocalReels.put("thumbnailUrl", new a_2(0, 1, "thumbnailUrl", "TEXT", null, true));
        columnsLocalReels.put("caption", new a_2(0, 1, "caption", "TEXT", null, true));
        columnsLocalReels.put("musicName", new a_2(0, 1, "musicName", "TEXT", null, true));
        columnsLocalReels.put("durationMs", new a_2(0, 1, "durationMs", "INTEGER", null, true));
        columnsLocalReels.put("viewCount", new a_2(0, 1, "viewCount", "INTEGER", null, true));
        columnsLocalReels.put("likeCount", new a_2(0, 1, "likeCount", "INTEGER", null, true));
        columnsLocalReels.put("shareCount", new a_2(0, 1, "shareCount", "INTEGER", null, true));
        columnsLocalReels.put("reactionCounts", new a_2(0, 1, "reactionCounts", "TEXT", null, true));
        columnsLocalReels.put("likedByMe", new a_2(0, 1, "likedByMe", "INTEGER", null, true));
        columnsLocalReels.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        columnsLocalReels.put("expiresAtMillis", new a_2(0, 1, "expiresAtMillis", "INTEGER", null, true));
        columnsLocalReels.put("isMyReel", new a_2(0, 1, "isMyReel", "INTEGER", null, true));
        Set foreignKeysLocalReels = new HashSet(0);
        Set indicesLocalReels = new HashSet(1);
        // A single-column, non-unique index on createdAtMillis, so many reels may share one
        // creation time.
        indicesLocalReels.add(new d_2("index_local_reels_createdAtMillis", false, Arrays.asList("createdAtMillis"), Arrays.asList("ASC")));
        e_2 infoLocalReels = new e_2("local_reels", columnsLocalReels, foreignKeysLocalReels, indicesLocalReels);
        e_2 existingLocalReels = e_2.a(db, "local_reels");
        if (!infoLocalReels.equals(existingLocalReels)) {
            return new t_2(false, "local_reels(com.drarito.chat.data.local.LocalReelEntity).\n Expected:\n" + infoLocalReels + "\n Found:\n" + existingLocalReels);
        }
        // local_reel_views is the narrowest of the view tables, with four columns and no name
        // column.
        Map columnsLocalReelViews = new HashMap(4);
        columnsLocalReelViews.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalReelViews.put("reelId", new a_2(0, 1, "reelId", "TEXT", null, true));
        columnsLocalReelViews.put("viewerUid", new a_2(0, 1, "viewerUid", "TEXT", null, true));
        columnsLocalReelViews.put("viewedAtMillis", new a_2(0, 1, "viewedAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalReelViews = new HashSet(0);
        Set indicesLocalReelViews = new HashSet(1);
        // Marked true: one view row per viewer per reel.
        indicesLocalReelViews.add(new d_2("index_local_reel_views_reelId_viewerUid", true, Arrays.asList("reelId", "viewerUid"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalReelViews = new e_2("local_reel_views", columnsLocalReelViews, foreignKeysLocalReelViews, indicesLocalReelViews);
        e_2 existingLocalReelViews = e_2.a(db, "local_reel_views");
        if (!infoLocalReelViews.equals(existingLocalReelViews)) {
            return new t_2(false, "local_reel_views(com.drarito.chat.data.local.LocalReelViewEntity).\n Expected:\n" + infoLocalReelViews + "\n Found:\n" + existingLocalReelViews);
        }
        // local_reel_reactions adds isLike beside emoji, giving six columns.
        Map columnsLocalReelReactions = new HashMap(6);
        columnsLocalReelReactions.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalReelReactions.put("reelId", new a_2(0, 1, "reelId", "TEXT", null, true));
        columnsLocalReelReactions.put("reactorUid", new a_2(0, 1, "reactorUid", "TEXT", null, true));
        columnsLocalReelReactions.put("emoji", new a_2(0, 1, "emoji", "TEXT", null, true));
        columnsLocalReelReactions.put("isLike", new a_2(0, 1, "isLike", "INTEGER", null, true));
        columnsLocalReelReactions.put("reactedAtMillis", new a_2(0, 1, "reactedAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalReelReactions = new HashSet(0);
        Set indicesLocalReelReactions = new HashSet(1);
        // Marked true with reelId before reactorUid, matching the unique index.
        indicesLocalReelReactions.add(new d_2("index_local_reel_reactions_reelId_reactorUid", true, Arrays.asList("reelId", "reactorUid"), Arrays.asList("ASC", "ASC")));
        e_2 infoLocalReelReactions = new e_2("local_reel_reactions", columnsLocalReelReactions, foreignKeysLocalReelReactions, indicesLocalReelReactions);
        e_2 existingLocalReelReactions = e_2.a(db, "local_reel_reactions");
        if (!infoLocalReelReactions.equals(existingLocalReelReactions)) {
            return new t_2(false, "local_reel_reactions(com.drarito.chat.data.local.LocalReelReactionEntity).\n Expected:\n" + infoLocalReelReactions + "\n Found:\n" + existingLocalReelReactions);
        }
        // local_reel_comments has eight columns, with a TEXT id key.
        Map columnsLocalReelComments = new HashMap(8);
        columnsLocalReelComments.put("id", new a_2(1, 1, "id", "TEXT", null, true));
        columnsLocalReelComments.put("reelId", new a_2(0, 1, "reelId", "TEXT", null, true));
        columnsLocalReelComments.put("authorUid", new a_2(0, 1, "authorUid", "TEXT", null, true));
        columnsLocalReelComments.put("authorName", new a_2(0, 1, "authorName", "TEXT", null, true));
        columnsLocalReelComments.put("authorEmoji", new a_2(0, 1, "authorEmoji", "TEXT", null, true));
        columnsLocalReelComments.put("text", new a_2(0, 1, "text", "TEXT", null, true));
        columnsLocalReelComments.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        columnsLocalReelComments.put("likeCount", new a_2(0, 1, "likeCount", "INTEGER", null, true));
        Set foreignKeysLocalReelComments = new HashSet(0);
        Set indicesLocalReelComments = new HashSet(1);
        // Marked false because any number of comments may share a reelId.
        indicesLocalReelComments.add(new d_2("index_local_reel_comments_reelId", false, Arrays.asList("reelId"), Arrays.asList("ASC")));
        e_2 infoLocalReelComments = new e_2("local_reel_comments", columnsLocalReelComments, foreignKeysLocalReelComments, indicesLocalReelComments);
        e_2 existingLocalReelComments = e_2.a(db, "local_reel_comments");
        if (!infoLocalReelComments.equals(existingLocalReelComments)) {
            return new t_2(false, "local_reel_comments(com.drarito.chat.data.local.LocalReelCommentEntity).\n Expected:\n" + infoLocalReelComments + "\n Found:\n" + existingLocalReelComments);
        }
        // local_voice_waveforms has six columns and an AUTOINCREMENT INTEGER id.
        Map columnsLocalVoiceWaveforms = new HashMap(6);
        columnsLocalVoiceWaveforms.put("id", new a_2(1, 1, "id", "INTEGER", null, true));
        columnsLocalVoiceWaveforms.put("messageFirebaseId", new a_2(0, 1, "messageFirebaseId", "TEXT", null, true));
        columnsLocalVoiceWaveforms.put("samplesJson", new a_2(0, 1, "samplesJson", "TEXT", null, true));
        columnsLocalVoiceWaveforms.put("sampleCount", new a_2(0, 1, "sampleCount", "INTEGER", null, true));
        columnsLocalVoiceWaveforms.put("durationMs", new a_2(0, 1, "durationMs", "INTEGER", null, true));
        columnsLocalVoiceWaveforms.put("createdAtMillis", new a_2(0, 1, "createdAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalVoiceWaveforms = new HashSet(0);
        Set indicesLocalVoiceWaveforms = new HashSet(1);
        // Marked true, so each messageFirebaseId appears in at most one waveform row.
        indicesLocalVoiceWaveforms.add(new d_2("index_local_voice_waveforms_messageFirebaseId", true, Arrays.asList("messageFirebaseId"), Arrays.asList("ASC")));
        e_2 infoLocalVoiceWaveforms = new e_2("local_voice_waveforms", columnsLocalVoiceWaveforms, foreignKeysLocalVoiceWaveforms, indicesLocalVoiceWaveforms);
        e_2 existingLocalVoiceWaveforms = e_2.a(db, "local_voice_waveforms");
        if (!infoLocalVoiceWaveforms.equals(existingLocalVoiceWaveforms)) {
            return new t_2(false, "local_voice_waveforms(com.drarito.chat.data.local.LocalVoiceWaveformEntity).\n Expected:\n" + infoLocalVoiceWaveforms + "\n Found:\n" + existingLocalVoiceWaveforms);
        }
        // local_banks has three columns, with code as its TEXT key.
        Map columnsLocalBanks = new HashMap(3);
        columnsLocalBanks.put("code", new a_2(1, 1, "code", "TEXT", null, true));
        columnsLocalBanks.put("name", new a_2(0, 1, "name", "TEXT", null, true));
        columnsLocalBanks.put("sortOrder", new a_2(0, 1, "sortOrder", "INTEGER", null, true));
        Set foreignKeysLocalBanks = new HashSet(0);
        // No secondary index exists for local_banks, local_ajo_circles or local_live_reels, so
        // their index sets are empty.
        Set indicesLocalBanks = new HashSet(0);
        e_2 infoLocalBanks = new e_2("local_banks", columnsLocalBanks, foreignKeysLocalBanks, indicesLocalBanks);
        e_2 existingLocalBanks = e_2.a(db, "local_banks");
        if (!infoLocalBanks.equals(existingLocalBanks)) {
            return new t_2(false, "local_banks(com.drarito.chat.data.local.LocalBankEntity).\n Expected:\n" + infoLocalBanks + "\n Found:\n" + existingLocalBanks);
        }
        // local_ajo_circles is keyed by groupId and stores its remaining details as detailJson
        // text plus two INTEGER columns.
        Map columnsLocalAjoCircles = new HashMap(4);
        columnsLocalAjoCircles.put("groupId", new a_2(1, 1, "groupId", "TEXT", null, true));
        columnsLocalAjoCircles.put("detailJson", new a_2(0, 1, "detailJson", "TEXT", null, true));
        columnsLocalAjoCircles.put("sortOrder", new a_2(0, 1, "sortOrder", "INTEGER", null, true));
        columnsLocalAjoCircles.put("updatedAtMillis", new a_2(0, 1, "updatedAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalAjoCircles = new HashSet(0);
        Set indicesLocalAjoCircles = new HashSet(0);
        e_2 infoLocalAjoCircles = new e_2("local_ajo_circles", columnsLocalAjoCircles, foreignKeysLocalAjoCircles, indicesLocalAjoCircles);
        e_2 existingLocalAjoCircles = e_2.a(db, "local_ajo_circles");
        if (!infoLocalAjoCircles.equals(existingLocalAjoCircles)) {
            return new t_2(false, "local_ajo_circles(com.drarito.chat.data.local.LocalAjoCircleEntity).\n Expected:\n" + infoLocalAjoCircles + "\n Found:\n" + existingLocalAjoCircles);
        }
        // local_live_reels has the same four-column shape as local_ajo_circles, keyed by liveId
        // instead of groupId.
        Map columnsLocalLiveReels = new HashMap(4);
        columnsLocalLiveReels.put("liveId", new a_2(1, 1, "liveId", "TEXT", null, true));
        columnsLocalLiveReels.put("detailJson", new a_2(0, 1, "detailJson", "TEXT", null, true));
        columnsLocalLiveReels.put("sortOrder", new a_2(0, 1, "sortOrder", "INTEGER", null, true));
        columnsLocalLiveReels.put("updatedAtMillis", new a_2(0, 1, "updatedAtMillis", "INTEGER", null, true));
        Set foreignKeysLocalLiveReels = new HashSet(0);
        Set indicesLocalLiveReels = new HashSet(0);
        e_2 infoLocalLiveReels = new e_2("local_live_reels", columnsLocalLiveReels, foreignKeysLocalLiveReels, indicesLocalLiveReels);
        e_2 existingLocalLiveReels = e_2.a(db, "local_live_reels");
        if (!infoLocalLiveReels.equals(existingLocalLiveReels)) {
            return new t_2(false, "local_live_reels(com.drarito.chat.data.local.LocalLiveReelEntity).\n Expected:\n" + infoLocalLiveReels + "\n Found:\n" + existingLocalLiveReels);
        }
        // Reached only after all nineteen comparisons have matched. Here null takes the place of
        // the mismatch message.
        return new t_2(true, null);
    }
}
