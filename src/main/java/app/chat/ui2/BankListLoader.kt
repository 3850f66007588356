/*
 * Fetches the bank list from the "wallet/bills/banks" JSON request and publishes it into the
 * shared state as (code, name) pairs sorted by name. Any failure returns early and leaves the
 * state unchanged, since the state is written only as the last step.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

class BankListLoader(private val repository: ChatViewModel, private val banksState: MutableState<List<Pair<String, String>>>)
{
    suspend fun load() {
        try {
            val data = try {
                val obj = repository.requestJson("wallet/bills/banks") as JSONObject
                obj
            } catch (unused: Exception) {
                return
            }
            val optJSONArray = data.optJSONArray("banks")
            // A reply without a "banks" array also leaves the previous list in place.
            if (optJSONArray != null) {
                val array = ArrayList<Pair<String, String>>()
                for (index in 0 until optJSONArray.length()) {
                    val jSONObject = optJSONArray.getJSONObject(index)
                    array.add(Pair(jSONObject.optString("code"), jSONObject.optString("name")))
                }
                banksState.value = array.sortedBy { it.second }
            }
        } catch (_: Exception) {
        }
    }
}
