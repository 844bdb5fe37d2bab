/*
 * Saves the arguments of a titleHeader call and replays them on the Composer given to invoke,
 * wrapped in a new UiComposer; invoke never reads its second argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.titleHeader: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class TitleHeaderRestart implements Function2 {
    public final PlayerVideo video;
    public final String title;
    public final boolean showClock;
    public final String clockText;
    public final Modifier modifier;
    /**
     * The change mask from the first call; each rerun reuses it with its lowest bit set, so the
     * call is forced instead of skipped.
     */
    public final int changed;

    public TitleHeaderRestart(PlayerVideo video, String title, boolean showClock, String clockText, Modifier modifier, int
            changed) {
        this.video = video;
        this.title = title;
        this.showClock = showClock;
        this.clockText = clockText;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.titleHeader(this.video, this.title, this.showClock, this.clockText, this.modifier, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
