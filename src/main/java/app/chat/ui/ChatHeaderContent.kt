/*
 * Builds a full-width, padded box holding one rounded bar of height 64 whose content is a
 * NavigationBarItems made from the same five constructor values. invoke receives the composer and
 * a flags number. When the flags' low two bits equal 2 and C() returns true, it calls P() and
 * emits nothing. Otherwise it opens the box with Z() and sets its policy, locals, key hash and
 * modifier. It then calls Z1_2.a for the bar and finishes with q(true).
 */
package app.chat.ui

import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import z0.Z1_2

/**
 * The five values are only stored here and passed unchanged to NavigationBarItems on each invoke.
 */
class ChatHeaderContent(
    val viewModel: ChatViewModel,
    val navController: androidx.fragment.app.L_2,
    val selectedTab: D0.f0_2,
    val pendingTab: D0.f0_2,
    val index: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as D0.m_2
        if (((p2 as Number).toInt() and 3) == 2 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            val base = P0.n_2.a
            val fullWidth = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
            val padding = 16f
            val outer = P0.a_2.a(androidx.compose.foundation.layout.c_2.l(fullWidth, padding, 8f), k0.Q_2(3, 4))
            val boxPolicy = k0.o_2.e(P0.b_2.a, false)
            val impl = composer as D0.q_2
            val keyHash = impl.P
            val locals = impl.n()
            val materialized = P0.a_2.c(composer, outer)
            val factory = o1.j_2.b
            // Z() is paired with the q(true) at the end, and every step between them configures
            // this box, so the bar emitted by Z1_2.a is placed inside it.
            impl.Z()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.i0()
            }
            D0.d_2.X(composer, o1.j_2.f, boxPolicy)
            D0.d_2.X(composer, o1.j_2.e, locals)
            val setHash = o1.j_2.g
            // The key hash is written only when O is set or the value returned by L() differs from
            // keyHash, which was read before the box was opened.
            if (impl.O || impl.L() != keyHash) {
                ComposeNodeUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setHash)
            }
            D0.d_2.X(composer, o1.j_2.d, materialized)
            val barColor = W0.x_2.c(W0.x_2.e, 0.78f)
            val barHeight = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(base, 1.0f),
                64f)
            // The same radius of 40 goes to q0.e_2.a three times, for the shadow, the border and
            // the surface, so the three outlines share one corner size.
            val radius = 40f
            val barModifier = ChatTheme.applySurface(a9.d_2.i(ChatTheme.applyShadow(a.a_2.x(barHeight, q0.e_2.a(radius)), padding, q0.e_2.a(radius)), 1f,
                W0.x_2.c(ChatTheme.primaryColor, 0.44f), q0.e_2.a(radius)))
            // The items lambda gets the same selectedTab and pendingTab objects this header holds,
            // so the header and its items read one shared pair of states.
            Z1_2.a(barModifier, barColor, 0L, 0f, null,
                L0.e_2.b(1330470665, NavigationBarItems(viewModel, navController, selectedTab, pendingTab, index), composer),
                composer, 199728)
            impl.q(true)
        }
        return Unit
    }
}
