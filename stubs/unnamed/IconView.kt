// Adapter for material3 Icon(painter, contentDescription, modifier, tint) as the compiled-form Java
// UI calls it: the tint comes in as the packed long of its Color (a value class out of reach of Java).
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object IconView {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: UiComposer, changed: Int) {
        composer.emit { Icon(painter, contentDescription, modifier, Color(tint.toULong())) }
    }
}
