package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ViewModelHealthTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun medicineReminderIsKeptAndFiresAtItsTime() {
        val vm = ChatViewModel(app)
        vm.addMedReminder("", "8", "0")
        assertTrue(vm.toastMessage.value!!.startsWith("Enter a medicine name"))
        assertTrue(vm.disappearingOptions.value.isEmpty())

        if (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(6000)
        val now = Calendar.getInstance()
        vm.addMedReminder("Aspirin", now.get(Calendar.HOUR_OF_DAY).toString(), now.get(Calendar.MINUTE).toString())
        // The loop's next pass, a minute on, finds the reminder due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("\uD83D\uDC8A Time for Aspirin!", vm.toastMessage.value)

        val again = ChatViewModel(app)
        assertEquals(listOf("Aspirin"), again.disappearingOptions.value.map { it.name })
        again.toggleMedReminder(again.disappearingOptions.value[0])
        assertEquals(false, again.disappearingOptions.value[0].enabled)
        again.deleteMedReminder(again.disappearingOptions.value[0])
        assertTrue(ChatViewModel(app).disappearingOptions.value.isEmpty())
    }
}
