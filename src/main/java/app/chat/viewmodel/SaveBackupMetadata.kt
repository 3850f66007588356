/*
 * Saves backup metadata locally: it copies each field into a LocalBackupEntity, writes that inside
 * a Room transaction on the chat DAO's database, and only after that sets lastBackupAt to the
 * backup's creation time.
 */
package app.chat.viewmodel

import app.chat.local.LocalBackupEntity
import app.chat.local.RoomCallable
import app.livestream.ui.executeInTransaction
import com.drarito.chat.data.local.AppDatabase_Impl
import com.drarito.chat.data.model.BackupMetadata

internal class SaveBackupMetadata(private val repository: LocalStore, private val metadata: BackupMetadata) {
    suspend operator fun invoke() {
        val entity = LocalBackupEntity(metadata.id, metadata.uid, metadata.createdAtMillis, metadata.sizeBytes, metadata.messageCount, metadata.conversationCount, metadata.version, metadata.encrypted, metadata.cloudUrl, metadata.localPath)
        val chatDao = repository.localData.chatDao
        // The cast throws if the DAO's database is not an AppDatabase_Impl.
        executeInTransaction(chatDao.database as AppDatabase_Impl, RoomCallable(2, chatDao, entity))
        repository.lastBackupAt.value = metadata.createdAtMillis
    }
}
