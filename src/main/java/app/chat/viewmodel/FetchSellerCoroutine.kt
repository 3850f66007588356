/*
 * Looks up the user bizId. On success it starts a chat and hands the chatId to a DataCallback; on
 * error it shows a message.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.Result

internal suspend fun fetchSellerCoroutine(
    refreshBioShared: (Any?, Any?) -> Unit,
    bizId: String,
    viewModel: ChatViewModel,
) {
    val r = viewModel.chatRepository.getUser(bizId)
    if (r is Result.Success) viewModel.startChat(r.data) { chatId, _ -> DataCallback(refreshBioShared, r, 0).invoke(chatId) }
    else if (r is Result.Error) viewModel.showError("Couldn't reach seller: ${r.message}")
}
