// Adapter for Brush.verticalGradient(colors) of compose ui-graphics, whose mangled companion
// method the compiled-form Java UI cannot name.
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object Brushes {
    @JvmStatic
    fun verticalGradient(colors: List<Color>): Brush = Brush.verticalGradient(colors)
}
