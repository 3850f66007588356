package app.chat.viewmodel

import com.drarito.chat.data.model.Result

/** Looks up the query and passes the data, or null on failure, to the callback. */
class FetchResultAction(private val viewModel: ChatViewModel, private val query: String, private val callback: (Any?) -> Unit) {
    suspend operator fun invoke() {
        // Every non-Success result gives the callback null, so failure and an empty answer look
        // alike.
        when (val result = viewModel.chatRepository.findUserByPhone(query)) {
            is Result.Success -> callback(result.data)
            else              -> callback(null)
        }
    }
}
