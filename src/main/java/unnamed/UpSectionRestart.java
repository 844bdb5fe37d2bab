package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.upSection: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class UpSectionRestart implements Function2 {
    public final LongState panel;
    public final MutableLongState danmaku;
    public final List upVideos;
    public final boolean showSubtitle;
    public final String panelTitle;
    public final boolean showChapters;
    public final int changed;

    public UpSectionRestart(LongState panel, MutableLongState danmaku, List upVideos, boolean showSubtitle, String
            panelTitle, boolean showChapters, int changed) {
        this.panel = panel;
        this.danmaku = danmaku;
        this.upVideos = upVideos;
        this.showSubtitle = showSubtitle;
        this.panelTitle = panelTitle;
        this.showChapters = showChapters;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.upSection(this.panel, this.danmaku, this.upVideos, this.showSubtitle, this.panelTitle,
                this.showChapters, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
