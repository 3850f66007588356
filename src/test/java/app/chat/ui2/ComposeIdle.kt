package app.chat.ui2

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/** Lets the main looper run until [done] holds, while the stand-ins answer on their own threads. */
fun ComposeTestRule.idleUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    waitForIdle()
}
