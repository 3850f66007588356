/*
 * Posts a debit for the user's phone to the admin debit endpoint as JSON, with the loading flag
 * raised for the whole attempt. On success it shows a snackbar, marks success, clears the error
 * and note, and then calls three refresh helpers. Any exception instead shows a failure snackbar.
 * The flag is lowered in every case.
 */
package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class WalletDebitTask(
    private val user: UserAccountInfo, private val amountKobo: Long, private val note: String, private val baseUrl: String, private val authToken: String, private val messenger: SnackbarHostState, private val isLoading: MutableState<Boolean>, private val isSuccess: MutableState<Boolean>, private val errorMessage: MutableState<String>, private val noteText: MutableState<String>, private val scope: CoroutineScope, private val phoneText: MutableState<String>, private val amountText: MutableState<String>, private val statusText: MutableState<String>, private val walletBalance: MutableState<String>, private val walletStatus: MutableState<String>, private val walletNote: MutableState<String>, private val walletId: MutableState<String>, private val walletFlag: MutableState<String>, private val walletExtra: MutableState<String>
) {
    suspend fun run() {
        val targetPhone: String = user.phone
        isLoading.value = true
        try {
            // amountKobo is sent unchanged as an integer, for example 150000, together with the
            // phone and the note.
            val request: JSONObject = JSONObject().put("phone", targetPhone).put("amount_kobo", amountKobo).put("note", note)
            // If this call throws, none of the success steps below run.
            postJsonSuspend(baseUrl, "/wallet/admin/financial/debit", authToken, request)
            messenger.showSnackbar("Successfully debited ${formatNaira(amountKobo)} from $targetPhone")
            isSuccess.value = true
            errorMessage.value = ""
            noteText.value = ""
            // These calls run only after the success snackbar is dismissed, because showSnackbar
            // suspends until then.
            submitPhoneNumber(scope, phoneText, baseUrl, authToken, amountText, statusText, targetPhone)
            launchAccountChange(scope, baseUrl, authToken, walletBalance, walletStatus, walletNote)
            launchAccountAction(scope, baseUrl, authToken, walletId, walletFlag, walletExtra)
        } catch (e: Exception) {
            // A null exception message is shown as the text "null".
            messenger.showSnackbar("Debit failed: ${e.message}")
        } finally {
            // The flag is reset in finally, so it is cleared after success, after a caught
            // exception and when the coroutine is cancelled.
            isLoading.value = false
        }
    }
}
