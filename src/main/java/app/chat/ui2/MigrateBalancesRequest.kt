/*
 * Posts an empty JSON object with the admin key to the migrate-all-balances wallet path and
 * returns whatever AdminScreens2.postJson yields, which may be null.
 */
package app.chat.ui2

import org.json.JSONObject

suspend fun migrateBalancesRequest(adminKey: String): AdminActionResponse? =
    AdminScreens2.postJson(
        path = "/wallet/admin/migrate-all-balances",
        adminKey = adminKey,
        body = JSONObject(),
    )
