// Adapter for the padding modifiers of compose foundation-layout (PaddingKt), whose Dp parameters
// are mangled out of reach of the compiled-form Java UI: paddings come in as plain floats (dp). The
// forms with a trailing defaultsMask are the compiled $default calls: a set bit leaves that side at
// its default of 0 (bits in parameter order: horizontal, vertical or start, top, end, bottom).
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Paddings {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaultsMask: Int): Modifier =
        padding(modifier, orDefault(horizontal, defaultsMask, 0), orDefault(vertical, defaultsMask, 1))

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaultsMask: Int): Modifier =
        padding(
            modifier, orDefault(start, defaultsMask, 0), orDefault(top, defaultsMask, 1),
            orDefault(end, defaultsMask, 2), orDefault(bottom, defaultsMask, 3)
        )

    private fun orDefault(value: Float, mask: Int, bit: Int): Float = if (mask and (1 shl bit) != 0) 0f else value
}
