/*
 * Saves SearchScreens.ActionButton's arguments so Compose can call it again on its own when its
 * scope recomposes.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of SearchScreens.ActionButton.
 */
public final class ActionButtonRestart implements Function2 {
    public final String label;
    public final boolean primary;
    public final Function0 onClick;
    public final int changed;
    /**
     * This is the defaults mask from the original call, passed back as is so that parameters left
     * at their defaults stay defaulted on the rerun.
     */
    public final int defaults;

    public ActionButtonRestart(String label, boolean primary, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.primary = primary;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        SearchScreens.ActionButton(this.label, this.primary, this.onClick, UiComposer.of(composerArg), this.changed | 1, this.defaults);
        return Unit.INSTANCE;
    }
}
