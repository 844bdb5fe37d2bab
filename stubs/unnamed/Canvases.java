// Adapter for Canvas(modifier, onDraw) of compose foundation called by the compiled-form Java UI with
// its UiComposer; the changed flags are the compiled call's own, for Canvas's two parameters.
package unnamed;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class Canvases {
    private Canvases() {
    }

    public static void canvas(Modifier modifier, Function1 onDraw, UiComposer composer, int changed) {
        CanvasKt.Canvas(modifier, onDraw, composer.composer, changed);
    }
}
