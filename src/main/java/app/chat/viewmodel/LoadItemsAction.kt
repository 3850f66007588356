package app.chat.viewmodel

import app.api.ApiErrorResult
import app.api.ItemsSuccess
import app.api.MyOrdersCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the orders for [query] into the view model; [silent] keeps a failure's message from being shown. */
class LoadItemsAction(
    private val viewModel: ChatViewModel,
    private val query: String,
    private val silent: Boolean,
) {
    suspend fun invoke() {
        // MyOrdersCall runs on the IO dispatcher. Both branches clear isLoading2. Only success
        // replaces orders and refreshes chats, and a failure's message goes to bankName unless
        // silent.
        when (val r = withContext(Dispatchers.IO) { MyOrdersCall(query) }) {
            is ItemsSuccess -> { viewModel.orders.value = r.items; viewModel.refreshChats(); viewModel.isLoading2.value = false }
            is ApiErrorResult -> { if (!silent) viewModel.bankName.value = r.message; viewModel.isLoading2.value = false }
        }
    }
}
