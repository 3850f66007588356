/*
 * Submits an ad with its optional image through the chat repository. On success it shows a
 * pending-approval notice, on failure it sends the prefixed error message, and otherwise it does
 * nothing.
 */
package app.chat.viewmodel

import android.net.Uri
import app.chat.ui2.MiscHelpers
import com.drarito.chat.data.model.Result

suspend fun PostAdCoroutine(
        viewModel: ChatViewModel,
        title: String,
        description: String,
        category: String,
        phone: String,
        imageUri: Uri?
    ) {
        when (val result = viewModel.chatRepository.createAd(title, description, category, phone, imageUri)) {
            is Result.Success -> viewModel.showError("\u2705 Submitted — visible once approved")
            is Result.Error -> MiscHelpers.sendMessage("Couldn't post ad: ", result.message, viewModel)
            else -> Unit
        }
    }
