/*
 * Passes one stored string to a rendering call, picking among preset argument sets by an integer
 * variant and rewriting the string first for a few variants. TextContent keeps the text and the
 * variant as public fields. Its invoke method is called with a composer object and an integer flag
 * word. It either returns early or runs exactly one when branch, then returns the same unit value.
 * Variants 5, 6 and 26 also wrap their calls in a fixed run of composer calls that opens with
 * impl.Z() and closes with impl.q(true).
 */
package app.chat.ui2

import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.format.TextFormats
import java.util.Locale

/** Composable content that draws [text] in one of several preset styles picked by [variant]. */
class TextContent(text: String, variant: Int) : h7.n_2 {
    @JvmField
    val variant: Int = variant

    @JvmField
    val text: String = text

    /**
     * o is cast to D0.m_2 and o2 to Number, so arguments of any other type throw
     * ClassCastException. Both return paths hand back the value read from U6.r_2.a.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        // label starts as the stored text and is rewritten only by variants 7 and 20. Variants 2,
        // 23 and 24 and the else branch read it as given.
        var label = this.text
        val modifier = P0.n_2.a
        val unit = U6.r_2.a
        val composer = o as D0.m_2
        // Skip recomposition when nothing changed and the composer allows skipping.
        if (((o2 as Number).toInt() and 3) == 2) {
            val skipping = composer as D0.q_2
            if (skipping.C()) {
                skipping.P()
                return unit
            }
        }
        // Every value from 0 to 27 has a branch, so only negative values or values above 27 reach
        // else.
        when (this.variant) {
            0 -> {
                ChatTheme.items
                val size = c5.C_2.O(12)
                z0.i4_2.b(this.text, null, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                    0, 131062)
            }
            // Variants 1 and 27 differ from the plain call only by passing C1.k.X and a different
            // set of trailing integers.
            1, 27 -> {
                val weight = C1.k.X
                z0.i4_2.b(this.text, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    196608, 0, 131038)
            }
            2 -> {
                // The label is quoted inside a fixed question string, so an empty label yields a
                // pair of empty quotes.
                val message = "Permanently delete \"$label\" and all its messages? Refuses while the group treasury holds money."
                ChatTheme.items
                z0.i4_2.b(message, null, 0L, c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    0, 0, 131062)
            }
            3 -> {
                val size = c5.C_2.O(10)
                val color = W0.S_2.d(4283215696L)
                val family = C1.r_2.d
                val padded = androidx.compose.foundation.layout.c_2.k(modifier, 12f)
                z0.i4_2.b(this.text, padded, color, size, null, null, family, 0L, null, null, 0L, 0, false, 15, 0, null, composer, 3504,
                    3072, 122800)
            }
            4 -> {
                val size = c5.C_2.O(12)
                val padded = androidx.compose.foundation.layout.c_2.k(modifier, 12f)
                z0.i4_2.b(this.text, padded, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3120,
                    0, 131060)
            }
            // Variants 5 and 6 build identical output. Between the opening impl.Z() and the
            // closing impl.q(true), the same text is passed to two calls in turn.
            5, 6 -> {
                val alignment = P0.b_2.g0
                val rowPolicy = k0.r0_2.b(k0.j_2.h(4f), alignment, composer, 54)
                val impl = composer as D0.q_2
                val keyHash = impl.P
                val locals = impl.n()
                val materialized = P0.a_2.c(composer, modifier)
                val factory = o1.j_2.b
                impl.Z()
                // impl.O chooses between impl.m(factory) and impl.i0(). The same flag is checked
                // again below.
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, rowPolicy)
                D0.d_2.X(composer, o1.j_2.e, locals)
                val setKeyHash = o1.j_2.g
                // app.chat.ui.Z_2.o runs when impl.O is set or when impl.L() differs from the
                // keyHash read before impl.Z().
                if (impl.O || impl.L() != keyHash) {
                    app.chat.ui.Z_2.o(keyHash, impl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                val rowText = this.text
                android.support.v4.media.session.b_2.h(rowText, 16, composer, 48, 0)
                z0.i4_2.b(rowText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                    131070)
                impl.q(true)
            }
            7 -> {
                // Only the first character is uppercased, using Locale.ROOT, so "group chat"
                // becomes "Group chat". The length check keeps an empty label from reaching
                // label[0].
                if (label.length > 0) {
                    label = label[0].uppercase(Locale.ROOT) + label.substring(1)
                }
                ChatTheme.items
                z0.i4_2.b(label, null, 0L, c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    0, 0, 131062)
            }
            // Seven variants share this call; it takes no per-variant arguments beyond the text
            // and the composer.
            8, 9, 13, 14, 15, 17, 18 -> {
                z0.i4_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                    0, 131070)
            }
            10 -> {
                ChatTheme.items
                val size = c5.C_2.O(15)
                z0.i4_2.b(this.text, null, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                    0, 131062)
            }
            11 -> {
                ChatTheme.items
                val size = c5.C_2.O(13)
                val color = ChatTheme.accent
                val padded = androidx.compose.foundation.layout.c_2.k(modifier, 12f)
                z0.i4_2.b(this.text, padded, color, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 432,
                    0, 131056)
            }
            12 -> {
                val color = W0.S_2.d(4294929259L)
                ChatTheme.items
                val size = c5.C_2.O(14)
                val padded = androidx.compose.foundation.layout.c_2.k(modifier, 12f)
                z0.i4_2.b(this.text, padded, color, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 432, 0,
                    131056)
            }
            16 -> {
                val size = c5.C_2.O(12)
                z0.i4_2.b(this.text, null, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072,
                    0, 131062)
            }
            19 -> {
                val size = c5.C_2.O(14)
                z0.i4_2.b(this.text, null, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072,
                    0, 131062)
            }
            // Only these three exact strings are swapped for StringResources lookups. Matching is
            // case-sensitive, so "fasting" passes through unchanged.
            20 -> {
                // Canonical sugar reading types are shown with their localized label.
                label = when (label) {
                    "Fasting" -> StringResources.get("sugar_type_fasting")
                    "After meal" -> StringResources.get("sugar_type_after_meal")
                    "Random" -> StringResources.get("sugar_type_random")
                    else -> label
                }
                z0.i4_2.b(label, null, 0L, c5.C_2.O(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    3072, 0, 131062)
            }
            21, 22 -> {
                val size = c5.C_2.O(14)
                val weight = C1.k.X
                val color = W0.x_2.e
                // This branch uses c_2.l with two values, 16f and 6f, where most padded branches
                // pass a single 12f to c_2.k.
                val padded = androidx.compose.foundation.layout.c_2.l(modifier, 16f, 6f)
                z0.i4_2.b(this.text, padded, color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200112, 0,
                    131024)
            }
            23 -> {
                // The label goes through TextFormats.formatName first. Apart from the else branch,
                // this is the only branch that formats the text before passing it on.
                z0.i4_2.b(TextFormats.formatName(label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            }
            24 -> {
                // A check-mark character and a space are prefixed, so "Saved" becomes "✅ Saved".
                // The color comes from ChatTheme.successColor().
                val done = "\u2705 $label"
                ChatTheme.items
                val size = c5.C_2.O(14)
                val color = ChatTheme.successColor()
                val weight = C1.k.f
                z0.i4_2.b(done, androidx.compose.foundation.layout.c_2.k(modifier, 12f), color, size, null, weight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196656, 0, 131024)
            }
            25 -> {
                ChatTheme.items
                val size = c5.C_2.O(13)
                z0.i4_2.b(this.text, null, 0L, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                    0, 131062)
            }
            // The composer sequence matches variants 5 and 6, with two differences: padded
            // replaces modifier, and k0.j_2.a replaces k0.j_2.h(4f). Inside the sequence, the
            // value from x0.m_2.a() and then the text are both passed with ChatTheme.accent as
            // tint.
            26 -> {
                val alignment = P0.b_2.g0
                val padded = androidx.compose.foundation.layout.c_2.l(modifier, 12f, 10f)
                val rowPolicy = k0.r0_2.b(k0.j_2.a, alignment, composer, 48)
                val impl = composer as D0.q_2
                val keyHash = impl.P
                val locals = impl.n()
                val materialized = P0.a_2.c(composer, padded)
                val factory = o1.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, rowPolicy)
                D0.d_2.X(composer, o1.j_2.e, locals)
                val setKeyHash = o1.j_2.g
                if (impl.O || impl.L() != keyHash) {
                    app.chat.ui.Z_2.o(keyHash, impl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materialized)
                val icon = x0.m_2.a()
                val tint = ChatTheme.accent
                z0.e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(modifier, 18f), tint, composer, 3504, 0)
                // The value named size comes from f0.o0_2.c here, not from c5.C_2.O as in the
                // other branches.
                val size = f0.o0_2.c(modifier, 8f, composer, 13)
                z0.i4_2.b(this.text, null, tint, size, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    3456, 0, 131058)
                impl.q(true)
            }
            else -> {
                // This branch is reached only for variants below 0 or above 27, and the label goes
                // through TextFormats.formatLabel first.
                z0.i4_2.b(TextFormats.formatLabel(label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            }
        }
        // This is the same value the early return gives, so a caller cannot tell from the result
        // whether a branch ran.
        return unit
    }
}
