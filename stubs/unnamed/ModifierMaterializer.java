// Adapter for ComposedModifierKt.materializeModifier, which Compose publishes for its inline Layout:
// the compiled-form Java UI materializes a node's modifier with the running composer before setting it.
package unnamed;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static Modifier materialize(UiComposer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer.composer, modifier);
    }
}
