/*
 * Passes each user and conversation id straight to delegate and adds nothing of its own.
 */
package app.chat.ui2

import com.drarito.chat.data.model.User

class UserConvIdInvoker(
  val delegate: (user: User, convId: String) -> Unit,
  val mode: Int
) : (User, String) -> Unit {
        override fun invoke(user: User, convId: String) {
          delegate(user, convId)
        }
    }
