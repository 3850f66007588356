/*
 * Loads one user's wallet record for an admin view and maps it into a UserAccountInfo held in
 * Compose state. run clears the old error and result, then fetches JSON for the user's path on the
 * IO dispatcher. It reads the account, balance, virtual account fields and transactions, using
 * defaults for anything missing. Any failure goes to errorState instead, and the loading flag is
 * lowered either way.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class FetchUserWallet(
    private val token: String,
    private val userId: String,
    private val apiKey: String,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val resultState: MutableState<UserAccountInfo?>,
) {
    /**
     * Performs the fetch. Call as a suspend fun from a CoroutineScope.
     */
    suspend fun run() {
        // Clearing error and result before the fetch keeps a previous user's data from showing
        // while this one loads.
        loadingState.value = true
        errorState.value = null
        resultState.value = null

        try {
            val json = withContext(Dispatchers.IO) {
                fetchJsonCoroutine(this@FetchUserWallet.token, "/wallet/admin/financial/user/$userId", apiKey)
            }

            val account = json.optJSONObject("account")
            val accountId = account?.optString("id") ?: ""
            // Falls back to the queried userId both when the account object is absent and when it
            // has no phone key.
            val userPhone = account?.optString("phone", userId) ?: userId
            val firstName = account?.optString("first_name") ?: ""
            val lastName = account?.optString("last_name") ?: ""
            val balanceKobo = json.optLong("balance_kobo", 0)
            val walletVerified = json.optBoolean("wallet_verified", false)
            // Null here means the key is absent; a JSON null value comes back as the text "null",
            // which the normalization below turns into null.
            val flwVirtualAccountNumber = json.optString("flw_virtual_account_number", null)
            val flwVirtualAccountBankName = json.optString("flw_virtual_account_bank_name", null)
            val accountStatus = account?.optString("status", "active") ?: "active"
            val userRole = account?.optString("role", "user") ?: "user"

            val txArray = json.optJSONArray("transactions") ?: JSONArray()
            val txList = mutableListOf<UserTransactionItem>()
            for (i in 0 until txArray.length()) {
                // Array entries that are not objects are skipped rather than failing the whole
                // load.
                val tx = txArray.optJSONObject(i) ?: continue
                txList.add(
                    UserTransactionItem(
                        id = tx.optString("id", ""),
                        reference = tx.optString("reference", ""),
                        type = tx.optString("type", "transaction"),
                        status = tx.optString("status", ""),
                        createdAt = tx.optString("created_at", tx.optString("createdAt", "")),
                        amountKobo = tx.optLong("amount_kobo", 0)
                    )
                )
            }

            // Normalize null-like strings
            val fixedFlwVirtualAccountNumber = flwVirtualAccountNumber?.takeIf { it != "null" && it.isNotBlank() }
            val fixedFlwVirtualAccountBankName = flwVirtualAccountBankName?.takeIf { it != "null" && it.isNotBlank() }

            val result = UserAccountInfo(
                id = accountId,
                phone = userPhone,
                firstName = firstName,
                lastName = lastName,
                balanceKobo = balanceKobo,
                walletVerified = walletVerified,
                flwVirtualAccountNumber = fixedFlwVirtualAccountNumber,
                flwVirtualAccountBankName = fixedFlwVirtualAccountBankName,
                status = accountStatus,
                role = userRole,
                transactions = txList
            )
            // resultState is set only after the whole response has parsed, so a parsing failure
            // leaves it null and only errorState is filled.
            resultState.value = result
        } catch (e: Exception) {
            errorState.value = e.message ?: "User not found or error occurred"
        } finally {
            // Runs on both success and failure, so the loading flag is lowered on either path.
            loadingState.value = false
        }
    }

}
