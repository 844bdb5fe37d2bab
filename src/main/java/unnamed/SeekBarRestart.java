/*
 * Saves the arguments of one PlayerUiKt.seekBar call and repeats that call when its scope
 * recomposes. The constructor stores them, and invoke hands them back with the composer it
 * receives wrapped in a new UiComposer and the saved changed mask with its low bit set.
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
 * Restart block of PlayerUiKt.seekBar: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class SeekBarRestart implements Function2 {
    /**
     * The state holders themselves are kept, not the numbers they held, so a rerun gets the same
     * position, duration and buffered-position states.
     */
    public final LongState position;
    public final MutableLongState duration;
    public final LongState bufferedPosition;
    public final List segments;
    /**
     * Boxed, and passed through as stored, null included.
     */
    public final Long seekPosition;
    public final Function0 onSeekStart;
    public final Function1 onSeek;
    public final Function1 onSeekPreview;
    public final Function0 onSeekEnd;
    public final Modifier modifier;
    public final int changed;

    public SeekBarRestart(LongState position, MutableLongState duration, LongState bufferedPosition, List segments, Long
            seekPosition, Function0 onSeekStart, Function1 onSeek, Function1 onSeekPreview, Function0 onSeekEnd,
            Modifier modifier, int changed) {
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
        this.segments = segments;
        this.seekPosition = seekPosition;
        this.onSeekStart = onSeekStart;
        this.onSeek = onSeek;
        this.onSeekPreview = onSeekPreview;
        this.onSeekEnd = onSeekEnd;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed value that invoke receives is ignored; the stored mask is reused, with bit 0
        // set on every rerun.
        PlayerUiKt.seekBar(this.position, this.duration, this.bufferedPosition, this.segments,
                this.seekPosition, this.onSeekStart, this.onSeek, this.onSeekPreview, this.onSeekEnd, this.modifier,
                new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
