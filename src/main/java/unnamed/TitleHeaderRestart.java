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
    public final Navigator video;
    public final String title;
    public final boolean showSubtitle;
    public final String subtitle;
    public final Modifier modifier;
    public final int changed;

    public TitleHeaderRestart(Navigator video, String title, boolean showSubtitle, String subtitle, Modifier modifier, int
            changed) {
        this.video = video;
        this.title = title;
        this.showSubtitle = showSubtitle;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.titleHeader(this.video, this.title, this.showSubtitle, this.subtitle, this.modifier, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
