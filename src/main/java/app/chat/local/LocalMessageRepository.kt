package app.chat.local

import android.content.Context
import android.os.CancellationSignal
import app.livestream.ui.LiveStreamScreens
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.local.AppDatabase_Impl

class LocalMessageRepository(context: Context) {
    private val chatDao: ChatDao
    private val groupDao: GroupDao
    private val attachmentDao: AttachmentDao
    private val expiryDao: LocalMessageDaoHolder
    private val backupDao: BackupDao

    init {
        val database = AppDatabase.getInstance(context)
        chatDao = database.ajoDao
        groupDao = database.cacheDao
        attachmentDao = database.settingsDao
        database.contactDao
        database.syncDao
        expiryDao = database.mediaDao
        backupDao = database.notificationDao
    }

    suspend fun collectExpiredMessages(): List<Pair<String, Long>> {
        val now = System.currentTimeMillis()
        val db = expiryDao.database as AppDatabase_Impl
        // A zero expiresAt is excluded by the first condition, so it means no expiry.
        val expiredQuery = RoomSqlQuery.acquire(
            1,
            "SELECT * FROM local_messages WHERE expiresAt > 0 AND expiresAt <= ?"
        )
        expiredQuery.bindLong(1, now)
        // The rows are read before the transaction runs with the same cutoff, so the returned list
        // reflects them beforehand.
        val expired = LiveStreamScreens.executeWithCancellation(
            db, CancellationSignal(), MessageQueryCallable(expiryDao, expiredQuery, 4)
        )
        LiveStreamScreens.executeInTransaction(
            db, LocalUserTimestampCallable(expiryDao, now, 0)
        )

        // With now = 100000 the cutoff is 95000, so a message viewed at 96000 waits for a later
        // pass.
        val viewOnceCutoff = now - 5000L
        val viewOnceQuery = RoomSqlQuery.acquire(
            1,
            "SELECT * FROM local_messages WHERE isViewOnce = 1 AND viewedAt > 0 AND viewedAt <= ?"
        )
        viewOnceQuery.bindLong(1, viewOnceCutoff)
        val viewOnce = LiveStreamScreens.executeWithCancellation(
            db, CancellationSignal(), MessageQueryCallable(expiryDao, viewOnceQuery, 5)
        )
        LiveStreamScreens.executeInTransaction(
            db, LocalUserTimestampCallable(expiryDao, viewOnceCutoff, 1)
        )

        // View-once matches come first, and a message matching both queries appears twice.
        return (viewOnce + expired).map { message -> message.conversationId to message.messageId }
    }
}
