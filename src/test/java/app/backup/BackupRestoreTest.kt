/*
 * Round-trips a local database through BackupManager. A message and a call log are saved, then
 * exported to an encrypted file whose path is read from the backup history in shared preferences.
 * The file is then restored into a freshly deleted database. A second test expects restore to end
 * in FAILED both for a missing file and for a payload encrypted with "someone-else". Restore is
 * observed as the list of states its flow emits.
 */
package app.backup

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.chat.local.LocalCallLogEntity
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.model.Message
import com.google.firebase.Timestamp
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import mapping.toLocalMessage
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs before each test so that file provider roots from an earlier test do not carry over.
     */
    @Before
    fun forgetFileProviderRoots() {
        app.chat.ui.forgetFileProviderRoots()
    }

    private fun freshDatabase(): AppDatabase {
        // Closes and drops the cached singleton before deleting the file, so getInstance opens a
        // new, empty database instead of returning the old handle.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        context.deleteDatabase("drarito_local.db")
        return AppDatabase.getInstance(context)
    }

    @Test
    fun backupIsWrittenAndRestoredIntoAnEmptyDatabase() = runBlocking {
        val db = freshDatabase()
        db.chatDao().saveMessage(Message(id = "m1", senderId = "alice", text = "hello", timestamp = Timestamp(10, 0)).toLocalMessage("alice", "alice_bob"))
        db.callDao().upsertCall(LocalCallLogEntity("c1", "alice", "alice", "bob", "Alice", "😊", "ch", "video", "ended", 5))
        val manager = BackupManager(context)

        // Export reports COMPLETED and returns a share intent carrying the file as EXTRA_STREAM.
        val (state, intent) = manager.exportBackup("me@example.com")
        assertEquals(RestoreState.COMPLETED, state)
        assertNotNull(intent!!.getParcelableExtra(Intent.EXTRA_STREAM))
        val history = JSONArray(context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE).getString("backup_history_json", "[]"))
        // The first history entry gives the local path of the written file.
        val path = history.getJSONObject(0).getString("localPath")
        // The file on disk is encrypted, so the message text does not show in it.
        assertEquals(false, String(File(path).readBytes(), Charsets.ISO_8859_1).contains("hello"))

        val empty = freshDatabase()
        assertEquals(0, empty.chatDao().getMessages("alice", "alice_bob").size)
        // The flow ends after RESTORED, so toList collects exactly these three states in order.
        assertEquals(listOf(RestoreState.PREPARING, RestoreState.DECRYPTING, RestoreState.RESTORED), manager.restoreBackupFlow(path).toList())
        // The restored data is read through a fresh getInstance call rather than the empty handle.
        val restored = AppDatabase.getInstance(context)
        assertEquals(listOf("hello"), restored.chatDao().getMessages("alice", "alice_bob").map { it.text })
        assertEquals(1, restored.callDao().countForOwner("alice"))
    }

    @Test
    fun missingOrDamagedBackupFilesFail() = runBlocking {
        freshDatabase()
        val manager = BackupManager(context)
        // A missing file fails straight after PREPARING, before any decrypting.
        assertEquals(listOf(RestoreState.PREPARING, RestoreState.FAILED), manager.restoreBackupFlow(File(context.cacheDir, "none.enc").path).toList())
        // The bytes are encrypted with "someone-else" as the second argument. Only the last state
        // is checked, so the states before FAILED are left open.
        val damaged = File(context.cacheDir, "damaged.enc").apply { writeBytes(manager.encryptBackup("{}".toByteArray(), "someone-else")) }
        assertEquals(RestoreState.FAILED, manager.restoreBackupFlow(damaged.path).toList().last())
    }
}
