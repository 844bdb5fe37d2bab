package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Stand-in for Compose UI's internal FocusOwner (the focus system of a compose view), handing on to
 * its public face, the FocusManager. Directions are FocusDirection's values as ints: 1 Next,
 * 2 Previous (the only ones the Java callers pass). activeFocusTargetNode is the focused target as
 * the copied focus helpers (AppUtils.findFocusedNode) read it.
 */
class FocusOwner(private val focusManager: FocusManager) {
    @JvmField
    var activeFocusTargetNode: FocusTargetTreeNode? = null

    fun moveFocus(direction: Int): Boolean =
        focusManager.moveFocus(if (direction == 1) FocusDirection.Next else FocusDirection.Previous)
}
