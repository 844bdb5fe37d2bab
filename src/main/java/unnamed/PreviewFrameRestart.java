package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ImageBitmap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.previewFrame: reruns it with the saved arguments when its scope
 * recomposes. The kind tells which exit of the function stored it; both rerun it alike.
 */
public final class PreviewFrameRestart implements Function2 {
    public final int changed;
    public final ImageBitmap image;
    public final VideoshotTile frame;
    public final int kind;

    public PreviewFrameRestart(int changed, int kind, ImageBitmap image, VideoshotTile frame) {
        this.changed = changed;
        this.kind = kind;
        this.image = image;
        this.frame = frame;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        PlayerUiKt.previewFrame(this.image, this.frame, new UiComposer((Composer) composerArg), this.changed |
                1);
        return Unit.INSTANCE;
    }
}
