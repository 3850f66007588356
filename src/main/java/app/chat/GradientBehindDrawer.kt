package app.chat

import W0.x_2
import Y0.e_2
import o7.B_2
import q5.b_2

/**
 * Fills a rounded rectangle behind the content with a gradient of the two colors.
 */
class GradientBehindDrawer(
    val startColor: Long,
    val endColor: Long,
    val radius: Float,
) : (Any?) -> Any? {
    override fun invoke(r: Any?): Any? {
        val drawScope = r as e_2
        // The gradient runs from startColor to endColor.
        val brush = b_2.x(listOf(x_2(startColor), x_2(endColor)))
        val radiusPx = drawScope.Y(radius)
        // The same value is used for both corner radii.
        e_2.G(drawScope, brush, 0L, 0L, B_2.a(radiusPx, radiusPx), null, 246)
        return Unit
    }
}
