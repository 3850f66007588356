/*
 * Renders one line of FAQ text chosen by kind: 0 gives a delete confirmation that quotes the
 * question, 1 a dialog title, 2 the uppercased category, and any other kind an Active or Inactive
 * status. Every branch runs the same early-exit check on the flags in p2 before passing its text
 * to z0.i4_2.b. The faq and kind are fixed at construction, while p1 and p2 arrive on each call.
 */
package app.chat.ui2

import app.chat.ChatTheme

class FaqComposables(private val faq: AdminFaqItem?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = P0.n_2.a
        when (kind) {
            0 -> {
                val composer = p1 as D0.m_2
                // Only the low two bits of p2 matter here. For example, p2 = 6 gives 6 and 3 = 2,
                // so C() is consulted, while p2 = 7 gives 3 and the text is always drawn.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // faq!! throws NullPointerException when faq is null, and only kind 1 accepts a
                // null faq. The question is wrapped in double quotes after a blank line.
                val message = "Are you sure you want to delete this FAQ?\n\n\"" + faq!!.question + "\""
                ChatTheme.wallpaperDefault
                z0.i4_2.b(message, null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131062)
                return Unit
            }
            1 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // A null faq gives the title Add New FAQ, and any non-null faq gives Edit FAQ.
                val title = if (faq == null) "Add New FAQ" else "Edit FAQ"
                ChatTheme.wallpaperDefault
                z0.i4_2.b(title, null, 0L, c5.C_2.O(18), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131030)
                return Unit
            }
            2 -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val category = faq!!.category.uppercase()
                ChatTheme.wallpaperDefault
                z0.i4_2.b(category, androidx.compose.foundation.layout.c_2.l(modifier, 8f, 4f), W0.S_2.d(4286274810L), c5.C_2.O(10), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197040, 0, 131024)
                return Unit
            }
            else -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val status = if (faq!!.active) "Active" else "Inactive"
                ChatTheme.wallpaperDefault
                // After faq!! above, faq is smart-cast to non-null, so faq.active is read again
                // directly to choose between the literal value and W0.x_2.d.
                z0.i4_2.b(status, androidx.compose.foundation.layout.c_2.l(modifier, 8f, 4f), if (faq.active) W0.S_2.d(4278233220L) else W0.x_2.d, c5.C_2.O(10), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131024)
                return Unit
            }
        }
    }
}
