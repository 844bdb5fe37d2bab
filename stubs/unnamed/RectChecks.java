// Stand-in for the private Rect.containsInclusive of Compose ui's CursorAnchorInfoBuilder: a point
// on the rectangle's edge counts as inside.
package unnamed;

import androidx.compose.ui.geometry.Rect;

public final class RectChecks {
    private RectChecks() {
    }

    public static boolean containsInclusive(Rect rect, float x, float y) {
        return rect.getLeft() <= x && x <= rect.getRight() && rect.getTop() <= y && y <= rect.getBottom();
    }
}
