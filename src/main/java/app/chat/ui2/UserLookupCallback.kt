/*
 * Handles the result of a user lookup: it clears the loading flag, then either stores the found
 * user or writes a not-found error whose wording depends on mode.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.User

internal class UserLookupCallback(
    private val username: String,
    private val loading: MutableState<Boolean>,
    private val user: MutableState<User?>,
    private val error: MutableState<String?>,
    private val mode: Int
) : (User?) -> Unit {
    override fun invoke(u: User?) {
        when (mode) {
            // Lookup by handle
            0 -> {
                loading.value = false
                if (u != null) {
                    user.value = u
                } else {
                    // The handle is normalised for the message, so "@Alice" becomes "alice".
                    val handle = username.lowercase().removePrefix("@")
                    error.value = "No Chatwave user @$handle — check the spelling"
                }
            }
            else -> {
                loading.value = false
                if (u != null) {
                    user.value = u
                } else {
                    error.value = "No Chatwave user found for $username"
                }
            }
        }
    }
}
