// Stand-in for an unidentified Compose internal: the composable(Modifier) that ContentFunction's
// branch 0 re-invokes as r7.b. It lays out its modifier as an empty box, as branch 1 does; the
// call's second int (ContentFunction's changedBits) is taken and not read.
package unnamed;

import androidx.compose.ui.Modifier;

public final class r7 {
    private r7() {
    }

    public static void b(int changed, int changedBits, UiComposer composer, Modifier modifier) {
        BoxLayouts.box(modifier, composer, changed);
    }
}
