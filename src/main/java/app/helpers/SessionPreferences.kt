package app.helpers

import android.content.Context

/**
 * Saves session data to SharedPreferences.
 */
fun saveSessionPreferences(
    context: Context,
    accountId: Long,
    phone: String?,
    role: String?,
    xmppJid: String?,
    xmppToken: String?,
    firebaseUid: String,
) {
    // apply() writes to disk asynchronously. A null phone, role, jid or token removes that key
    // rather than storing an empty value.
    val prefs = context.applicationContext.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
    prefs.edit()
        .putLong("account_id", accountId)
        .putString("phone", phone)
        .putString("role", role)
        .putString("xmpp_jid", xmppJid)
        .putString("xmpp_token", xmppToken)
        .putString("firebase_uid", firebaseUid)
        .apply()
}
