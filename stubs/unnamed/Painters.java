// Adapter for painterResource (compose ui) called by the compiled-form Java UI with its UiComposer.
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class Painters {
    private Painters() {
    }

    public static Painter painterResource(int id, UiComposer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer.composer, changed);
    }
}
