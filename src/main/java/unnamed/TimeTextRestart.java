/*
 * Keeps the arguments of one of two time-text composables. When Compose calls it back with a
 * Composer, it wraps that Composer in a UiComposer and reruns the call that kind picks, ignoring
 * the mask Compose passes in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of positionText (kind 1), timeDisplay (kind 0): reruns it with the saved arguments
 * when its scope recomposes.
 */
public final class TimeTextRestart implements Function2 {
    public final LongState position;
    public final MutableLongState duration;
    public final Long seekPosition;
    public final int changed;
    /**
     * Picks the composable to rerun: 1 is positionText and 0 is timeDisplay; with any other value
     * invoke draws nothing and just returns Unit.
     */
    public final int kind;

    public TimeTextRestart(LongState position, MutableLongState duration, Long seekPosition, int changed, int kind) {
        this.position = position;
        this.duration = duration;
        this.seekPosition = seekPosition;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 1:
                // The saved mask gets its lowest bit set so the rerun counts as forced instead of
                // being skipped as unchanged.
                PlayerUiKt.positionText(this.position, this.duration, this.seekPosition, new
                        UiComposer((Composer) composerArg), this.changed | 1);
                break;
            case 0:
                PlayerUiKt.timeDisplay(this.position, this.duration, this.seekPosition, new
                        UiComposer((Composer) composerArg), this.changed | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
