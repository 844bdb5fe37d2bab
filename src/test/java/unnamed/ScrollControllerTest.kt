/*
 * Unit tests, with no Android runtime, of ScrollController's axis handling and of the
 * nested-scroll connection that forwards leftovers to it. controller builds one for a given
 * orientation and direction over a ScrollableState. The tests call scrollWithNesting and
 * chooseComponent on packed offsets and compare the results as Offsets. The connection test sets
 * its target and active flag directly before calling onPostScroll.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scrolling logic's nested scroll (main axis, direction) and the nested-scroll connection over it. */
class ScrollControllerTest {
    /**
     * The default state consumes every delta it gets; the other dependencies are bare or null.
     */
    private fun controller(orientation: Orientation, reverse: Boolean, state: ScrollableState = ScrollableState { it }) =
        ScrollController(state, null, null, orientation, reverse, NestedScrollDispatcher(), object : Modifier.Node() {}, { true })

    @Test
    fun scrollWithNestingTakesTheMainAxisInTheScrollDirection() {
        val deltas = ArrayList<Float>()
        // Records each delta it is given and reports half of it as consumed.
        val half = object : ScrollScope {
            override fun scrollBy(pixels: Float): Float { deltas += pixels; return pixels / 2 }
        }
        // These methods take and return offsets packed into a Long.
        val offset = Offset(10f, 4f).packedValue

        // horizontal: only x is offered, half of it is consumed, y is left alone
        assertEquals(Offset(5f, 0f), Offset(controller(Orientation.Horizontal, false).scrollWithNesting(half, offset, 1)))
        // reversed: the scroller sees the negated delta, the consumed amount is given back in the caller's direction
        assertEquals(Offset(5f, 0f), Offset(controller(Orientation.Horizontal, true).scrollWithNesting(half, offset, 1)))
        // vertical: y only
        assertEquals(Offset(0f, 2f), Offset(controller(Orientation.Vertical, false).scrollWithNesting(half, offset, 1)))
        assertEquals(listOf(10f, -10f, 4f), deltas)
    }

    @Test
    fun chooseComponentPicksTheAxisByAngle() {
        // (3, 4) is steeper than 45 degrees, so it counts as vertical: a vertical controller takes
        // y, and a horizontal one gets 0. (4, 3) gives the horizontal controller its x.
        val steep = Offset(3f, 4f).packedValue
        assertEquals(4f, controller(Orientation.Vertical, false).chooseComponent(steep))
        assertEquals(0f, controller(Orientation.Horizontal, false).chooseComponent(steep))
        assertEquals(4f, controller(Orientation.Horizontal, false).chooseComponent(Offset(4f, 3f).packedValue))
    }

    @Test
    fun postScrollIsDispatchedToTheScrollerOnlyWhenActive() {
        // Starts inactive, so post-scroll consumes nothing until active is set.
        val connection = JsonStreamWriter(0)
        // A vertical target whose state consumes half of each delta.
        connection.target = controller(Orientation.Vertical, false, ScrollableState { it * 0.5f })
        val available = Offset(3f, 8f)

        assertEquals(Offset.Zero, connection.onPostScroll(Offset.Zero, available, NestedScrollSource.UserInput))
        connection.active = true
        // Once active, only y = 8 goes to the vertical target, which consumes 4, reported as (0,
        // 4).
        assertEquals(Offset(0f, 4f), connection.onPostScroll(Offset.Zero, available, NestedScrollSource.UserInput))
    }
}
