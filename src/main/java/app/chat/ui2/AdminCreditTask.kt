/*
 * Credits a user's wallet from a typed amount. The text is parsed and checked, then sent as a JSON
 * body through creditWallet on the IO dispatcher. The result is written into the shared loading
 * and message states and shown in a snackbar.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class AdminCreditTask(
    private val snackbarHostState: SnackbarHostState,
    private val amountInput: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val userId: String
) {
    suspend operator fun invoke() {
        // Blank, non-numeric, zero or negative input such as "abc" or "0" stops here with a
        // snackbar, and loading is never set.
        val amount = amountInput.value.toLongOrNull()
        if (amount == null || amount <= 0L) {
            snackbarHostState.showSnackbar("Enter a valid amount")
            return
        }
        loading.value = true
        message.value = null
        try {
            // The amount is entered in naira and sent in kobo.
            val body = JSONObject().put("amount_kobo", 100 * amount)
            val response = withContext(Dispatchers.IO) { creditWallet(userId, body) }
            // A missing balance_kobo reads as 0, and 123450 kobo becomes 1234.5.
            val newBalance = response.optLong("balance_kobo", 0L) / 100.0
            message.value = "\u2705 Credited \u20a6$amount. New balance: \u20a6$newBalance"
            // Cleared before showSnackbar, which suspends until the snackbar is dismissed.
            loading.value = false
            snackbarHostState.showSnackbar("Credited \u20a6$amount")
        } catch (e: Exception) {
            message.value = "Error: ${e.message}"
            loading.value = false
            snackbarHostState.showSnackbar("Credit failed: ${e.message}")
        } finally {
            // Runs after success, caught failure and cancellation.
            loading.value = false
        }
    }
}
