/*
 * Saves the video, play info, danmaku settings and the two display strings of a
 * PlayerUiKt.statsRow call, and reruns statsRow with them, wrapping the runtime Composer in a new
 * UiComposer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.statsRow: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class StatsRowRestart implements Function2 {
    public final PlayerVideo video;
    public final PlayInfo playInfo;
    public final DanmakuSettings danmakuSettings;
    public final String onlineCount;
    public final String qualitySuffix;
    /**
     * Single mask; statsRow is given no second mask or default bits.
     */
    public final int changed;

    public StatsRowRestart(PlayerVideo video, PlayInfo playInfo, DanmakuSettings danmakuSettings, String onlineCount, String qualitySuffix, int
            changed) {
        this.video = video;
        this.playInfo = playInfo;
        this.danmakuSettings = danmakuSettings;
        this.onlineCount = onlineCount;
        this.qualitySuffix = qualitySuffix;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is ignored; the saved changed goes back with its lowest bit set, so 2 becomes
        // 3.
        PlayerUiKt.statsRow(this.video, this.playInfo, this.danmakuSettings, this.onlineCount, this.qualitySuffix, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
