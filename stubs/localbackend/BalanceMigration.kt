// Part of the stand-in for the app's own REST backend (not to be had here): the operators' balance
// migration (POST /wallet/admin/migrate-balance for one phone, /wallet/admin/migrate-all-balances
// for every account), which moves each account's balance from the old store into its wallet once.
// The old store's balances are kept here by phone; only a test's own call records one. Only an
// operator may migrate. LocalBackend's dispatcher asks handle() first; null means "not this one".
package localbackend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

object BalanceMigration {
    /** The old store's balances in kobo, by phone. */
    val oldBalances = LinkedHashMap<String, Long>()
    private val migrated = HashSet<String>()

    fun clear() { oldBalances.clear(); migrated.clear() }

    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        val path = request.path.orEmpty().substringBefore('?')
        if (path != "/wallet/admin/migrate-balance" && path != "/wallet/admin/migrate-all-balances") return null
        val (status, body) = when {
            uid == null -> 401 to JSONObject().put("error", "unauthorized")
            uid !in LocalBackend.operators -> 403 to JSONObject().put("error", "operators only")
            path.endsWith("all-balances") -> 200 to migrateAll()
            else -> 200 to migrate(JSONObject(request.body.readUtf8().ifBlank { "{}" }).optString("phone"))
        }
        return MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    private fun migrateAll(): JSONObject {
        val results = oldBalances.keys.toList().map { migrate(it) }
        return JSONObject().put("total_accounts_checked", results.size)
            .put("migrated_count", results.count { it.optBoolean("migrated") })
            .put("error_count", results.count { it.has("error") })
    }

    /** Moves the old balance of [phone] into its wallet unless it was moved before. */
    private fun migrate(phone: String): JSONObject {
        val old = oldBalances[phone] ?: 0L
        val answer = JSONObject().put("old_balance_kobo", old)
        when {
            old < 0 -> return answer.put("error", "negative balance in the old store")
            phone in migrated -> answer.put("already_migrated", true)
            old > 0 -> { LocalBackend.credit(phone, old); migrated += phone; answer.put("migrated", true) }
        }
        return answer.put("new_balance_kobo", LocalBackend.balance(phone))
    }
}
