// Adapter for Density.roundToPx(Dp) of compose ui-unit, whose Dp parameter is mangled out of reach of
// the compiled-form Java UI: the length comes in as a plain float (dp).
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object Densities {
    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }
}
