package unnamed

import androidx.compose.ui.graphics.Canvas

/**
 * Stand-ins for the unidentified painting helpers of EditDispatcher's kind 6: a helper that paints a
 * selection layer and a result layer on a Compose Canvas, with the settings and draw parameters it is given.
 */
interface SelectionHelper {
    fun paintSelection(canvas: Canvas, settings: PaintSettings)
    fun paintResult(canvas: Canvas, style: Any?)
}

/** Stand-in: the paint settings kind 6 passes to [SelectionHelper.paintSelection]. */
class PaintSettings

/** Stand-in: the draw parameters of kind 6; only [style] is read. */
class DrawParams(@JvmField val style: Any?)
