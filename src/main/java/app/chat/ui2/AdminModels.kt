package app.chat.ui2

import org.json.JSONObject

// The records of the admin sheet (AccountActionSheet), read from the backend's /api/admin answers.

/** The totals at the top of the sheet: registered users and the pending transactions' count and sum. */
data class AdminOverview(val totalUsers: Int, val pendingCount: Int, val pendingKobo: Long) {
    companion object {
        fun fromJson(json: JSONObject) =
            AdminOverview(json.optInt("total_users"), json.optInt("pending_count"), json.optLong("pending_kobo"))
    }
}

/** A transaction that waits for an operator's decision. */
data class AdminPendingTxn(
    val id: String,
    val reference: String,
    val title: String,
    val subtitle: String,
    val kind: String,
    val status: String,
    val amountKobo: Long,
    val createdAt: String,
) {
    companion object {
        fun fromJson(json: JSONObject) = AdminPendingTxn(
            json.optString("id"), json.optString("reference"), json.optString("title"), json.optString("subtitle"),
            json.optString("type"), json.optString("status"), json.optLong("amount_kobo"), json.optString("created_at"),
        )
    }
}

/** The account a lookup by phone found. */
data class AdminUser(val id: String, val phone: String, val firstName: String, val lastName: String) {
    companion object {
        fun fromJson(json: JSONObject) =
            AdminUser(json.optString("id"), json.optString("phone"), json.optString("first_name"), json.optString("last_name"))
    }
}

/** One wallet entry of a transaction search. */
data class TransactionItem(val reference: String, val type: String, val status: String, val amountKobo: Long, val createdAt: String) {
    companion object {
        fun fromJson(json: JSONObject) = TransactionItem(
            json.optString("reference"), json.optString("type"), json.optString("status"),
            json.optLong("amount_kobo"), json.optString("created_at"),
        )
    }
}
