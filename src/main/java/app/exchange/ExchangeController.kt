package app.exchange

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import app.chat.firebase.ApiClient
import app.chat.firebase.BuyForeignCurrency
import app.chat.firebase.createDomiciliaryAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The exchange desk's actions that its screen's tabs call: buying foreign currency with naira and
 * opening a domiciliary account. Each tells its outcome and, when it went through, loads the data
 * again; [busy] holds while one runs.
 */
class ExchangeController(
    val api: ApiClient,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val reload: () -> Unit
) {
    val busy = mutableStateOf(false)

    fun buy(currency: String, amountKobo: Long) {
        busy.value = true
        scope.launch {
            val result = BuyForeignCurrency(currency, amountKobo, api).buy()
            busy.value = false
            if (result.success) reload()
            snackbar.showSnackbar(if (result.success) "Bought ${result.message}" else result.error ?: "Transaction failed")
        }
    }

    fun openAccount(currency: String, onOpened: () -> Unit) {
        busy.value = true
        scope.launch {
            val result = createDomiciliaryAccount(currency, api)
            busy.value = false
            if (result.success) { onOpened(); reload() }
            snackbar.showSnackbar(if (result.success) result.message else result.error ?: "Failed to create account")
        }
    }
}
