package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.emptyState: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class EmptyStateRestart implements Function2 {
    public final int changed;
    public final boolean loading;

    public EmptyStateRestart(int changed, boolean loading) {
        this.changed = changed;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.emptyState(this.loading, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
