/*
 * Stores the arguments of PlayerUiKt.progressBar (three position states, the segment list, the
 * seek flags, the modifier and the change mask) and replays them through invoke. invoke wraps the
 * raw Composer in UiComposer before the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.progressBar: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class ProgressBarRestart implements Function2 {
    /**
     * These fields are state objects, so a rerun draws from their values at that moment rather
     * than at construction.
     */
    public final LongState position;
    public final MutableLongState duration;
    public final LongState bufferedPosition;
    public final List segments;
    public final boolean seekRowActive;
    /**
     * Nullable, and passed back exactly as stored, null included.
     */
    public final Long seekPosition;
    public final Modifier modifier;
    public final int changed;

    public ProgressBarRestart(LongState position, MutableLongState duration, LongState bufferedPosition, List segments,
            boolean seekRowActive, Long seekPosition, Modifier modifier, int changed) {
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
        this.segments = segments;
        this.seekRowActive = seekRowActive;
        this.seekPosition = seekPosition;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only bit 0 of the mask changes, so 2 becomes 3; changedArg is ignored.
        PlayerUiKt.progressBar(this.position, this.duration, this.bufferedPosition, this.segments,
                this.seekRowActive, this.seekPosition, this.modifier, new UiComposer((Composer) composerArg), this.changed
                | 1);
        // Returns the Unit singleton, as Function2 requires an object.
        return Unit.INSTANCE;
    }
}
