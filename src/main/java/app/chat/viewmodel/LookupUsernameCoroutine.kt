/*
 * Resolves a typed username to a User by querying the wallet lookup endpoint through
 * viewModel.requestJson. The callback gets null when the lookup reports no match or when anything
 * throws, so callers cannot tell a failure from "not found".
 */
package app.chat.viewmodel

import android.net.Uri
import app.chat.ui2.UserLookupCallback
import com.drarito.chat.data.model.User
import java.util.Locale

internal class LookupUsernameCoroutine(
    private val query: String,
    private val viewModel: ChatViewModel,
    private val onResult: UserLookupCallback
) {
    suspend fun run() {
        try {
            // Locale.ROOT keeps lowercasing independent of the device language. For example, "
            // @Alice " becomes "@alice" and then "alice" after the prefix is removed.
            val normalized = query.trim().lowercase(Locale.ROOT)
            // Usernames may be typed with a leading "@"
            val username = normalized.removePrefix("@")
            val jsonObject =
                viewModel.requestJson("wallet/lookup-username?username=${Uri.encode(username)}")
            // A missing "found" field counts as not found.
            if (!jsonObject.optBoolean("found", false)) {
                onResult.invoke(null)
                return
            }
            val uid = jsonObject.optString("firebase_uid")
            val displayName = jsonObject.optString("display_name")
            val uName =
                if (displayName.isBlank()) "@${jsonObject.optString("username")}" else displayName
            val maskedPhone = jsonObject.optString("phone_masked")
            onResult.invoke(User(uid, uName, maskedPhone, "", "😊"))
        } catch (e: Exception) {
            onResult.invoke(null)
        }
    }
}
