/*
 * Builds the content lambda for a Scaffold body: a padded, vertically scrolling column of four
 * AdminScreens3 cards, each given current state values and callbacks. Data moves in a loop: cards
 * read values from the MutableState objects passed in, and callbacks or action objects write back
 * into those same objects, which recomposes the column. Several states are shared between cards,
 * so an action built for one card is handed states that another card displays. Actions holding the
 * client, token or user name are remembered with those three as keys; plain state writers are
 * remembered without keys.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.api.ApiClient
import app.chat.data.ChatRepository

/**
 * Scaffold body content: four cards stacked in a scrolling column, each bound to its screen state.
 * Actions that talk to the backend are re-created whenever the client, token or user changes.
 */
fun signalsScaffoldContent(
    viewModel: ApiClient,
    accessToken: String,
    userName: String,
    statusState: MutableState<FinancialSummaryData>,
    enabledState: MutableState<Boolean>,
    titleState: MutableState<String>,
    subtitleState: MutableState<String>,
    primaryActionState: MutableState<String>,
    secondaryActionState: MutableState<Boolean>,
    footerState: MutableState<UserAccountInfo>,
    amountState: MutableState<String>,
    currencyState: MutableState<String>,
    onConfirm: MutableState<OrderNotification?>,
    onCancel: MutableState<OrderNotification?>,
    optionsState: MutableState<OrderNotification?>,
    selectedOptionState: MutableState<OrderNotification?>,
    countState: MutableState<OrderNotification?>,
    messageState: MutableState<String>,
    hintState: MutableState<Boolean>,
    emailState: MutableState<String>,
    itemsState: MutableState<List<EditTextState>>,
    loadingState: MutableState<String>,
    listState: ChatRepository,
    onItemClick: MutableState<Boolean>,
    historyState: MutableState<List<EditTextState>>,
    activeState: MutableState<Boolean>,
    searchState: MutableState<String>,
    nameState: MutableState<String>
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = P0.b_2.i0
    ) {
        // Reading each .value during composition subscribes the column to that state, so any write
        // to it from an action below triggers recomposition with fresh values.
        val status = statusState.value
        val hasWork = enabledState.value
        val title = titleState.value
        // Keyed on client, token and user so a changed token or user yields a new action instead
        // of a stale captured one, while ordinary recompositions reuse the same instance. The
        // status card's submit action builds SendAction again, with the status states and 1 in
        // place of 0.
        val onRefresh = remember(viewModel, accessToken, userName) {
            SendAction(viewModel, accessToken, userName, enabledState, titleState, statusState, 0)
        }
        AdminScreens3.ItemCard(status, hasWork, title, onRefresh)

        val query = subtitleState.value
        // The lambda writes typed text straight into subtitleState, which is read back above as
        // query, so the field shows what was typed.
        val onQueryChange = remember { { text: String -> subtitleState.value = text } }
        // The action receives the query state plus primaryActionState, secondaryActionState and
        // footerState, the same states the card reads below as error, loading flag and user.
        val onSearch = remember(viewModel, accessToken, userName) {
            SendMessageAction(
                subtitleState,
                viewModel,
                primaryActionState,
                accessToken,
                userName,
                secondaryActionState,
                footerState
            )
        }
        val user = footerState.value
        val isLoading = secondaryActionState.value
        val error = primaryActionState.value
        // Each button gets its own integer from 1 to 6. The first two are bound to the amount and
        // currency states with onConfirm or onCancel, and the last four all share the options,
        // selected option and count states.
        val onChangePassword = remember { ResetStateAction(1, amountState, currencyState, onConfirm) }
        val onToggleActive = remember { ResetStateAction(2, amountState, currencyState, onCancel) }
        val onChangeRole = remember { ResetStateAction(3, optionsState, selectedOptionState, countState) }
        val onToggleWallet = remember { ResetStateAction(4, optionsState, selectedOptionState, countState) }
        val onTopUp = remember { ResetStateAction(5, optionsState, selectedOptionState, countState) }
        val onAdjustBalance = remember { ResetStateAction(6, optionsState, selectedOptionState, countState) }
        AdminScreens3.ActionButtons(
            query,
            onQueryChange,
            onSearch,
            user,
            isLoading,
            error,
            onChangePassword,
            onToggleActive,
            onChangeRole,
            onToggleWallet,
            onTopUp,
            onAdjustBalance
        )

        // The send action is given messageState with hintState, emailState and itemsState, which
        // the card reads back as its search flag, search message and results.
        val message = messageState.value
        val onMessageChange = remember { { text: String -> messageState.value = text } }
        val onSend = remember(viewModel, accessToken, userName) {
            SendMessageAction(messageState, viewModel, accessToken, userName, hintState, emailState, itemsState)
        }
        val results = itemsState.value
        val isSearching = hintState.value
        val searchMessage = emailState.value
        val query2 = loadingState.value
        // Both account handlers take identical arguments, including listState and loadingState,
        // and differ only in the trailing 0 or 1. One is passed as the change callback for query2
        // and the other as its search action.
        val onQuery2Change = remember(viewModel, accessToken, userName) {
            AccountActionHandler(
                viewModel,
                accessToken,
                userName,
                listState,
                loadingState,
                messageState,
                hintState,
                emailState,
                itemsState,
                0
            )
        }
        val onSearch2 = remember(viewModel, accessToken, userName) {
            AccountActionHandler(
                viewModel,
                accessToken,
                userName,
                listState,
                loadingState,
                messageState,
                hintState,
                emailState,
                itemsState,
                1
            )
        }
        // Unkeyed because it captures only the onItemClick state, never the client, token or user.
        val onRowClick = remember { StateUpdateHandler(0, onItemClick) }
        AdminScreens3.TransactionListCard(
            message,
            onMessageChange,
            onSend,
            results,
            isSearching,
            searchMessage,
            query2,
            onQuery2Change,
            onSearch2,
            onRowClick
        )

        val displayData = historyState.value
        val isVisible = activeState.value
        val statusQuery = searchState.value
        val statusMessage = nameState.value
        // Besides the status card's own states, both handlers receive the first card's enabled,
        // title and status states and the user card's footer, error and loading states. The two
        // instances differ only in the trailing 0 or 1.
        val onStatusQueryChange = remember(viewModel, accessToken, userName) {
            AdActionHandler(
                viewModel,
                accessToken,
                userName,
                listState,
                nameState,
                enabledState,
                titleState,
                statusState,
                activeState,
                searchState,
                historyState,
                footerState,
                primaryActionState,
                secondaryActionState,
                0
            )
        }
        val onStatusSearch = remember(viewModel, accessToken, userName) {
            AdActionHandler(
                viewModel,
                accessToken,
                userName,
                listState,
                nameState,
                enabledState,
                titleState,
                statusState,
                activeState,
                searchState,
                historyState,
                footerState,
                primaryActionState,
                secondaryActionState,
                1
            )
        }
        // SendAction is given activeState, searchState and historyState in the slots where the
        // first card passes enabledState, titleState and statusState, with 1 instead of 0.
        val onStatusSubmit = remember(viewModel, accessToken, userName) {
            SendAction(viewModel, accessToken, userName, activeState, searchState, historyState, 1)
        }
        AdminScreens3.StatusListCard(
            displayData,
            isVisible,
            statusQuery,
            statusMessage,
            onStatusQueryChange,
            onStatusSearch,
            onStatusSubmit
        )
    }
}
