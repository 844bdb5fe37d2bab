// Adapter for Brush.verticalGradient(colors) and SolidColor of compose ui-graphics, whose mangled
// companion method and constructor the compiled-form Java UI cannot name (colours as packed longs).
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object Brushes {
    @JvmStatic
    fun verticalGradient(colors: List<Color>): Brush = Brush.verticalGradient(colors)

    @JvmStatic
    fun solid(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
