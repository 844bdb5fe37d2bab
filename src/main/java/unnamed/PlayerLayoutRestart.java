/*
 * Captures the sixteen arguments and the two change masks of PlayerUiKt.playerLayout, then replays
 * them as a Function2 that takes a composer and an unused int. When Compose calls invoke, it wraps
 * the raw Composer in UiComposer and runs the layout again with the same values in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.playerLayout: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class PlayerLayoutRestart implements Function2 {
    public final PlayerVideo video;
    public final PlayInfo playInfo;
    public final String onlineCount;
    public final String qualitySuffix;
    public final boolean expanded;
    public final MenuTab tab;
    public final boolean seekRowActive;
    public final DanmakuSettings danmakuSettings;
    /**
     * The three position fields hold state objects, not values read from them, so a rerun sees
     * whatever those states hold at that moment.
     */
    public final LongState currentPosition;
    public final MutableLongState durationMs;
    public final LongState bufferedPosition;
    public final List chapters;
    public final Long seekPosition;
    public final boolean showClock;
    public final String clockText;
    public final boolean showChapters;
    public final int changed;
    public final int changed1;

    public PlayerLayoutRestart(PlayerVideo video, PlayInfo playInfo, String onlineCount, String qualitySuffix, boolean expanded,
            MenuTab tab, boolean seekRowActive, DanmakuSettings danmakuSettings, LongState currentPosition, MutableLongState
            durationMs, LongState bufferedPosition, List chapters, Long seekPosition, boolean showClock, String
            clockText, boolean showChapters, int changed, int changed1) {
        this.video = video;
        this.playInfo = playInfo;
        this.onlineCount = onlineCount;
        this.qualitySuffix = qualitySuffix;
        this.expanded = expanded;
        this.tab = tab;
        this.seekRowActive = seekRowActive;
        this.danmakuSettings = danmakuSettings;
        this.currentPosition = currentPosition;
        this.durationMs = durationMs;
        this.bufferedPosition = bufferedPosition;
        this.chapters = chapters;
        this.seekPosition = seekPosition;
        this.showClock = showClock;
        this.clockText = clockText;
        this.showChapters = showChapters;
        // Both masks are kept exactly as given; invoke alters only the first.
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is ORed into the first mask, so 6 becomes 7 and 7 stays 7, and the rerun carries
        // that flag. changedArg is never read, and changed1 passes through untouched.
        PlayerUiKt.playerLayout(this.video, this.playInfo, this.onlineCount, this.qualitySuffix, this.expanded,
                this.tab, this.seekRowActive, this.danmakuSettings, this.currentPosition, this.durationMs,
                this.bufferedPosition, this.chapters, this.seekPosition, this.showClock, this.clockText,
                this.showChapters, new UiComposer((Composer) composerArg), this.changed | 1, this.changed1);
        // Function2 must return an object, so the Unit singleton is returned as the result.
        return Unit.INSTANCE;
    }
}
