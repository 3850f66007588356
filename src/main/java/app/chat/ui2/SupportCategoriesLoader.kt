/*
 * Fetches support categories as JSON through the view model, maps each entry and its FAQ pairs
 * into SupportCategory and BionicService values, and publishes the list to a Compose state; the
 * loading flag is cleared on success and on failure.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class SupportCategoriesLoader(
    private val api: ChatViewModel,
    private val categoriesState: MutableState<List<SupportCategory>>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val json = api.requestJson("wallet/support/categories") as JSONObject
            // A missing or non-array categories field yields an empty list, not an error.
            val arr = json.optJSONArray("categories") ?: JSONArray()
            val cats = (0 until arr.length()).map { i ->
                val o = arr.optJSONObject(i)
                val faqArr = o?.optJSONArray("faq") ?: JSONArray()
                // Null entries still produce a category; for example {"key":"k","faq":[{"q":"x"}]}
                // becomes SupportCategory("k","","",[BionicService("x","")]).
                val key = o?.optString("key", "") ?: ""
                val label = o?.optString("label", "") ?: ""
                val description = o?.optString("description", "") ?: ""
                val faq = (0 until faqArr.length()).map { j ->
                    val fo = faqArr.optJSONObject(j)
                    BionicService(fo?.optString("q", "") ?: "", fo?.optString("a", "") ?: "")
                }
                SupportCategory(
                    key,
                    label,
                    description,
                    faq
                )
            }
            categoriesState.value = cats
        } catch (e: Exception) {
            // Any failure, including a non-object response at the cast, leaves the previous list
            // in place.
            MiscHelpers.sendMessage("Failed to load categories: ", e.message, api)
        }
        loadingState.value = false
    }
}
