// Adapter for ColorPainter(Color) from the compiled-form Java UI (AppUtils' xy): the colour comes in
// as the packed long of the value class Color.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

object ColorPainters {
    @JvmStatic
    fun of(color: Long): ColorPainter = ColorPainter(Color(color.toULong()))
}
