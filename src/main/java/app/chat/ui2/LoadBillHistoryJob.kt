/*
 * Fetches the user's bill payment history through the view model and maps each JSON entry to a
 * BillTransaction, using fallbacks for missing fields. It then replaces the contents of the shared
 * list with the result. The loading flag is set before the request and cleared in finally, so it
 * is reset whether the request succeeds or fails.
 */
package app.chat.ui2

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

class LoadBillHistoryJob(
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val historyList: SnapshotStateList<BillTransaction>,
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        loadingState.value = true
        try {
            val resp = viewModel.requestJson("wallet/bills/history/me") as JSONObject
            // Takes the array under "history", or under "data" if that is absent; when neither
            // exists the list keeps its previous contents.
            val arr = resp.optJSONArray("history") ?: resp.optJSONArray("data")
            if (arr != null) {
                val mapped = ArrayList<BillTransaction>()
                for (i in 0 until arr.length()) {
                    val obj = arr.getJSONObject(i)
                    // Each field falls back to a default, and the snake_case key is tried second;
                    // e.g. an entry with only created_at uses it as the date, and one with no id
                    // becomes "tx_3" at index 3. Status is upper-cased, so "success" becomes
                    // SUCCESS.
                    mapped.add(BillTransaction(id=obj.optString("id","tx_$i"), category=obj.optString("category","Bill"), provider=obj.optString("provider","Provider"), customerId=obj.optString("customerId", obj.optString("customer_id","N/A")), amount=obj.optDouble("amount",0.0), date=obj.optString("date", obj.optString("created_at","Recent")), status=obj.optString("status","SUCCESS").uppercase(), txRef=obj.optString("paystack_reference", obj.optString("reference",""))))
                }
                // Clearing happens only after every entry has mapped, so an exception partway
                // through leaves the old history in place.
                historyList.clear(); historyList.addAll(mapped)
            }
        } catch (e: Exception) {
        } finally {
            loadingState.value = false
        }
    }
}
