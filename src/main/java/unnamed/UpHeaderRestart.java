/*
 * Replays upHeader with its saved video, sort order, follow state, focus index and click callbacks
 * each time Compose invokes this block with a Composer. It wraps that Composer in a new UiComposer
 * first.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.upHeader: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class UpHeaderRestart implements Function2 {
    public final PlayerVideo video;
    public final String sortOrder;
    public final boolean followed;
    public final boolean followLoading;
    /**
     * Passed on unchanged at every rerun, together with the two click callbacks, just as the first
     * call gave them.
     */
    public final int focusIndex;
    public final Function0 onSortClick;
    public final Function0 onFollowClick;
    public final int changed;

    public UpHeaderRestart(PlayerVideo video, String sortOrder, boolean followed, boolean followLoading, int focusIndex,
            Function0 onSortClick, Function0 onFollowClick, int changed) {
        this.video = video;
        this.sortOrder = sortOrder;
        this.followed = followed;
        this.followLoading = followLoading;
        this.focusIndex = focusIndex;
        this.onSortClick = onSortClick;
        this.onFollowClick = onFollowClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The saved mask goes in with its lowest bit set, which forces the rerun; invoke never
        // reads the mask Compose passes to it.
        PlayerUiKt.upHeader(this.video, this.sortOrder, this.followed, this.followLoading, this.focusIndex,
                this.onSortClick, this.onFollowClick, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
