// Adapter for RowScope.weight of compose foundation-layout, which the compiled-form Java UI applies
// with the receiver folded away: the weight element on Modifier.Companion, through the row scope's
// own instance (RowScopeInstance, internal).
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class Weights {
    private Weights() {
    }

    public static Modifier weight(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
