/*
 * Draws one header line for a lazy list, chosen by kind. Kind 0 titles the transaction history
 * with the item count, and any other kind summarises unread conversations. Both branches skip
 * drawing under the same flag check.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import app.chat.ChatTheme

class LazyHeaderContent(private val items: List<*>, private val kind: Int) : (LazyItemScope, D0.m_2, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: D0.m_2, changed: Int) {
        when (kind) {
            0 -> {
                // The mask keeps bits 0x10 and 0x01. Only a changed value with 0x10 set and 0x01
                // clear, such as 16 or 48, reaches C(), while 17 goes straight to drawing.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return
                    }
                }
                val title = "Transaction History (" + items.size + ")"
                ChatTheme.wallpaperDefault
                z0.i4_2.b(title, androidx.compose.foundation.layout.c_2.o(P0.n_2.a, 0f, 0f, 0f, 6f, 7), 0L, c5.C_2.O(16), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131028)
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return
                    }
                }
                // The s is added only when size is above one. For example, 3 gives 3 unread
                // conversations, while 1 and 0 give 1 unread conversation and 0 unread
                // conversation.
                val summary = items.size.toString() + " unread conversation" + if (items.size > 1) "s" else ""
                ChatTheme.wallpaperDefault
                z0.i4_2.b(summary, androidx.compose.foundation.layout.c_2.l(P0.n_2.a, 16f, 8f), ChatTheme.typingStatusColor(), c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131056)
                return
            }
        }
    }
}
