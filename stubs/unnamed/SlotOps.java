package unnamed;

import androidx.compose.runtime.Applier;

/* Stand-in for the private helpers of Compose runtime's change-list operations (Operation.kt). */
public final class SlotOps {
    private SlotOps() {
    }

    /**
     * Closes groups until the group at index lies inside the writer's parent, moving the applier up
     * out of each node group it leaves.
     */
    public static void positionToParentOf(SlotEditor slots, Applier<?> applier, int index) {
        while (!slots.indexInParent(index)) {
            if (slots.isNode(slots.getParent())) applier.up();
            slots.endGroup();
        }
    }
}
