/*
 * Keeps the image, tile, modifier and mask that PlayerUiKt.previewFrameImage received. It reruns
 * that function with them when Compose invokes the block, wrapping the Composer in UiComposer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of PlayerUiKt.previewFrameImage: reruns it with the saved arguments when its scope
 * recomposes.
 */
public final class PreviewFrameImageRestart implements Function2 {
    public final ImageBitmap image;
    public final VideoshotTile frame;
    public final Modifier modifier;
    public final int changed;

    public PreviewFrameImageRestart(ImageBitmap image, VideoshotTile frame, Modifier modifier, int changed) {
        this.image = image;
        this.frame = frame;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is ORed into the stored mask, so 4 goes in as 5; the second argument Compose
        // passes is unused.
        PlayerUiKt.previewFrameImage(this.image, this.frame, this.modifier, new UiComposer((Composer)
                composerArg), this.changed | 1);
        return Unit.INSTANCE;
    }
}
