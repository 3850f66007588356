/*
 * Holds one shared OkHttp client with a 10 s connect and 20 s read timeout, the JSON media type
 * for request bodies, and a lookup of the stored session token.
 */
package app.chat.ui2

import android.content.Context
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object ApiClientConfig {

	val httpClient: OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(20, TimeUnit.SECONDS)
    .build()

	val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

	fun getSessionToken(context: Context): String {
	val prefs = context.applicationContext.getSharedPreferences(
        "drarito_backend_session",
        Context.MODE_PRIVATE
    )
	// A missing token comes back as an empty string, never null.
	return prefs.getString("xmpp_token", null).orEmpty()
}
}
