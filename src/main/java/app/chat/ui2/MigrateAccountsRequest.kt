package app.chat.ui2

import org.json.JSONObject

/** Migrates every account's old balance for the operator whose token is [adminKey]. */
class MigrateAccountsRequest(private val adminKey: String) {
    suspend fun execute(): JSONObject = migrateBalancesRequest(adminKey) ?: JSONObject()
}
