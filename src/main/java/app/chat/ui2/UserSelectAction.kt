/*
 * Wraps a callback and a fixed user into a one-argument function that forwards each received id
 * together with that user.
 */
package app.chat.ui2

import com.drarito.chat.data.model.User

class UserSelectAction(
    private val callback: (User, String) -> Unit,
    private val user: User,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(id: String) {
        when (kind) {
            0 -> callback(user, id)
            1 -> callback(user, id)
            else -> callback(user, id)
        }
    }
}
