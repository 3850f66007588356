/*
 * Draws the inside of a share button: a 20-unit icon, an 8-unit spacer and a "Share QR" label at
 * size 14, emitted in that order within the row scope.
 */
package app.call.ui

import D0.m_2
import D0.q_2
import P0.n_2
import app.compose.ComposeHelpers
import app.data.ListConstants
import c5.C_2
import k0.t0_2
import z0.e1_2
import z0.i4_2

// Content of the "Share QR" outlined button: share icon, spacer and label
object ShareQrOutlinedButton : (t0_2, m_2, Int) -> Unit {
    override fun invoke(rowScope: t0_2, composer: m_2, changed: Int) {
        // When the changed bits and the composer's C() both allow it, P() is called and nothing is
        // emitted on this pass.
        if ((changed and 0x11) == 16 && (composer as q_2).C()) {
            (composer as q_2).P()
        } else {
            val shareIcon = ComposeHelpers.getShareIcon()
            val modifier = n_2.a
            e1_2.b(shareIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 20f), 0L, composer, 432, 8)
            k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(modifier, 8f))
            val items = ListConstants.items
            i4_2.b(
                "Share QR",
                null,
                0L,
                C_2.O(14),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                6,
                0,
                131062
            )
        }
    }
}
