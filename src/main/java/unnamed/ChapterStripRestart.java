package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.chapterStrip: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class ChapterStripRestart implements Function2 {
    public final LongState position;
    public final MutableLongState duration;
    public final List segments;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public ChapterStripRestart(LongState position, MutableLongState duration, List segments, Modifier modifier, int changed,
            int kind) {
        this.position = position;
        this.duration = duration;
        this.segments = segments;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.chapterStrip(this.position, this.duration, this.segments, this.modifier, new
                UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
