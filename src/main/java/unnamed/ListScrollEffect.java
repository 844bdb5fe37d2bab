package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Scroll effect of the comment list (kind 0) and the episode list (kind 1): brings the item at
 * focusIndex into view as VideoListScrollEffect does, with no offset.
 */
public final class ListScrollEffect implements Function2 {
    public final int focusIndex;
    public final int kind;
    public final AppSettings settings;
    public final Continuation continuation;
    public final LazyListState listState;
    public final List list;

    public ListScrollEffect(int focusIndex, int kind, AppSettings settings, Continuation continuation, LazyListState listState,
            List list) {
        this.focusIndex = focusIndex;
        this.kind = kind;
        this.settings = settings;
        this.continuation = continuation;
        this.listState = listState;
        this.list = list;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return VideoListScrollEffect.scrollIntoView(this.listState, this.focusIndex, this.list.size(), 0, this.settings.p,
                (Continuation) continuation);
    }
}
