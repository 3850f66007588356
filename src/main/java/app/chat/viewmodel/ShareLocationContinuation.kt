/*
 * Posts the given coordinates as a location status. The recording flag is set while the request
 * runs, and the outcome is shown through showError.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.StatusType

/** Shares the location as a status. */
class ShareLocationContinuation(
    private val viewModel: ChatViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend operator fun invoke() {
        viewModel.setRecording(true)
        // The text packs a maps query and a readable label separated by '|'. For example, latitude
        // 6.5 and longitude 3.4 give q=6.5,3.4 followed by "|📍 Lat: 6.5, Lng: 3.4".
        val result =
                viewModel.chatRepository.postStatus(
                        text =
                                "https://maps.google.com/?q=${latitude},${longitude}" +
                                        "|📍 Lat: ${latitude}, Lng: ${longitude}",
                        type = StatusType.LOCATION
                )
        when (result) {
            is Result.Success -> viewModel.showError("✅ Status posted!")
            is Result.Error ->
                    viewModel.showError(
                            "Couldn't post status: ${result.message}"
                    )
            // Loading shows no message, but the recording flag is still cleared below.
            Result.Loading -> Unit
        }
        viewModel.setRecording(false)
    }
}
