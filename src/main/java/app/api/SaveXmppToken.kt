/*
 * Makes a blocking OkHttp call on the IO dispatcher that posts the Firebase token as JSON. It
 * reads xmpp_token from the reply and returns it, or null on any failure.
 */
package app.api

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Exchanges the Firebase token for an XMPP token and stores a non-blank one in the session prefs. */
suspend fun saveXmppToken(context: Context, firebaseToken: String): String? = withContext(Dispatchers.IO) {
    try {
        ApiHelpers.httpClient.newCall(
            Request.Builder()
                .url(resolveBaseUrl("https://api.clinic-app.example/auth/refresh"))
                .post(JSONObject().put("firebase_token", firebaseToken).toString().toRequestBody(jsonMediaType))
                .build()
        ).execute().use {
            // Returning from withContext here still lets use close the response.
            if (!it.isSuccessful) return@withContext null
            // A missing body becomes an empty string, which JSONObject rejects; the exception is
            // caught below and gives null.
            val xmpp = JSONObject(it.body?.string().orEmpty()).optString("xmpp_token", "")
            if (xmpp.isBlank()) null else {
                // apply writes to disk in the background, so the token is returned without waiting
                // for the write.
                context.applicationContext.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).edit().putString("xmpp_token", xmpp).apply()
                xmpp
            }
        }
    } catch (e: Exception) {
        null
    }
}
