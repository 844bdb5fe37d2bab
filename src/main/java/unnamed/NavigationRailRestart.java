/*
 * Saves every argument of PlayerUiKt.navigationRail and, on invoke, calls it again with a composer
 * that wraps the runtime's argument. These are the panel shown, the position, duration and
 * buffered-position states, the chapters, the pending seek position, the four seek callbacks, the
 * tab callback, the modifier and two flag words. The position, duration and buffered position are
 * held as state objects, not as values read at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.navigationRail: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class NavigationRailRestart implements Function2 {
    public final PanelType panelType;
    public final LongState currentPosition;
    /**
     * Unlike the two other position states, this one is mutable, and it is passed on with that
     * type.
     */
    public final MutableLongState durationMs;
    public final LongState bufferedPosition;
    public final List chapters;
    /**
     * Boxed and nullable, so a null seek position is saved and passed through unchanged.
     */
    public final Long seekPosition;
    public final Function0 onSeekStart;
    public final Function1 onSeek;
    public final Function1 onSeekPreview;
    public final Function0 onSeekEnd;
    public final Function1 onTabClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * Second change-flag word of navigationRail, which takes two of them.
     */
    public final int changed1;

    public NavigationRailRestart(PanelType panelType, LongState currentPosition, MutableLongState durationMs, LongState
            bufferedPosition, List chapters, Long seekPosition, Function0 onSeekStart, Function1 onSeek,
            Function1 onSeekPreview, Function0 onSeekEnd, Function1 onTabClick, Modifier modifier, int
            changed, int changed1) {
        this.panelType = panelType;
        this.currentPosition = currentPosition;
        this.durationMs = durationMs;
        this.bufferedPosition = bufferedPosition;
        this.chapters = chapters;
        this.seekPosition = seekPosition;
        this.onSeekStart = onSeekStart;
        this.onSeek = onSeek;
        this.onSeekPreview = onSeekPreview;
        this.onSeekEnd = onSeekEnd;
        this.onTabClick = onTabClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the first flag word gets its lowest bit set. changed1 goes through as saved, and
        // changedArg is ignored.
        PlayerUiKt.navigationRail(this.panelType, this.currentPosition, this.durationMs,
                this.bufferedPosition, this.chapters, this.seekPosition, this.onSeekStart, this.onSeek,
                this.onSeekPreview, this.onSeekEnd, this.onTabClick, this.modifier, new UiComposer((Composer)
                composerArg), this.changed | 1, this.changed1);
        return Unit.INSTANCE;
    }
}
