package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.divider: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class DividerRestart implements Function2 {
    public final int changed;
    public final int kind;

    public DividerRestart(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.divider(this.changed | 1, new UiComposer((Composer) composerArg));
        return Unit.INSTANCE;
    }
}
