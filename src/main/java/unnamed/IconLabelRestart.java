/*
 * Casts the composer argument to a Compose Composer and wraps it in a UiComposer before replaying
 * iconLabel with the captured icon, text and modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.iconLabel: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class IconLabelRestart implements Function2 {
    public final int iconRes;
    public final String text;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public IconLabelRestart(int iconRes, String text, Modifier modifier, int changed, int defaults) {
        this.iconRes = iconRes;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Sets bit 0 of changed and passes defaults as saved, so parameters left at their defaults
        // keep them. For example, a saved changed of 6 becomes 7.
        PlayerUiKt.iconLabel(this.iconRes, this.text, this.modifier, new UiComposer((Composer) composerArg),
                this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
