/*
 * Builds the rows of the video list in two steps. The one-argument invoke adds one lazy item per
 * video, and each item's content calls back into the four-argument invoke with its index. That
 * call uses the change mask to decide whether to redraw, remembers a click action for each card
 * and draws the card with videoInfoCard.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Content of the video list: one videoInfoCard per video. With the uploader header the two chips
 * take focusIndex 0 and 1, so the card at index i is focused at focusIndex i + 2; the author is
 * left out of the card there, since the header names the uploader. A click hands the card to
 * onVideoClick.
 */
public final class VideoListContent implements Function1, Function4 {
    public final List videos;
    public final boolean showUpHeader;
    public final int focusIndex;
    public final Function1 onVideoClick;

    public VideoListContent(List videos, boolean showUpHeader, int focusIndex, Function1 onVideoClick) {
        this.videos = videos;
        this.showUpHeader = showUpHeader;
        this.focusIndex = focusIndex;
        this.onVideoClick = onVideoClick;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        // Every item gets a null key and a null content type, so items are told apart only by
        // position; the content lambda has a fixed key and wraps this object's four-argument
        // invoke.
        scope.items(this.videos.size(), null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1544126433, true, (Function4) this::invoke));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int index = ((Number) indexArg).intValue();
        UiComposer composer = new UiComposer((Composer) composerArg);
        int changed = ((Number) changedArg).intValue();
        int dirty = changed;
        // When the caller's mask says nothing about the index (bits 16 and 32 both clear), the
        // composer compares the index itself and sets 32 if it changed, or 16 if not.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty has bits 16 and 128 set and bit 1 clear. For
        // example, changed 0 with an unchanged index gives dirty 16, and 16 & 145 is 16, not 144,
        // so the card is drawn.
        if (composer.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            VideoCard video = (VideoCard) this.videos.get(index);
            int itemFocus = this.showUpHeader ? index + 2 : index;
            Function1 handler = this.onVideoClick;
            Function0 onClick = null;
            composer.startReplaceGroup(handler == null ? -1544011204 : -1544011203);
            if (handler != null) {
                // The cached ValueClickAction (kind 15) is rebuilt only when the handler or the
                // card changes, or when the slot is still empty; otherwise the card keeps the same
                // click object.
                boolean invalid = composer.changed(handler) | composer.changed(video);
                Object cached = composer.rememberedValue();
                if (invalid || cached == Composer.Companion.getEmpty()) {
                    cached = new ValueClickAction(15, handler, video);
                    composer.updateRememberedValue(cached);
                }
                onClick = (Function0) cached;
            }
            composer.endGroup(false);
            PlayerUiKt.videoInfoCard(video, itemFocus == this.focusIndex, !this.showUpHeader, onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
