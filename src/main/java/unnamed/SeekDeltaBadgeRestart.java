package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.seekDeltaBadge: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class SeekDeltaBadgeRestart implements Function2 {
    public final Long deltaMs;
    public final int changed;
    public final int kind;

    public SeekDeltaBadgeRestart(Long deltaMs, int changed, int kind) {
        this.deltaMs = deltaMs;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.seekDeltaBadge(this.deltaMs, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
