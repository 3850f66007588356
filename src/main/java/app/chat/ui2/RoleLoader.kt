/*
 * Requests the support role list through the view model, maps each JSON entry to a RoleAssignment,
 * and publishes the finished list to roles, setting isLoading around the work.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONArray

class RoleLoader(private val viewModel: ChatViewModel, private val isLoading: MutableState<Boolean>, private val roles: MutableState<List<RoleAssignment>>) {
    suspend fun load() {
        isLoading.value = true
        try {
            val response = viewModel.requestJson("wallet/admin/support/roles")
            // A missing or non-array roles field gives an empty array, so roles becomes empty
            // instead of keeping its old value.
            val arr = response.optJSONArray("roles") ?: JSONArray()
            val list = mutableListOf<RoleAssignment>()
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i)
                // A non-object entry makes obj null but still adds a row with defaults: empty
                // strings, account 0, active true.
                list.add(RoleAssignment(obj?.optString("id", "") ?: "", obj?.optInt("account_id") ?: 0, obj?.optString("phone", "") ?: "", obj?.optString("firebase_uid", "") ?: "", obj?.optString("role_type", "") ?: "", obj?.optBoolean("is_active", true) ?: true, obj?.optString("assigned_at", "") ?: ""))
            }
            roles.value = list
        } catch (e: Exception) {
            // On failure roles keeps its previous value.
            MiscHelpers.reportError("Failed to load roles: ", e.message, viewModel)
        }
        isLoading.value = false
    }
}
