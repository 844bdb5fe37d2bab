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
    public final Navigator upInfo;
    public final String panelTitle;
    public final boolean showSubtitle;
    public final String statsText;
    public final Function0 listener;
    public final Modifier modifier;
    public final int changed;

    public HeaderBarRestart(Navigator upInfo, String panelTitle, boolean showSubtitle, String statsText, Function0
            listener, Modifier modifier, int changed) {
        this.upInfo = upInfo;
        this.panelTitle = panelTitle;
        this.showSubtitle = showSubtitle;
        this.statsText = statsText;
        this.listener = listener;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.headerBar(this.upInfo, this.panelTitle, this.showSubtitle, this.statsText, this.listener,
                this.modifier, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
