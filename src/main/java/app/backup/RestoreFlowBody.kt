package app.backup

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Restores from a user-provided encrypted backup file at [dumpPath], emitting progress states.
 */
suspend fun BackupManager.restoreBackupFlow(dumpPath: String): Flow<RestoreState> = flow {
    emit(RestoreState.PREPARING)

    val file = try {
        File(dumpPath).takeIf { it.exists() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (file == null) {
        emit(RestoreState.FAILED)
        return@flow
    }

    // Step 1: Read file
    emit(RestoreState.DECRYPTING) // Reusing state for "reading/decrypting"
    val result = try {
        val encryptedData = withContext(Dispatchers.IO) { file.readBytes() }

        // Step 2: Decrypt
        val userId = getUserId()
        val decryptedBytes = withContext(Dispatchers.Default) {
            decryptBackup(encryptedData, userId)
        }
        val decryptedJson = String(decryptedBytes, Charsets.UTF_8)

        // Step 3: Restore to database
        withContext(Dispatchers.IO) {
            restoreFromJson(decryptedJson)
        }

        RestoreState.RESTORED

    } catch (e: Exception) {
        e.printStackTrace()
        RestoreState.FAILED
    }
    emit(result)
}
