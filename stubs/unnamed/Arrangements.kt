// Adapter for Arrangement.spacedBy(Dp) of compose foundation-layout, whose Dp parameter is mangled
// out of reach of the compiled-form Java UI: the space comes in as a plain float (dp).
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object Arrangements {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
