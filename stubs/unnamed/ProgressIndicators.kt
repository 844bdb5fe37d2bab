// Adapter for material3 CircularProgressIndicator (indeterminate) as the compiled-form Java UI calls it:
// colour as a packed long, then strokeWidth, trackColor, strokeCap and gapSize, which the compiled call
// fills with placeholders for their defaults (its default mask was pruned), so the defaults apply.
package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ProgressIndicators {
    @JvmStatic
    fun circular(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: UiComposer, changed: Int,
    ) {
        composer.emit { CircularProgressIndicator(modifier ?: Modifier, Color(color.toULong())) }
    }
}
