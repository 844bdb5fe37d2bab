// Stand-in for compose foundation's internal LegacyAdaptingPlatformTextInputModifierNode as
// FunctionAdapter reaches it: the node's layout coordinates, kept in a snapshot state; and the call
// LayoutCoordinates.transformToScreen(Matrix), whose mangled name Java cannot call.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

class LegacyTextInputNode {
    @JvmField
    val layoutCoordinates: MutableState<LayoutCoordinates?> = mutableStateOf(null)

    companion object {
        /** Maps [values] (a Compose Matrix's float[16]) from the coordinates' local space to the screen, in place. */
        @JvmStatic
        fun transformToScreen(coordinates: LayoutCoordinates, values: FloatArray) {
            coordinates.transformToScreen(Matrix(values))
        }
    }
}
