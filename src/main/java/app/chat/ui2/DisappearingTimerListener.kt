/*
 * Listens to a Firestore document for a per-user timer map. When an entry keyed by something other
 * than chatId holds a number that differs from the view model's current timer, that value is saved
 * for the current user. Each incoming event is checked on its own.
 */
package app.chat.ui2

import app.chat.viewmodel.DisappearingTimerViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.drarito.chat.data.model.User
import kotlin.jvm.internal.Ref

class DisappearingTimerListener(
    private val updatingRef: Ref.BooleanRef,
    private val viewModel: DisappearingTimerViewModel,
    private val currentUser: User,
    private val chatId: String,
) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        // A missing snapshot, a missing field or a non-map value all yield null, so the event is
        // ignored. The error argument is never read.
        val byUser = snapshot?.get("disappearingTimerBy") as? Map<*, *>
        // Takes the first entry whose key is not this id
        val newTimer = byUser?.entries?.find { it.key.toString() != chatId }?.value as? Number
        if (newTimer != null) {
            // A non-numeric value was already turned into null by the cast above, so only numbers
            // reach this point.
            val newTimerLong = newTimer.toLong()
            val isUpdatingMap = updatingRef
            // Skipped while a save is already in progress
            if (!isUpdatingMap.element && viewModel.timerValue.value.toLong() != newTimerLong) {
                isUpdatingMap.element = true
                viewModel.saveDisappearingTimer(currentUser.uid, newTimerLong)
                isUpdatingMap.element = false
            }
        }
    }
}
