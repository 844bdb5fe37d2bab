// Adapter for RoundedCornerShape(Dp) of compose foundation, whose Dp parameter is mangled out of
// reach of the compiled-form Java UI: the corner size comes in as a plain float (dp).
// sidePanel is PlayerUiKt's ep2.b(), a RoundedCornerShape whose arguments were folded away: the
// full-height side panels sit at the right edge (CenterEnd), so their two leading corners round.
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Shapes {
    @JvmStatic
    fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic
    fun sidePanel(): RoundedCornerShape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
}
