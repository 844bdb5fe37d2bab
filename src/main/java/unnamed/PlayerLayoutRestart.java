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
    public final Navigator upInfo;
    public final PlayInfo panel;
    public final String panelTitle;
    public final String statsText;
    public final boolean expanded;
    public final ContentType tab;
    public final boolean compactPlayer;
    public final VideoDetail danmaku;
    public final LongState currentPosition;
    public final MutableLongState durationMs;
    public final LongState bufferedPosition;
    public final List chapters;
    public final Long seekPosition;
    public final boolean showSubtitle;
    public final String upName;
    public final boolean showChapters;
    public final int changed;
    public final int changed1;

    public PlayerLayoutRestart(Navigator upInfo, PlayInfo panel, String panelTitle, String statsText, boolean expanded,
            ContentType tab, boolean compactPlayer, VideoDetail danmaku, LongState currentPosition, MutableLongState
            durationMs, LongState bufferedPosition, List chapters, Long seekPosition, boolean showSubtitle, String
            upName, boolean showChapters, int changed, int changed1) {
        this.upInfo = upInfo;
        this.panel = panel;
        this.panelTitle = panelTitle;
        this.statsText = statsText;
        this.expanded = expanded;
        this.tab = tab;
        this.compactPlayer = compactPlayer;
        this.danmaku = danmaku;
        this.currentPosition = currentPosition;
        this.durationMs = durationMs;
        this.bufferedPosition = bufferedPosition;
        this.chapters = chapters;
        this.seekPosition = seekPosition;
        this.showSubtitle = showSubtitle;
        this.upName = upName;
        this.showChapters = showChapters;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.playerLayout(this.upInfo, this.panel, this.panelTitle, this.statsText, this.expanded,
                this.tab, this.compactPlayer, this.danmaku, this.currentPosition, this.durationMs,
                this.bufferedPosition, this.chapters, this.seekPosition, this.showSubtitle, this.upName,
                this.showChapters, new UiComposer((Composer) composerArg), this.changed | 1, this.changed1);
        return Unit.INSTANCE;
    }
}
