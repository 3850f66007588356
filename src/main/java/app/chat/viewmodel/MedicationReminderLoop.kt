/*
 * Once a minute, checks each enabled entry in disappearingOptions and shows a reminder when its
 * hour and minute match the current time, at most once per entry per day. lastSeenCache records
 * which entries have already fired today.
 */
package app.chat.viewmodel

import kotlinx.coroutines.delay
import java.util.Calendar

class MedicationReminderLoop(private val viewModel: ChatViewModel) {
    suspend fun run() {
        while (true) {
            val now = Calendar.getInstance()
            // Calendar months are zero-based, hence +1, so 7 March gives "3-7".
            val today = "${now.get(Calendar.MONTH) + 1}-${now.get(Calendar.DAY_OF_MONTH)}"
            val nowH = now.get(Calendar.HOUR_OF_DAY)
            val nowM = now.get(Calendar.MINUTE)
            viewModel.disappearingOptions.value.forEach { r ->
                if (!r.enabled) return@forEach
                val key = "${r.id}:$today"
                // A key that is already present means this entry fired today, so it is skipped.
                if (viewModel.lastSeenCache[key] != null) return@forEach
                if (r.hour == nowH && r.minute == nowM) {
                    viewModel.lastSeenCache[key] = today
                    viewModel.showError("\uD83D\uDC8A Time for ${r.name}!")
                }
            }
            // The loop never exits by itself and ends only when the calling coroutine is cancelled
            // during this delay.
            delay(60_000)
        }
    }
}
