/*
 * Stores PlayerUiKt.chipButton's text, focus and active flags, click handler and changed mask so
 * Compose can rerun the chip alone when its scope is invalidated.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.chipButton: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class ChipButtonRestart implements Function2 {
    public final String text;
    public final boolean focused;
    public final boolean active;
    public final Function0 onClick;
    public final int changed;

    public ChipButtonRestart(String text, boolean focused, boolean active, Function0 onClick, int changed) {
        this.text = text;
        this.focused = focused;
        this.active = active;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Wraps the raw composer in a new UiComposer and sets bit 0 of the saved mask so the rerun
        // is forced. The changedArg passed in is ignored.
        PlayerUiKt.chipButton(this.text, this.focused, this.active, this.onClick, new UiComposer((Composer)
                composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
