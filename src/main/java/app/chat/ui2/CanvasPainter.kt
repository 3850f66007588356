/*
 * Draws a 3 dp white outline circle with round caps, centred in whatever DrawScope it is invoked
 * with.
 */
package app.chat.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

class CanvasPainter(private val radius: Float, ignored: Float) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val w = p1.size.width; val h = p1.size.height
        // The drawn radius is half the constructor value, so 40f gives a 20 px radius.
        p1.drawCircle(
            color = Color.White, radius = radius / 2f, center = Offset(w / 2f, h / 2f),
            style = Stroke(width = with(p1) { 3.dp.toPx() }, cap = StrokeCap.Round)
        )
    }
}
