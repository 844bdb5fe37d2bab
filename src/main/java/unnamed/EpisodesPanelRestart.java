/*
 * Saves episodesPanel's arguments and changed mask so that invoke can call episodesPanel again
 * with them. The changedArg that invoke receives is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.episodesPanel: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class EpisodesPanelRestart implements Function2 {
    public final List episodes;
    /**
     * currentId and focusIndex are the values at capture, so a rerun from this block marks the
     * same episode as current and focused.
     */
    public final long currentId;
    public final int focusIndex;
    public final Function1 onEpisodeClick;
    public final Modifier modifier;
    public final int changed;

    public EpisodesPanelRestart(List episodes, long currentId, int focusIndex, Function1 onEpisodeClick, Modifier modifier, int
            changed) {
        this.episodes = episodes;
        this.currentId = currentId;
        this.focusIndex = focusIndex;
        this.onEpisodeClick = onEpisodeClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The lowest bit of the mask is set to force the body to rerun instead of skipping on
        // equal arguments.
        PlayerUiKt.episodesPanel(this.episodes, this.currentId, this.focusIndex, this.onEpisodeClick,
                this.modifier, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
