package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.sectionHeader: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class SectionHeaderRestart implements Function2 {
    public final int titleRes;
    public final int changed;

    public SectionHeaderRestart(int titleRes, int changed) {
        this.titleRes = titleRes;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.sectionHeader(this.titleRes, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
