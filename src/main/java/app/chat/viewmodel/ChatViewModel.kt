package app.chat.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState

/**
 * The app's hub: the state the screens read and the actions they call. The actions live in the
 * files beside this one, as extension functions and coroutine bodies that this class launches.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {

    // ── State and actions the screens read ──

    // ── State and actions of the start ──

    /** The one-to-one call the call screens follow. */
    @get:JvmName("callUiStateValue")
    var callUiState by mutableStateOf<CallUiState>(CallUiState.Idle)

    /** The group call the group call screens follow. */
    @get:JvmName("groupCallUiStateValue")
    var groupCallUiState by mutableStateOf<GroupCallUiState>(GroupCallUiState.Idle)

    /** True while the activity is in picture-in-picture. */
    val isInPipModeState = mutableStateOf(false)

    /** Paystack's public key, fetched from the backend at start. */
    val paystackPublicKey = mutableStateOf<String?>(null)

    val readReceiptsEnabled = mutableStateOf(true)
    val videoEnabled = mutableStateOf(false)
    val videoRequestPending = mutableStateOf(false)
    val busy = mutableStateOf(false)

    fun getCallUiState(): CallUiState = callUiState

    fun getGroupCallUiState(): GroupCallUiState = groupCallUiState

    fun setPaystackPublicKey(key: String?) { paystackPublicKey.value = key }

    fun isReadReceiptsEnabled(): Boolean = readReceiptsEnabled.value

    fun setVideoEnabled(enabled: Boolean) { videoEnabled.value = enabled }

    fun setVideoRequestPending(pending: Boolean) { videoRequestPending.value = pending }

    fun setBusy() { busy.value = true }

    // ── State and actions of the view-model files ──

    /** The text of the toast pill; [showError] sets it and clears it after a short delay. */
    val toastMessage = mutableStateOf<String?>(null)
    private var toastJob: Job? = null

    /** Shows [message] in the toast pill (successes too, as the action files use it). */
    fun showError(message: String?) {
        toastMessage.value = message
        toastJob?.cancel()
        toastJob = viewModelScope.launch { clearErrorAfterDelay(this@ChatViewModel) }
    }

    /** The medicine reminders of the health hub, kept in the `v15_med_reminders` preferences. */
    val disappearingOptions = mutableStateOf(loadMedReminders())
    /** Reminders that already fired, by "id:month-day". */
    val lastSeenCache = HashMap<String, String>()

    private fun medReminderPrefs() = getApplication<Application>().getSharedPreferences("v15_med_reminders", 0)

    private fun loadMedReminders(): List<MedReminder> {
        val json = medReminderPrefs().getString("reminders", null) ?: return emptyList()
        val arr = org.json.JSONArray(json)
        return (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            MedReminder(o.getString("id"), o.getString("name"), o.getInt("hour"), o.getInt("minute"), o.getBoolean("enabled"))
        }
    }

    private fun saveMedReminders(list: List<MedReminder>) {
        disappearingOptions.value = list
        val arr = org.json.JSONArray()
        list.forEach {
            arr.put(org.json.JSONObject().put("id", it.id).put("name", it.name).put("hour", it.hour)
                .put("minute", it.minute).put("enabled", it.enabled))
        }
        medReminderPrefs().edit().putString("reminders", arr.toString()).apply()
    }

    /** Adds a reminder from the typed name, hour and minute; an empty name or a bad time is refused. */
    fun addMedReminder(name: String, hour: String, minute: String) {
        val h = hour.trim().toIntOrNull()
        val m = minute.trim().toIntOrNull()
        if (name.isBlank() || h == null || h !in 0..23 || m == null || m !in 0..59) {
            showError("Enter a medicine name and a time (HH 0-23, MM 0-59)")
            return
        }
        saveMedReminders(disappearingOptions.value + MedReminder(System.currentTimeMillis().toString(), name.trim(), h, m, true))
    }

    fun toggleMedReminder(reminder: MedReminder) {
        saveMedReminders(disappearingOptions.value.map { if (it.id == reminder.id) it.copy(enabled = !it.enabled) else it })
    }

    fun deleteMedReminder(reminder: MedReminder) {
        saveMedReminders(disappearingOptions.value.filter { it.id != reminder.id })
    }

    init {
        viewModelScope.launch { MedicationReminderLoop(this@ChatViewModel).run() }
    }
}
