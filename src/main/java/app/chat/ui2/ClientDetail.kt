package app.chat.ui2

import org.json.JSONObject

/** A client as the support console's lookup shows it: the account status and each section's fields. */
data class ClientDetail(
    val status: String,
    val account: JSONObject,
    val wallet: JSONObject,
    val kyc: JSONObject,
    val device: JSONObject,
    val otp: JSONObject,
    val compliance: JSONObject
)

/** One of a client's recent transactions: its title, its formatted amount and its time in milliseconds. */
data class ClientTransaction(val title: String, val amount: String, val createdAt: Long)
