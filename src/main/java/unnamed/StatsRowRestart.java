package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.statsRow: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class StatsRowRestart implements Function2 {
    public final Navigator upInfo;
    public final PlayInfo panel;
    public final VideoDetail danmaku;
    public final String panelTitle;
    public final String statsText;
    public final int changed;

    public StatsRowRestart(Navigator upInfo, PlayInfo panel, VideoDetail danmaku, String panelTitle, String statsText, int
            changed) {
        this.upInfo = upInfo;
        this.panel = panel;
        this.danmaku = danmaku;
        this.panelTitle = panelTitle;
        this.statsText = statsText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.statsRow(this.upInfo, this.panel, this.danmaku, this.panelTitle, this.statsText, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
