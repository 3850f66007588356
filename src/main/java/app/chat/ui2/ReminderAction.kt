/*
 * Runs one state update, chosen by mode, each time it is invoked, and returns Unit in every case.
 * Mode 0 sets primaryState to false and shows a notification status message. Modes 1 to 4 clear
 * all three states and the view model's edit state. Mode 5 keeps the selected messages from
 * primaryState in secondaryState and passes tertiaryState to CallActions.setVisible2. Modes 6 and
 * 7 create a store from three strings. Any other mode saves a reminder into
 * viewModel.scheduleStore. Each state must hold the type its mode casts it to.
 */
package app.chat.ui2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.chat.local.AppHelpers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Message
import org.json.JSONObject

class ReminderAction(
    val mode: Int,
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val tertiaryState: MutableState<Any?>,
    val viewModel: ChatViewModel
) : () -> Any? {

    /**
     * This constructor fixes mode to 5, the selected-message filter.
     */
    constructor(
        primaryState: MutableState<Any?>,
        secondaryState: MutableState<Any?>,
        tertiaryState: MutableState<Any?>,
        viewModel: ChatViewModel
    ) : this(5, primaryState, secondaryState, tertiaryState, viewModel)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                primaryState.value = false
                // For example, when getFlagState(secondaryState) is false and tertiaryState holds
                // "1 hour", the message reads "✅ Notifications muted (1 hour)".
                val stateName = if (AppHelpers.getFlagState(secondaryState)) "enabled" else "muted (" + (tertiaryState.value as String) + ")"
                viewModel.showError("✅ Notifications " + stateName)
            }
            1 -> {
                primaryState.value = null
                secondaryState.value = null
                tertiaryState.value = ""
                viewModel.clearEditState()
            }
            2 -> {
                val emojis = CallActions.quickReactionEmojis
                primaryState.value = null
                secondaryState.value = null
                tertiaryState.value = ""
                viewModel.clearEditState()
            }
            3 -> {
                val emojis = CallActions.quickReactionEmojis
                primaryState.value = null
                secondaryState.value = null
                tertiaryState.value = ""
                viewModel.clearEditState()
            }
            4 -> {
                val emojis = CallActions.quickReactionEmojis
                primaryState.value = null
                secondaryState.value = null
                tertiaryState.value = ""
                viewModel.clearEditState()
            }
            5 -> {
                val emojis = CallActions.quickReactionEmojis
                // Keep only the messages that are currently selected
                @Suppress("UNCHECKED_CAST")
                secondaryState.value = (primaryState.value as List<Message>).filter { message ->
                    viewModel.selectedMessageIds.contains(message.id)
                }
                // An empty selection stores an empty list, not null, and setVisible2 still runs.
                CallActions.setVisible2(tertiaryState, true)
            }
            // Only the first two strings are trimmed; the third is passed as it stands. Modes 6
            // and 7 make the same call.
            6 -> viewModel.createStore(
                (primaryState.value as String).trim(),
                (secondaryState.value as String).trim(),
                tertiaryState.value as String
            )
            7 -> viewModel.createStore(
                (primaryState.value as String).trim(),
                (secondaryState.value as String).trim(),
                tertiaryState.value as String
            )
            else -> {
                // Hour text that is empty or not a plain integer falls back to 8, and minute text
                // falls back to 0. Numbers outside the range are clamped: "25" gives 23, "-5"
                // gives 0, and " 9" gives 8 because of the space.
                val hour = (primaryState.value as String).toIntOrNull()?.coerceIn(0, 23) ?: 8
                val minute = (secondaryState.value as String).toIntOrNull()?.coerceIn(0, 59) ?: 0
                // A name that is empty or only whitespace saves nothing and shows no message.
                if (!(tertiaryState.value as String).isBlank()) {
                    val name = tertiaryState.value as String
                    // The id, "med_" plus the current time in milliseconds, is both the JSON id
                    // and the preferences key.
                    val id = "med_" + System.currentTimeMillis()
                    val editor = (viewModel.scheduleStore.value as SharedPreferences).edit()
                    val json = JSONObject()
                        .put("id", id)
                        .put("name", name)
                        .put("hour", hour)
                        .put("minute", minute)
                        .put("enabled", true)
                        .toString()
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so loadSchedules can see the new entry if it reads the same
                    // preferences.
                    editor.putString(id, json).apply()
                    viewModel.loadSchedules()
                    viewModel.showError("💊 Reminder saved")
                    viewModel.startListening()
                    // Only the name is cleared; hour and minute text stay in place.
                    tertiaryState.value = ""
                }
            }
        }
        return Unit
    }
}
