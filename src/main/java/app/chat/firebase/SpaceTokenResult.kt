/*
 * Groups a token with its app id, a numeric uid and a role string.
 */
package app.chat.firebase

data class SpaceTokenResult(
    val token: String,
    val appId: String,
    val uid: Int,
    val role: String
)
