package app.backup2

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import app.backup.BackupManager
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailBackupActionTest {
    /** FileProvider keeps its roots per authority for the process; each test has its own data folder. */
    @Before
    fun forgetEarlierFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun anEmailBackupOpensTheMailAppWithTheEncryptedFile() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val inProgress = mutableStateOf(true)
        val status = mutableStateOf("")

        // The action starts the mail app on the main thread, so the main looper runs while it works.
        val action = CoroutineScope(Dispatchers.IO).launch { EmailBackupAction(BackupManager(activity), inProgress, status, activity) }
        while (!action.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        assertFalse(inProgress.value)
        assertEquals("Opening email app...", status.value)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(true, sent.hasExtra(Intent.EXTRA_STREAM))
    }
}
