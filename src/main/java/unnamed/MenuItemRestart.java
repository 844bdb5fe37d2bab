/*
 * Saves a menu item's icon resource, label, selected state, click callback, two sizes and two flag
 * words. On invoke it calls PlayerUiKt.menuItem again with them and a composer that wraps the
 * runtime's argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.menuItem: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class MenuItemRestart implements Function2 {
    public final int iconRes;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final float size;
    public final float iconSize;
    public final int changed;
    /**
     * Passed unchanged as the last argument of menuItem, after the change flags.
     */
    public final int defaults;

    public MenuItemRestart(int iconRes, String label, boolean selected, Function0 onClick, float size, float iconSize,
            int changed, int defaults) {
        this.iconRes = iconRes;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.size = size;
        this.iconSize = iconSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the first flag word gets its lowest bit set. The defaults word is passed as saved,
        // and changedArg is ignored.
        PlayerUiKt.menuItem(this.iconRes, this.label, this.selected, this.onClick, this.size, this.iconSize,
                new UiComposer((Composer) composerArg), this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
