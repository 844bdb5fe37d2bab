// Stand-in for an unidentified Compose internal: the composable(Modifier) that ContentFunction's
// branch 2 re-invokes as cd2.X. It lays out its modifier as an empty box, as branch 1 does; the
// call's first int (ContentFunction's changedBits) is taken and not read.
package unnamed;

import androidx.compose.ui.Modifier;

public final class cd2 {
    private cd2() {
    }

    public static void X(int changedBits, int changed, UiComposer composer, Modifier modifier) {
        BoxLayouts.box(modifier, composer, changed);
    }
}
