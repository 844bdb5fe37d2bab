// Adapter for the translucent ("glass") panel background the compiled-form Java UI calls (AppUtils'
// and PlayerUiKt's zo.a): the composition local that says whether a backdrop effect is available
// (null: none, the callers then draw a plain gradient), and the modifier that lays the tinted
// background and its border in a shape, with a soft shadow when effects are on.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object GlassEffect {
    /** The available backdrop effect, null when there is none. */
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }

    @JvmStatic
    fun surface(
        modifier: Modifier, effects: Boolean, shape: Shape, color: Long, borderColor: Long, borderWidth: Float,
        composer: UiComposer, changed: Int,
    ): Modifier {
        val base = if (effects) modifier.shadow(8.dp, shape, clip = false) else modifier
        return base.background(Color(color.toULong()), shape)
            .border(borderWidth.dp, Color(borderColor.toULong()), shape)
    }
}
