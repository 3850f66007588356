/*
 * Copies each blueprint from the repository flow into userBlueprint until the flow completes.
 */
package app.chat.viewmodel

class ObserveStatuses(
    val viewModel: ChatViewModel,
) {

    suspend operator fun invoke() {
        viewModel.chatRepository.getUserBlueprint2().collect { bp ->
            viewModel.userBlueprint.value = bp
        }
    }
}
