package app.chat

import V0.f_2
import W0.x_2
import X3.a_2
import Y0.c_2
import Y0.e_2
import Y0.i_2
import o1.F_2
import o7.B_2
import q5.b_2

/**
 * Draws the content, then a gradient scrim over its top part and a rounded gradient border.
 *
 * All params are pre-computed colors/values.
 */
class OverlayContentDrawer(
    val heightFraction: Float,
    val topColor: Long,
    val bottomColor: Long,
    val strokeWidth: Float,
) : (Any?) -> Any? {
    override fun invoke(r: Any?): Any? {
        val drawScope = r as c_2
        // The same scope serves as c_2 for drawing and as F_2 for content.
        val wrapper = drawScope as F_2
        // Content first, the overlay is drawn on top of it
        wrapper.b()

        // Scrim over the top part of the content
        val scrimBrush = b_2.x(listOf(
            x_2(x_2.c(x_2.e, 0.3f)),
            x_2(x_2.h)))
        val innerScope = wrapper.a
        // heightFraction scales the second extent, so 0.25 of 400 stops the scrim at 100.
        e_2.w(drawScope, scrimBrush, 0L, a_2.j(f_2.d(innerScope.c()), f_2.b(innerScope.c()) * heightFraction), 0.0f, null, 122)

        // Draw border stroke on top
        val strokeBrush = b_2.x(listOf(
            x_2(topColor), x_2(bottomColor)))
        val strokePxWidth = wrapper.Y(strokeWidth)
        // strokeWidth sets both corner radii; the line width comes from 1.4f through wrapper.Y.
        e_2.G(
            drawScope, strokeBrush, 0L, 0L, B_2.a(strokePxWidth, strokePxWidth),
            i_2(wrapper.Y(1.4f), 0.0f, 0, 0, 30), 214,
        )
        return Unit
    }
}
