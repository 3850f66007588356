package app.backup2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import app.backup.BackupManager
import com.drarito.chat.data.local.AppDatabase
import com.drarito.chat.data.model.BackupMetadata
import java.text.SimpleDateFormat
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class BackupScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Before
    fun freshDatabaseAndFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun aLocalBackupIsSavedAndRestoredFromTheList() {
        val context = compose.activity
        val status = mutableStateOf("")
        val backups = mutableStateOf(emptyList<BackupMetadata>())
        compose.setContent {
            BackupScreen(PaddingValues(), {}, rememberCoroutineScope(), BackupManager(context), context, {}, 0L,
                SimpleDateFormat("yyyy-MM-dd"), {}, {}, mutableStateOf(false), status, backups)
        }
        compose.onNodeWithText("Local Backup").performClick()
        compose.waitUntil(10_000) { status.value.isNotEmpty() }
        assertEquals("Local backup saved", status.value)

        val saved = JSONArray(context.getSharedPreferences("drarito_backup_prefs", Context.MODE_PRIVATE).getString("backup_history_json", "[]")).getJSONObject(0)
        backups.value = listOf(BackupMetadata(id = saved.getString("id"), createdAtMillis = saved.getLong("createdAtMillis"), localPath = saved.getString("localPath")))
        compose.onAllNodesWithText("Restore")[1].performClick()
        compose.waitUntil(10_000) { status.value == "Finalizing..." || status.value == "Restore failed" }
        assertEquals("Finalizing...", status.value)
    }
}
