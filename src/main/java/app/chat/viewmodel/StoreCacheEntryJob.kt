/*
 * Builds a LocalMerchantQrEntity from the constructor values plus the current time as updatedAt,
 * then hands it to the merchant QR DAO for storage on that DAO's database.
 */
package app.chat.viewmodel

import app.chat.local.LocalMerchantQrEntity
import app.chat.local.RoomCallable

class StoreCacheEntryJob(
    private val localStore: LocalStore,
    private val chatId: String,
    private val userId: String,
    private val text: String,
    private val timestampText: Long,
    private val firestoreTimestamp: Long,
    private val isSynced: Boolean
)
{
    suspend operator fun invoke()
    {
        // updatedAt is taken when the job runs, not when it was constructed.
        val updatedAt = System.currentTimeMillis()
        val qr = LocalMerchantQrEntity(
                chatId = chatId, userId = userId, text = text,
                timestampText = timestampText, updatedAt = updatedAt,
                firestoreTimestamp = firestoreTimestamp, isSynced = isSynced
            )
        // Stores the entry through the DAO on its database.
        a9.d_2.t(localStore.database.merchantQrDao.db, RoomCallable(9, localStore.database.merchantQrDao, qr))
    }
}
