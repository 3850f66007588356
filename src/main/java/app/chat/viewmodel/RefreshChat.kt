/*
 * Refreshing the chat only flushes the signal queue.
 */
package app.chat.viewmodel

    suspend fun ChatViewModel.refreshChat() { flushSignalQueue() }
