package app.chat.viewmodel

/**
 * Copies each list that observeMyDrugReports emits into myDrugReports, suspending until the flow
 * completes.
 */
internal suspend fun collectState(viewModel: ChatViewModel) {
    viewModel.chatRepository.observeMyDrugReports()
        .collect { reports ->
            viewModel.myDrugReports.value = reports
        }
}
