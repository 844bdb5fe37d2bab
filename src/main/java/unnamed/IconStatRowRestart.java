package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.iconStatRow: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class IconStatRowRestart implements Function2 {
    public final int iconRes;
    public final int changed;
    public final String description;
    public final String value;
    public final int kind;

    public IconStatRowRestart(int iconRes, int changed, int kind, String description, String value) {
        this.iconRes = iconRes;
        this.changed = changed;
        this.kind = kind;
        this.description = description;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.iconStatRow(this.iconRes, this.description, this.value, new UiComposer((Composer)
                composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
