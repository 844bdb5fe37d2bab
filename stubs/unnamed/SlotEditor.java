package unnamed;

import java.util.ArrayList;

/*
 * Stand-in for Compose runtime's internal SlotWriter, reduced to its open groups: each group has
 * its address in the slot table, its size (itself and its descendants) and whether it holds a node.
 */
public final class SlotEditor {
    private final ArrayList<int[]> open = new ArrayList<>();

    public void startGroup(int address, int size, boolean node) {
        open.add(new int[] {address, size, node ? 1 : 0});
    }

    public void endGroup() {
        open.remove(open.size() - 1);
    }

    /** Address of the innermost open group, or -1 at the root. */
    public int getParent() {
        return open.isEmpty() ? -1 : open.get(open.size() - 1)[0];
    }

    public boolean isNode(int address) {
        for (int[] group : open) {
            if (group[0] == address) return group[2] == 1;
        }
        return false;
    }

    /** Whether the group at index lies inside the innermost open group (always at the root). */
    public boolean indexInParent(int index) {
        if (open.isEmpty()) return true;
        int[] parent = open.get(open.size() - 1);
        return index >= parent[0] && index < parent[0] + parent[1];
    }
}
