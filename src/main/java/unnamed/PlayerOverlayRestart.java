/*
 * Holds every argument PlayerUiKt.playerOverlay was called with (thirty-three values plus two
 * change masks) so the overlay can be run again on its own. Compose invokes the instance with a
 * raw Composer; invoke wraps it in UiComposer and calls playerOverlay with the stored values in
 * their original order. Every field is final, so each rerun replays the same panel, focus index,
 * seek values and callbacks that were stored at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.playerOverlay: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class PlayerOverlayRestart implements Function2 {
    public final PlayerVideo video;
    public final PlayInfo playInfo;
    public final PlaylistInfo season;
    /**
     * The lists and the preview-frame map are kept as references, so a rerun reads them as they
     * are then, not as they were when stored.
     */
    public final List videos;
    public final boolean videosLoading;
    public final List comments;
    public final boolean commentsLoading;
    public final String sortOrder;
    public final boolean followed;
    public final boolean followLoading;
    public final boolean showLoading;
    public final boolean previewEnabled;
    public final VideoshotData previewIndex;
    public final Map previewFrames;
    public final String qualitySuffix;
    public final boolean showUnfollowDialog;
    public final boolean unfollowConfirmFocused;
    public final PanelType panel;
    public final int focusIndex;
    /**
     * speed is a primitive copied at construction; only a new instance can carry a different
     * speed.
     */
    public final float speed;
    public final DanmakuSettings danmakuSettings;
    /**
     * duration is a state holder whose current value is read on rerun, while seekPosition and
     * seekDelta are fixed boxed values that may be null and are passed back null as well.
     */
    public final MutableLongState duration;
    public final Long seekPosition;
    public final Long seekDelta;
    /**
     * The eight callbacks are passed back as the same function objects, so their identity holds
     * across reruns.
     */
    public final Function0 onDismissPanel;
    public final Function1 onSelect;
    public final Function2 onValueChange;
    public final Function1 onEpisodeClick;
    public final Function1 onVideoClick;
    public final Function0 onSortClick;
    public final Function0 onFollowClick;
    public final Function0 onUnfollowCancel;
    public final Function0 onUnfollowConfirm;
    /**
     * Two masks, in the form playerOverlay takes them; invoke modifies only the first.
     */
    public final int changed;
    public final int changed1;

    public PlayerOverlayRestart(PlayerVideo video, PlayInfo playInfo, PlaylistInfo season, List videos, boolean videosLoading,
            List comments, boolean commentsLoading, String sortOrder, boolean followed, boolean followLoading, boolean
            showLoading, boolean previewEnabled, VideoshotData previewIndex, Map previewFrames, String qualitySuffix,
            boolean showUnfollowDialog, boolean unfollowConfirmFocused, PanelType panel, int focusIndex, float speed,
            DanmakuSettings danmakuSettings, MutableLongState duration, Long seekPosition, Long seekDelta, Function0
            onDismissPanel, Function1 onSelect, Function2 onValueChange, Function1 onEpisodeClick, Function1
            onVideoClick, Function0 onSortClick, Function0 onFollowClick, Function0 onUnfollowCancel, Function0
            onUnfollowConfirm, int changed, int changed1) {
        this.video = video;
        this.playInfo = playInfo;
        this.season = season;
        this.videos = videos;
        this.videosLoading = videosLoading;
        this.comments = comments;
        this.commentsLoading = commentsLoading;
        this.sortOrder = sortOrder;
        this.followed = followed;
        this.followLoading = followLoading;
        this.showLoading = showLoading;
        this.previewEnabled = previewEnabled;
        this.previewIndex = previewIndex;
        this.previewFrames = previewFrames;
        this.qualitySuffix = qualitySuffix;
        this.showUnfollowDialog = showUnfollowDialog;
        this.unfollowConfirmFocused = unfollowConfirmFocused;
        this.panel = panel;
        this.focusIndex = focusIndex;
        this.speed = speed;
        this.danmakuSettings = danmakuSettings;
        this.duration = duration;
        this.seekPosition = seekPosition;
        this.seekDelta = seekDelta;
        this.onDismissPanel = onDismissPanel;
        this.onSelect = onSelect;
        this.onValueChange = onValueChange;
        this.onEpisodeClick = onEpisodeClick;
        this.onVideoClick = onVideoClick;
        this.onSortClick = onSortClick;
        this.onFollowClick = onFollowClick;
        this.onUnfollowCancel = onUnfollowCancel;
        this.onUnfollowConfirm = onUnfollowConfirm;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Rebuilds the original call. Bit 0 is ORed into the first mask (0x10 becomes 0x11), the
        // second mask goes through as stored, and the changedArg that Compose supplies is ignored.
        PlayerUiKt.playerOverlay(this.video, this.playInfo, this.season, this.videos, this.videosLoading,
                this.comments, this.commentsLoading, this.sortOrder, this.followed, this.followLoading,
                this.showLoading, this.previewEnabled, this.previewIndex, this.previewFrames, this.qualitySuffix,
                this.showUnfollowDialog, this.unfollowConfirmFocused, this.panel, this.focusIndex, this.speed,
                this.danmakuSettings, this.duration, this.seekPosition, this.seekDelta, this.onDismissPanel,
                this.onSelect, this.onValueChange, this.onEpisodeClick, this.onVideoClick, this.onSortClick,
                this.onFollowClick, this.onUnfollowCancel, this.onUnfollowConfirm, new UiComposer((Composer)
                composerArg), this.changed | 1, this.changed1);
        // Returns the Unit singleton, the result every Function2 body here produces.
        return Unit.INSTANCE;
    }
}
