/*
 * Reruns PlayerUiKt.tabItem with a saved icon resource, label and selected flag, wrapping the
 * runtime Composer in a new UiComposer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.tabItem: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class TabItemRestart implements Function2 {
    public final int iconRes;
    public final int changed;
    public final String label;
    public final boolean selected;

    /**
     * changed comes second here but last in the tabItem call, and the call below reorders it.
     */
    public TabItemRestart(int iconRes, int changed, String label, boolean selected) {
        this.iconRes = iconRes;
        this.changed = changed;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changed | 1 sets bit 0, so 0 becomes 1.
        PlayerUiKt.tabItem(this.iconRes, this.label, this.selected, new UiComposer((Composer) composerArg),
                this.changed | 1);
        return Unit.INSTANCE;
    }
}
