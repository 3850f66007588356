package app.chat.viewmodel

import com.drarito.chat.data.model.ScheduleEntry
import java.util.Calendar
import kotlinx.coroutines.delay

suspend fun ChatViewModel.scheduledMessageLoop() {
    // Minute of the day that was last handled, so a schedule fires once per matching minute
    var lastHandledMinute = -1
    // This loop only ends when the coroutine is cancelled at the delay.
    while (true) {
        // Polling every 30 seconds lets each minute be checked, while lastHandledMinute stops a
        // second send in that minute.
        delay(30_000L)
        // Without an active conversation the minute is not marked handled, so it can still fire
        // once one opens.
        if (activeConversationId.isNotEmpty()) {
            val now = Calendar.getInstance()
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val minute = now.get(Calendar.MINUTE)
            val minuteOfDay = hour * 60 + minute
            if (minuteOfDay != lastHandledMinute) {
                lastHandledMinute = minuteOfDay
                // Entries are due when their "HH:mm" time matches the current hour and minute
                val dueTexts = scheduledMessages
                    .filter { (it as ScheduleEntry).enabled }
                    .filter { scheduled ->
                        val parts = scheduled.time.split(":")
                        // Parts are compared as numbers, so "09:05" and "9:5" both match 9:05.
                        parts.size == 2 &&
                            parts[0].toIntOrNull() == hour &&
                            parts[1].toIntOrNull() == minute
                    }
                    .map { it.text }
                dueTexts.forEach { text ->
                    chatRepository.sendMessage(activeConversationId, text)
                    showError("⏰ Scheduled message sent!")
                }
            }
        }
    }
}
