// Adapter for RoundedCornerShape(Dp) of compose foundation, whose Dp parameter is mangled out of
// reach of the compiled-form Java UI: the corner size comes in as a plain float (dp).
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Shapes {
    @JvmStatic
    fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
