/*
 * Wraps a User callback as a Function1 that ignores its argument and always passes the stored user
 * instead, since every caseIndex branch makes the same call.
 */
package app.chat.ui2

import com.drarito.chat.data.model.User

class UserCallbackAdapter(
    val callback: Function1<User, Unit>,
    val user: User,
    val caseIndex: Int,
) : Function1<User, Unit> {
    override fun invoke(p1: User) {
        when (caseIndex) {
            7 -> callback(user)
            6 -> callback(user)
            5 -> callback(user)
            4 -> callback(user)
            3 -> callback(user)
            2 -> callback(user)
            1 -> callback(user)
            else -> callback(user)
        }
    }
}
