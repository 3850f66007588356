package app.chat.local

import android.content.Context
import com.drarito.chat.data.local.AppDatabase
import database.ChatDao

class LocalMessageRepository(context: Context) {
    private val expiryDao: ChatDao

    init {
        val database = AppDatabase.getInstance(context)
        expiryDao = database.chatDao()
    }

    suspend fun collectExpiredMessages(): List<Pair<String, String>> {
        val now = System.currentTimeMillis()
        // A zero expiresAt is excluded by the first condition, so it means no expiry.
        // The rows are read before they are deleted with the same cutoff, so the returned list
        // reflects them beforehand.
        val expired = expiryDao.getExpiredMessages(now)
        expiryDao.deleteExpiredMessages(now)

        // With now = 100000 the cutoff is 95000, so a message viewed at 96000 waits for a later
        // pass.
        val viewOnceCutoff = now - 5000L
        val viewOnce = expiryDao.getViewedOnceMessages(viewOnceCutoff)
        expiryDao.deleteViewedOnceMessages(viewOnceCutoff)

        // View-once matches come first, and a message matching both queries appears twice.
        return (viewOnce + expired).map { message -> message.conversationId to message.firebaseId }
    }
}
