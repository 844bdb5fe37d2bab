package unnamed;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Scroll effect of the video list: brings the item at listFocusIndex into view, scrollOffset
 * pixels below the top, when it is not fully shown. A negative index (a header chip focused) or
 * an empty list scrolls nothing. The scroll is animated when the settings allow effects (p).
 */
public final class VideoListScrollEffect implements Function2 {
    public final int listFocusIndex;
    public final int scrollOffset;
    public final AppSettings settings;
    public final Continuation continuation;
    public final LazyListState listState;
    public final List videos;

    public VideoListScrollEffect(int listFocusIndex, int scrollOffset, AppSettings settings, Continuation continuation,
            LazyListState listState, List videos) {
        this.listFocusIndex = listFocusIndex;
        this.scrollOffset = scrollOffset;
        this.settings = settings;
        this.continuation = continuation;
        this.listState = listState;
        this.videos = videos;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return scrollIntoView(this.listState, this.listFocusIndex, this.videos.size(), this.scrollOffset, this.settings.p,
                (Continuation) continuation);
    }

    /** Scrolls index of a count-item list into view unless it is fully shown already. */
    static Object scrollIntoView(LazyListState listState, int index, int count, int offset, boolean animate,
            Continuation continuation) {
        if (index < 0 || index >= count) {
            return Unit.INSTANCE;
        }
        int viewportEnd = listState.getLayoutInfo().getViewportEndOffset();
        for (LazyListItemInfo item : listState.getLayoutInfo().getVisibleItemsInfo()) {
            if (item.getIndex() == index && item.getOffset() >= 0 && item.getOffset() + item.getSize() <= viewportEnd) {
                return Unit.INSTANCE;
            }
        }
        if (animate) {
            return listState.animateScrollToItem(index, -offset, continuation);
        }
        return listState.scrollToItem(index, -offset, continuation);
    }
}
