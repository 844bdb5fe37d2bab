/*
 * Keeps AppUtils.BackNavigationHandler's enabled flag, callback and masks so Compose can rerun
 * just this handler when its scope is invalidated.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of AppUtils.BackNavigationHandler: reruns it with the saved arguments when its
 * scope recomposes.
 */
public final class BackHandlerRestart implements Function2 {
    public final boolean enabled;
    public final Function0 onBack;
    public final int changed;
    public final int defaults;

    public BackHandlerRestart(boolean enabled, Function0 onBack, int changed, int defaults) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is set on the stored changed mask so the rerun is forced. The defaults mask goes
        // back unchanged, and changedArg is not used.
        AppUtils.BackNavigationHandler(this.enabled, this.onBack, UiComposer.of(composerArg), this.changed | 1,
                this.defaults);
        return Unit.INSTANCE;
    }
}
