/*
 * Loads a user's posts into the picker state once. Your own posts come from chatRepo, and anyone
 * else's come from their UserStatusGroup in contacts. Setting loaded at the end makes later calls
 * return early.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel

class ContactListLoader(private val targetUid: String, private val session: ChatViewModel, private val chatRepo: MessageList, private val contacts: MessageList, private val loaded: MutableState<Boolean>, private val sink: MutableState<Any?>, private val destination: StateHolder<Any?>) {
    operator fun invoke() {
        if (loaded.value) return
        val uid = targetUid
        if (StringUtils.isBlank(uid)) return
        val posts = if (uid == session.signedInUser()?.uid) { chatRepo.readable().list } else { val u = contacts.listIterator(); var r: UserStatusGroup? = null; while (u.hasNext()) { val c = u.next() as UserStatusGroup; if (c.user.uid == uid) { r = c; break } }; r?.posts ?: return }
        // Empty posts leave loaded false, so the next call tries again.
        if (posts.isEmpty()) return
        MediaPickerScreen.updateItems(sink, destination, posts, 0)
        loaded.value = true
    }
}
