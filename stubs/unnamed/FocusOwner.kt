package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Stand-in for Compose UI's internal FocusOwner (the focus system of a compose view), handing on to
 * its public face, the FocusManager. Directions are FocusDirection's values as ints: 1 Next,
 * 2 Previous (the only ones the Java callers pass).
 */
class FocusOwner(private val focusManager: FocusManager) {
    fun moveFocus(direction: Int): Boolean =
        focusManager.moveFocus(if (direction == 1) FocusDirection.Next else FocusDirection.Previous)
}
