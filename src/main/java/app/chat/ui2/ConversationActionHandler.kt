/*
 * Turns a user-and-id callback into a function of the id alone, with the user fixed.
 */
package app.chat.ui2

import com.drarito.chat.data.model.User

class ConversationActionHandler(
    private val action: (User, String) -> Unit,
    private val user: User,
) : (String) -> Unit {
    override fun invoke(id: String) = action(user, id)
}
