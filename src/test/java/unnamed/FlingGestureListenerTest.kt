/*
 * Each fling builds a fresh IndirectTouchNavigationDetector on a given axis over a FocusManager
 * that only records the directions it is asked to move. The test then calls onFling with chosen
 * velocities. On axis 1 the horizontal velocity counts and on axis 2 the vertical one: positive
 * moves to Next, negative to Previous.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlingGestureListenerTest {
    private val moves = mutableListOf<FocusDirection>()
    private val focusManager = object : FocusManager {
        override fun clearFocus(force: Boolean) {}
        override fun moveFocus(focusDirection: FocusDirection): Boolean = moves.add(focusDirection)
    }

    /**
     * Clears the record first so that each result belongs to a single fling. The same event is
     * passed as both the start and the end.
     */
    private fun fling(axis: Int, vx: Float, vy: Float, suppressed: Boolean = false): List<FocusDirection> {
        moves.clear()
        val detector = IndirectTouchNavigationDetector(FocusOwner(focusManager), axis)
        detector.suppressed = suppressed
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, 0f, 0f, 0)
        FlingGestureListener(detector).onFling(event, event, vx, vy)
        return moves.toList()
    }

    @Test
    fun flingAlongTheAxisMovesFocusNextOrPreviousByDirection() {
        assertEquals(listOf(FocusDirection.Next), fling(1, 300f, 10f))
        assertEquals(listOf(FocusDirection.Previous), fling(1, -300f, 10f))
        assertEquals(listOf(FocusDirection.Next), fling(2, 10f, 300f))
        assertEquals(listOf(FocusDirection.Previous), fling(2, 10f, -300f))
    }

    @Test
    fun crossAxisTiedOrSuppressedFlingsDoNotMoveFocus() {
        // A fling whose larger velocity is across the axis moves nothing.
        assertEquals(emptyList<FocusDirection>(), fling(1, 10f, 300f))
        assertEquals(emptyList<FocusDirection>(), fling(2, 300f, 10f))
        // Equal magnitudes on both axes move nothing.
        assertEquals(emptyList<FocusDirection>(), fling(1, 200f, -200f))
        // Axis 0 moves focus for neither velocity.
        assertEquals(emptyList<FocusDirection>(), fling(0, 300f, 10f))
        // A suppressed detector ignores a fling that would otherwise move to Next.
        assertEquals(emptyList<FocusDirection>(), fling(1, 300f, 10f, suppressed = true))
    }
}
