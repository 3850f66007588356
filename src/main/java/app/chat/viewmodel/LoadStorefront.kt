/*
 * Fetches a user record by sid in viewModelScope and passes it to the caller's callback, reporting
 * failures with a prefixed message.
 */
package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.launch

fun ChatViewModel.loadStorefront(sid: String, onLoaded: (com.drarito.chat.data.model.User) -> Unit) {
    viewModelScope.launch {
        when (val result = chatRepository.getUser(sid)) {
            is Result.Success -> onLoaded(result.data)
            is Result.Error -> MiscHelpers.reportError("Couldn't load storefront: ", result.message, this@loadStorefront)
            // Loading is ignored, so onLoaded is not called.
            Result.Loading -> {}
        }
    }
}
