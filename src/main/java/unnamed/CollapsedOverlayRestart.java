/*
 * Stores collapsedOverlay's arguments and its changed mask so that invoke can call
 * collapsedOverlay again with them when the scope must recompose. The changedArg handed to invoke
 * is ignored, and the saved mask is used in its place.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.collapsedOverlay: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class CollapsedOverlayRestart implements Function2 {
    /**
     * Position and duration are kept as state holders rather than numbers, so a rerun reads their
     * values as they are at that moment, not as they were when this block was stored.
     */
    public final LongState position;
    public final MutableLongState duration;
    public final List segments;
    public final boolean showClock;
    public final String clockText;
    public final boolean showChapters;
    public final int changed;

    public CollapsedOverlayRestart(LongState position, MutableLongState duration, List segments, boolean showClock, String
            clockText, boolean showChapters, int changed) {
        this.position = position;
        this.duration = duration;
        this.segments = segments;
        this.showClock = showClock;
        this.clockText = clockText;
        this.showChapters = showChapters;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // ORing 1 into the saved mask sets its lowest bit, the force flag, so collapsedOverlay
        // runs its body again instead of skipping on arguments that compare equal.
        PlayerUiKt.collapsedOverlay(this.position, this.duration, this.segments, this.showClock, this.clockText,
                this.showChapters, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
