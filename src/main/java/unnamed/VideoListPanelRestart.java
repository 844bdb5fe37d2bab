/*
 * Saves every argument of a videoListPanel call, including both change masks and the defaults
 * mask. It replays that call when Compose invokes this block with a Composer, which it wraps in a
 * new UiComposer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.videoListPanel: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class VideoListPanelRestart implements Function2 {
    public final int titleRes;
    public final PlayerVideo video;
    public final List videos;
    public final boolean loading;
    public final int focusIndex;
    public final boolean showUpHeader;
    public final String sortOrder;
    public final boolean followed;
    public final boolean followLoading;
    public final Function1 onVideoClick;
    public final Function0 onSortClick;
    public final Function0 onFollowClick;
    public final Modifier modifier;
    /**
     * Only this first mask gets its lowest bit set on the rerun to force it; changed1 and defaults
     * go through exactly as saved.
     */
    public final int changed;
    public final int changed1;
    /**
     * Its bits mark which parameters took their default values at the first call, so the rerun
     * applies the same defaults again.
     */
    public final int defaults;

    public VideoListPanelRestart(int titleRes, PlayerVideo video, List videos, boolean loading, int focusIndex, boolean
            showUpHeader, String sortOrder, boolean followed, boolean followLoading, Function1 onVideoClick, Function0
            onSortClick, Function0 onFollowClick, Modifier modifier, int changed, int changed1, int defaults) {
        this.titleRes = titleRes;
        this.video = video;
        this.videos = videos;
        this.loading = loading;
        this.focusIndex = focusIndex;
        this.showUpHeader = showUpHeader;
        this.sortOrder = sortOrder;
        this.followed = followed;
        this.followLoading = followLoading;
        this.onVideoClick = onVideoClick;
        this.onSortClick = onSortClick;
        this.onFollowClick = onFollowClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changedArg Compose passes to invoke is not read; only the saved masks reach
        // videoListPanel.
        PlayerUiKt.videoListPanel(this.titleRes, this.video, this.videos, this.loading, this.focusIndex,
                this.showUpHeader, this.sortOrder, this.followed, this.followLoading, this.onVideoClick,
                this.onSortClick, this.onFollowClick, this.modifier, new UiComposer((Composer) composerArg),
                this.changed | 1, this.changed1, this.defaults);
        return Unit.INSTANCE;
    }
}
