/*
 * Opens four nested slot groups, moving the applier down one node for each group started with
 * true. The test then checks that EndMovableContentPlacement brings the applier back to its root
 * and leaves no parent group open (−1). TreeApplier does nothing itself, so its only state is
 * AbstractApplier's current node.
 */
package unnamed

import androidx.compose.runtime.AbstractApplier
import org.junit.Assert.assertEquals
import org.junit.Test

class EndMovableContentPlacementTest {
    private class TreeApplier : AbstractApplier<String>("root") {
        override fun insertTopDown(index: Int, instance: String) {}
        override fun insertBottomUp(index: Int, instance: String) {}
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }

    @Test
    fun endingThePlacementClimbsOutOfTheOpenGroupsAndTheirNodes() {
        val applier = TreeApplier()
        val slots = SlotEditor()
        slots.startGroup(0, 10, false)
        // Each group started with true is followed by one down, so the applier ends up two nodes
        // deep.
        slots.startGroup(2, 6, true)
        applier.down("a")
        slots.startGroup(3, 4, false)
        slots.startGroup(4, 2, true)
        applier.down("b")

        EndMovableContentPlacement.INSTANCE.execute(object : ArgumentsView {}, applier, slots, object : RememberTracker {}, null)

        assertEquals("root", applier.current)
        assertEquals(-1, slots.parent)
    }
}
