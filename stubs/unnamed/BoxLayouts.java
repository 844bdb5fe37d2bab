// Adapter for the Box layout of compose foundation-layout as the compiled-form Java UI reaches it:
// the cached box measure policy (BoxKt.maybeCachedBoxMeasurePolicy, @PublishedApi internal), the
// empty Box(modifier) composable called with the UiComposer, and the BoxScope instance whose
// align(modifier, alignment) places a child.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxLayouts {
    /** The scope of a Box's content (Box's own BoxScopeInstance). */
    public static final BoxScope boxScope = BoxScopeInstance.INSTANCE;

    private BoxLayouts() {
    }

    /** The measure policy of a Box with this content alignment. */
    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** An empty Box(modifier). */
    public static void box(Modifier modifier, UiComposer composer, int changed) {
        BoxKt.Box(modifier, composer.composer, changed);
    }
}
