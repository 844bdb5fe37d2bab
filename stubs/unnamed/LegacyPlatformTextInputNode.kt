// Stand-in for Compose foundation's internal LegacyPlatformTextInputNode as the text input's
// local-to-screen transform reads it: the text field's layout coordinates, kept as they change.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates

class LegacyPlatformTextInputNode {
    @JvmField val layoutCoordinates: MutableState<LayoutCoordinates?> = mutableStateOf(null)
}
