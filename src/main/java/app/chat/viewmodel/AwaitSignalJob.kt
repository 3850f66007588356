/*
 * Runs one call, h, on the view model's signal channel.
 */
package app.chat.viewmodel

class AwaitSignalJob(
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.signalChannel.h()
    }
}
