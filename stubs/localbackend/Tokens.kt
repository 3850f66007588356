// Part of the stand-in for the app's own REST backend (not to be had here): the bearer tokens
// that the backend accepts, shared in memory with the Firebase Auth stand-in, which registers
// the ID tokens it issues, so that a token the app sends maps to its user.
package localbackend

import java.util.concurrent.ConcurrentHashMap

object Tokens {
    private val users = ConcurrentHashMap<String, String>()

    fun register(token: String, uid: String) { users[token] = uid }

    fun revoke(token: String) { users.remove(token) }

    /** The user a bearer token belongs to, or null when the backend never issued or registered it. */
    fun uidOf(token: String?): String? = token?.let { users[it] }

    /** How many users the backend knows, each with at least one token. */
    fun userCount(): Int = users.values.toSet().size

    fun clear() = users.clear()
}
