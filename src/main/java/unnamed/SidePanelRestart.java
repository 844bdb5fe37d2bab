/*
 * Keeps every argument of a PlayerUiKt.sidePanel call so the panel can be drawn again. invoke
 * wraps the runtime Composer in a fresh UiComposer and calls sidePanel with the same thirteen
 * values and both masks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.sidePanel: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class SidePanelRestart implements Function2 {
    public final PlayerVideo video;
    public final PlayInfo playInfo;
    public final MenuTab tab;
    public final boolean seekRowActive;
    /**
     * Position and duration are kept as state objects, not numbers, so the same holders are handed
     * on at every rerun.
     */
    public final LongState currentPosition;
    public final MutableLongState durationMs;
    public final LongState bufferedPosition;
    public final List chapters;
    /**
     * Boxed Long, so it can hold null; it is passed on unchanged.
     */
    public final Long seekPosition;
    public final DanmakuSettings danmakuSettings;
    public final String onlineCount;
    public final String qualitySuffix;
    public final Modifier modifier;
    public final int changed;
    /**
     * Second mask, passed on exactly as saved; only changed gets its lowest bit set.
     */
    public final int changed1;

    public SidePanelRestart(PlayerVideo video, PlayInfo playInfo, MenuTab tab, boolean seekRowActive, LongState
            currentPosition, MutableLongState durationMs, LongState bufferedPosition, List chapters, Long
            seekPosition, DanmakuSettings danmakuSettings, String onlineCount, String qualitySuffix, Modifier modifier, int changed,
            int changed1) {
        this.video = video;
        this.playInfo = playInfo;
        this.tab = tab;
        this.seekRowActive = seekRowActive;
        this.currentPosition = currentPosition;
        this.durationMs = durationMs;
        this.bufferedPosition = bufferedPosition;
        this.chapters = chapters;
        this.seekPosition = seekPosition;
        this.danmakuSettings = danmakuSettings;
        this.onlineCount = onlineCount;
        this.qualitySuffix = qualitySuffix;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.sidePanel(this.video, this.playInfo, this.tab, this.seekRowActive, this.currentPosition,
                this.durationMs, this.bufferedPosition, this.chapters, this.seekPosition, this.danmakuSettings,
                this.onlineCount, this.qualitySuffix, this.modifier, new UiComposer((Composer) composerArg), this.changed |
                1, this.changed1);
        return Unit.INSTANCE;
    }
}
