/*
 * Holds the eighteen arguments of controlsOverlay plus its two changed masks, and replays them in
 * invoke with a new UiComposer over the composer it receives. The changedArg passed to invoke is
 * never read, since the stored masks stand in for it. Callbacks are kept as the same function
 * objects, so a rerun calls the handlers that were current when this block was created, and the
 * same holds for video, playInfo and panel.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.controlsOverlay: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class ControlsOverlayRestart implements Function2 {
    public final PlayerVideo video;
    public final PlayInfo playInfo;
    public final boolean expanded;
    public final PanelType panel;
    /**
     * The three playback values are state holders, so a rerun reads their current values rather
     * than the ones at capture.
     */
    public final LongState position;
    public final MutableLongState duration;
    public final LongState bufferedPosition;
    public final List segments;
    public final Long seekPosition;
    public final boolean showClock;
    public final String clockText;
    public final Function0 onBack;
    public final Function0 onSeekStart;
    public final Function1 onSeek;
    public final Function1 onSeekPreview;
    public final Function0 onSeekEnd;
    public final Function1 onTabClick;
    public final Modifier modifier;
    /**
     * The flag bits of eighteen arguments are split over two ints, which go back to
     * controlsOverlay in the same order.
     */
    public final int changed;
    public final int changed1;
    public final int kind;

    public ControlsOverlayRestart(PlayerVideo video, PlayInfo playInfo, boolean expanded, PanelType panel, LongState position,
            MutableLongState duration, LongState bufferedPosition, List segments, Long seekPosition, boolean
            showClock, String clockText, Function0 onBack, Function0 onSeekStart, Function1 onSeek, Function1
            onSeekPreview, Function0 onSeekEnd, Function1 onTabClick, Modifier modifier, int changed, int changed1,
            int kind) {
        this.video = video;
        this.playInfo = playInfo;
        this.expanded = expanded;
        this.panel = panel;
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
        this.segments = segments;
        this.seekPosition = seekPosition;
        this.showClock = showClock;
        this.clockText = clockText;
        this.onBack = onBack;
        this.onSeekStart = onSeekStart;
        this.onSeek = onSeek;
        this.onSeekPreview = onSeekPreview;
        this.onSeekEnd = onSeekEnd;
        this.onTabClick = onTabClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the first mask gets its lowest bit set, since that bit is the force flag; changed1
        // goes back exactly as it was stored.
        PlayerUiKt.controlsOverlay(this.video, this.playInfo, this.expanded, this.panel, this.position,
                this.duration, this.bufferedPosition, this.segments, this.seekPosition, this.showClock,
                this.clockText, this.onBack, this.onSeekStart, this.onSeek, this.onSeekPreview, this.onSeekEnd,
                this.onTabClick, this.modifier, new UiComposer((Composer) composerArg), this.changed | 1,
                this.changed1);
        return Unit.INSTANCE;
    }
}
