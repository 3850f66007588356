/*
 * Submits a listing form as a no-argument callback: it reads title, description, emoji, category
 * and coordinates from Compose state, checks the title and the fixed price, and then either
 * launches createListing in the view model's scope or shows a message. The submitting flag is set
 * to false at the end on both paths.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.viewmodel.ChatViewModel

class ListingSubmitAction(
    private val viewModel: ChatViewModel,
    private val price: Long,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val emojiState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val latitudeState: MutableState<Double>,
    private val longitudeState: MutableState<Double>,
    private val submittingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The state values are read once up front, so the launched coroutine works on this
        // snapshot.
        val title = titleState.value
        val desc = descriptionState.value
        val emoji = emojiState.value
        val cat = categoryState.value
        val lat = latitudeState.value
        val lng = longitudeState.value
        // Whitespace-only titles and prices of 0 or below are refused; for example, price 0 with a
        // filled title shows the message.
        if (!title.isBlank() && price > 0L) {
            viewModel.viewModelScope.launch {
                viewModel.createListing(title, desc, emoji, price, cat, lat, lng)
            }
        } else {
            val message = "Enter a title and price"
            viewModel.showMessage(message)
        }
        submittingState.value = false
    }
}
