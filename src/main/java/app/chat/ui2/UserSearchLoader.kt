/*
 * Fetches the admin user list, optionally filtered by a URL-encoded search term, with the stored
 * session token sent as a bearer header. It maps the JSON into AdminUserItem rows and accepts
 * several alternative field names for the same values. A non-success status or any exception
 * yields a default AdminUsersResponse.
 */
package app.chat.ui2

import android.content.Context
import app.chat.ui.EncoderHelpers
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

suspend fun UserSearchLoader(
    context: Context,
    query: String
): AdminUsersResponse {
    // A missing token is sent as an empty bearer value; the request still goes out.
    val token = context.applicationContext
        .getSharedPreferences("drarito_backend_session", 0)
        .getString("xmpp_token", null) ?: ""

    val baseUrl = "https://api.messenger.example"
    val url = if (query.isBlank()) "$baseUrl/wallet/admin/users" else
        "$baseUrl/wallet/admin/users?search=${URLEncoder.encode(query, "UTF-8")}"

    val request = EncoderHelpers.newRequestBuilder(url)
        .header("Authorization", "Bearer $token")
        .get()
        .build()

    return try {
        AdminApi.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return AdminUsersResponse()
            }
            val body = response.body?.string() ?: "{}"
            val json = JSONObject(body)
            // total wins over count; when both are absent or zero, the list size is used further
            // down.
            val total = json.optInt("total", json.optInt("count", 0))

            val usersArray = json.optJSONArray("users")
                ?: json.optJSONArray("data")
                ?: JSONArray()

            val users = mutableListOf<AdminUserItem>()
            for (i in 0 until usersArray.length()) {
                val obj = usersArray.getJSONObject(i)
                // balance is preferred over balance_kobo: {balance: 2500} becomes 250000,
                // {balance_kobo: 2500} stays 2500, and a balance of 1000000000 or more is never
                // scaled.
                var balance = obj.optLong("balance",
                    obj.optLong("balance_kobo", 0L))
                // Small values without a balance_kobo field are scaled by 100
                if (balance < 1_000_000_000L && !obj.has("balance_kobo")) {
                    balance *= 100
                }
                val createdAt = AdminApi.parseTimestamp(
                    obj.opt("created_at") ?: obj.opt("createdAt"))
                users.add(
                    AdminUserItem(
                        id = obj.optString("id",
                            obj.optString("uid", "")),
                        phone = obj.optString("phone",
                            obj.optString("phone_number",
                                obj.optString("phoneNumber", "N/A"))),
                        balanceKobo = balance,
                        status = obj.optString("status", "active"),
                        createdAt = createdAt
                    )
                )
            }
            AdminUsersResponse(
                totalCount = if (total > 0) total else users.size,
                users = users
            )
        }
    } catch (e: Exception) {
        // Network and JSON errors both end here with the default response.
        AdminUsersResponse()
    }
}
