package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.seekPreview: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class SeekPreviewRestart implements Function2 {
    public final long positionMs;
    public final long durationMs;
    public final Long deltaMs;
    public final VideoshotData previewIndex;
    public final Map previewFrames;
    public final Modifier modifier;
    public final int changed;
    public final int kind;

    public SeekPreviewRestart(long positionMs, long durationMs, Long deltaMs, VideoshotData previewIndex, Map previewFrames,
            Modifier modifier, int changed, int kind) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.deltaMs = deltaMs;
        this.previewIndex = previewIndex;
        this.previewFrames = previewFrames;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.seekPreview(this.positionMs, this.durationMs, this.deltaMs, this.previewIndex,
                this.previewFrames, this.modifier, new UiComposer((Composer) composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
