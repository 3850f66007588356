/*
 * Sends the payload and token to the admin migrate-balance path through AdminScreens2.postJson.
 */
package app.chat.ui2

import org.json.JSONObject

suspend fun MigrateBalanceRequest(token: String, payload: JSONObject): Any? {
    return AdminScreens2.postJson("/wallet/admin/migrate-balance", token, payload)
}
