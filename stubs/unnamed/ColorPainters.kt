// Adapter for the ColorPainter constructor (compose ui graphics), whose Color parameter is mangled out
// of reach of the compiled-form Java UI: the colour comes in as its packed long.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

object ColorPainters {
    @JvmStatic
    fun colorPainter(color: Long): ColorPainter = ColorPainter(Color(color.toULong()))
}
