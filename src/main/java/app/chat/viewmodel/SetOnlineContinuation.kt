/*
 * Sets rider availability through the repository, holding _isSaving for the call; only an Error
 * result is reported, and other results pass silently.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun ChatViewModel.setOnline(online: Boolean) {
        _isSaving.value = true
        when (val res = chatRepository.setRiderAvailable(online)) {
            is Result.Success -> {}
            is Result.Error   -> MiscHelpers.sendMessage("Couldn't update: ", res.message, this)
            else              -> {}
        }
        _isSaving.value = false

}
