/*
 * Runs one click action chosen by index, reading the two shared Compose states as its inputs and,
 * in most branches, resetting them afterwards. Each branch casts the states to the types it
 * expects, so a state holding another type throws. It then validates, and either shows a message
 * through showError or calls the view model, launching suspend work in viewModelScope. Any index
 * outside 0 to 7 falls to the goal-creation branch.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.ScheduleEntry
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Click handler shared by several chat screens: [index] picks the action,
 * and [firstState] / [secondState] hold the inputs it reads and resets.
 */
class ChatActionHandler2(
    val viewModel: ChatViewModel,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                // The rating may be any Number; toInt truncates, so 4.7 becomes 4.
                val rating = (firstState.value as Number).toInt()
                val feedback = (secondState.value as String).trim()
                if (feedback.isBlank()) viewModel.showError("Say a little about your experience first")
                else viewModel.viewModelScope.launch { viewModel.submitFeedback(rating, feedback) }
            }

            1 -> {
                // Both fields must be non-blank to queue an entry, but both are cleared either
                // way, so a half-filled form is discarded.
                if (!(firstState.value as String).isBlank() && !(secondState.value as String).isBlank()) {
                    viewModel.pendingQueue.add(
                        ScheduleEntry(
                            UUID.randomUUID().toString(),
                            firstState.value as String,
                            secondState.value as String
                        )
                    )
                    // showError doubles as the confirmation message here and echoes the scheduled
                    // time.
                    viewModel.showError("⏰ Scheduled for ${secondState.value as String}")
                }
                firstState.value = ""
                secondState.value = ""
            }

            2 -> {
                firstState.value = false
                secondState.value = ""
                // The empty search runs after the query state is cleared.
                viewModel.searchContacts("")
            }

            3 -> {
                firstState.value = ""
                secondState.value = ""
                try {
                    // The safe call skips the stop when there is no rtcEngine.
                    viewModel.audioEngine.rtcEngine?.stopAudioMixing()
                } catch (e: Exception) {
                    // Stopping playback is best effort; a failing engine is ignored.
                }
            }

            4 -> {
                val vnin = firstState.value as String
                val bvn = secondState.value as String
                // A 16-character alphanumeric value passes, while 15 characters or a dash fails.
                // vNIN is checked first, so only its error shows when both are wrong.
                val vninOk = vnin.length == 16 && vnin.all { it.isLetterOrDigit() }
                val bvnOk = bvn.length == 11 && bvn.all { it.isDigit() }
                if (!vninOk) viewModel.showError("Enter the 16-character vNIN from the NIMC app or USSD")
                else if (!bvnOk) viewModel.showError("BVN should be exactly 11 digits")
                else viewModel.viewModelScope.launch { viewModel.verifyRiderIdentity(vnin, bvn) }
            }

            5 -> {
                // Nothing is validated here, and isPhone is always true.
                viewModel.createBusinessProfile(
                    name = (firstState.value as String).trim(),
                    phoneOrDescription = (secondState.value as String).trim(),
                    isPhone = true
                )
            }

            6 -> {
                firstState.value = false
                viewModel.showError(if (secondState.value as Boolean) "✅ Notifications enabled" else "🔕 Notifications muted")
            }

            7 -> {
                val symptoms = firstState.value as String
                val specialty = secondState.value as String
                if (symptoms.isBlank()) viewModel.showError("Please describe your symptoms")
                else viewModel.viewModelScope.launch { viewModel.requestConsultation(symptoms, specialty) {} }
            }

            else -> {
                // Non-digits are stripped, so "1,500" becomes 1500. A digit run too long for Long
                // gives null, then 0, and is rejected.
                val entered = (firstState.value as String).filter { it.isDigit() }
                val goalXafCents = entered.toLongOrNull() ?: 0L
                // This branch needs a non-blank name and at least 100. Both fields are cleared
                // even when the token is missing.
                if (!(secondState.value as String).isBlank() && goalXafCents >= 100L) {
                    val goalName = secondState.value as String
                    val token = viewModel.xmppToken()
                    if (token == null) viewModel.showError("Not signed in")
                    else viewModel.viewModelScope.launch {
                        viewModel.createGoal(token, goalName, goalXafCents)
                    }
                    secondState.value = ""
                    firstState.value = ""
                }
            }
        }
    }
}
