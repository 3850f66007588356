/*
 * Pairs one user with a list of untyped, nullable posts.
 */
package app.chat.ui2

import com.drarito.chat.data.model.User

data class UserStatusGroup(
    val user: User, val posts: List<Any?>,
)
