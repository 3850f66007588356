/*
 * A predicate that is true when a candidate user's uid equals the stored user's uid; both modes
 * compare the same way.
 */
package app.chat.ui2

import com.drarito.chat.data.model.User

class UserUidMatcher(private val user: User, private val mode: Int) : (User) -> Boolean
{
    override fun invoke(it: User): Boolean = when (this.mode) {
        0 -> {
            it.uid == this.user.uid
        }
        else -> {
            it.uid == this.user.uid
        }
    }
}
