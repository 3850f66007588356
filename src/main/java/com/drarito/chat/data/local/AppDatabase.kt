/*
 * Room database for the chat app's local store: it declares six entity tables at schema version
 * 14, and Room generates the abstract DAO accessors, one per data area. Callers get an instance
 * through getInstance. The companion also defines an unbroken chain of VersionMigration steps from
 * version 2 up to 14, one step per version bump.
 */
package com.drarito.chat.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import app.chat.local.DatabaseProvider
import app.chat.local.LocalAjoCircleEntity
import app.chat.local.LocalBankEntity
import app.chat.local.LocalCallLogEntity
import app.chat.local.LocalConversationEntity
import app.chat.local.LocalMessageEntity
import app.chat.local.LocalUserEntity
import database.AjoCircleDao
import database.AttachmentDao
import database.CachedMessageDao
import app.chat.local.CallDao
import database.ChatDao
import database.ConversationDao
import database.DraftDao
import database.GroupKeyDao
import database.KeyPairDao
import database.LocalBankDao
import database.ReceiptDao
import database.SyncDao
import database.UserDao
import database.VersionMigration

/**
 * With exportSchema off, Room writes no schema file at build time; the version here must stay in
 * step with the last migration below, currently MIGRATION_13_14.
 */
@Database(
    entities = [LocalMessageEntity::class, LocalConversationEntity::class, LocalUserEntity::class, LocalCallLogEntity::class, LocalBankEntity::class, LocalAjoCircleEntity::class],
    version = 14,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatDao
    abstract fun conversationDao(): ConversationDao
    abstract fun callDao(): CallDao
    abstract fun cacheDao(): CachedMessageDao
    abstract fun draftDao(): DraftDao
    abstract fun syncDao(): SyncDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun keyPairDao(): KeyPairDao
    abstract fun groupKeyDao(): GroupKeyDao
    abstract fun userDao(): UserDao
    abstract fun receiptDao(): ReceiptDao
    abstract fun localBankDao(): LocalBankDao
    abstract fun ajoCircleDao(): AjoCircleDao

    companion object {
        @Volatile
        var INSTANCE: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase = DatabaseProvider().getDatabase(context)

        // Arguments: from version, to version, migration index
        val MIGRATION_2_3 = VersionMigration(2, 3, 4)
        val MIGRATION_3_4 = VersionMigration(3, 4, 5)
        val MIGRATION_4_5 = VersionMigration(4, 5, 6)
        val MIGRATION_5_6 = VersionMigration(5, 6, 7)
        val MIGRATION_6_7 = VersionMigration(6, 7, 8)
        val MIGRATION_7_8 = VersionMigration(7, 8, 9)
        val MIGRATION_8_9 = VersionMigration(8, 9, 10)
        val MIGRATION_9_10 = VersionMigration(9, 10, 11)
        /**
         * The third argument wraps here: steps 2→3 through 9→10 use 4 through 11, then 10→11
         * restarts at 0, so across all twelve steps each index from 0 to 11 appears exactly once.
         */
        val MIGRATION_10_11 = VersionMigration(10, 11, 0)
        val MIGRATION_11_12 = VersionMigration(11, 12, 1)
        val MIGRATION_12_13 = VersionMigration(12, 13, 2)
        val MIGRATION_13_14 = VersionMigration(13, 14, 3)
    }
}
