// Stand-in for the state sets AppCompat's ThemeUtils keeps package-private (DISABLED_STATE_SET,
// FOCUSED_STATE_SET, PRESSED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET): the view states the
// tint lists of its drawables are keyed by.
package unnamed;

public final class ThemeStateSets {
    public static final int[] DISABLED = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED = {android.R.attr.state_focused};
    public static final int[] PRESSED = {android.R.attr.state_pressed};
    public static final int[] CHECKED = {android.R.attr.state_checked};
    public static final int[] EMPTY = new int[0];

    private ThemeStateSets() {
    }
}
