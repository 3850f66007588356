/*
 * Copies each emission of the repository's status flow into _statusGroups. invoke suspends for as
 * long as the flow keeps emitting.
 */
package app.chat.viewmodel

class ObserveStatusContinuation(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.chatRepository.getStatuses().collect { groups ->
            viewModel._statusGroups.value = groups
        }
    }
}
