/*
 * Holds headerBar's arguments and changed mask, and on invoke calls headerBar again with them
 * under a new UiComposer. The changedArg given to invoke is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.headerBar: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class HeaderBarRestart implements Function2 {
    public final PlayerVideo video;
    public final String title;
    public final boolean showClock;
    /**
     * clockText is the text captured with this block, so a rerun from it shows that text rather
     * than a newer time.
     */
    public final String clockText;
    public final Function0 onBack;
    public final Modifier modifier;
    public final int changed;

    public HeaderBarRestart(PlayerVideo video, String title, boolean showClock, String clockText, Function0
            onBack, Modifier modifier, int changed) {
        this.video = video;
        this.title = title;
        this.showClock = showClock;
        this.clockText = clockText;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Setting the lowest bit of the saved mask forces headerBar to run its body again rather
        // than skip it.
        PlayerUiKt.headerBar(this.video, this.title, this.showClock, this.clockText, this.onBack,
                this.modifier, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
