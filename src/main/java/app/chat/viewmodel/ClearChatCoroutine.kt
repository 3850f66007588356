/*
 * Clears a room by passing its id unchanged to chatRepository.deleteProduct.
 */
package app.chat.viewmodel

suspend fun ChatViewModel.clearChat(roomId: String) {
    chatRepository.deleteProduct(roomId)
}
