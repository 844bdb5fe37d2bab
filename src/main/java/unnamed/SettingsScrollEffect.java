/*
 * Suspending block that scrolls a lazy list so the row at focusIndex, out of itemCount rows, comes
 * into view, by handing its saved fields to VideoListScrollEffect.scrollIntoView.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Scroll effect of the settings panel: brings the row at focusIndex of itemCount into view. */
public final class SettingsScrollEffect implements Function2 {
    public final int itemCount;
    public final int focusIndex;
    public final AppSettings settings;
    public final LazyListState listState;
    public final Continuation continuation;

    public SettingsScrollEffect(int itemCount, int focusIndex, AppSettings settings, LazyListState listState, Continuation continuation) {
        this.itemCount = itemCount;
        this.focusIndex = focusIndex;
        this.settings = settings;
        this.listState = listState;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is not read, and the continuation passed to invoke, not the stored
        // field, goes into the call; scrollIntoView's result is returned as it is.
        return VideoListScrollEffect.scrollIntoView(this.listState, this.focusIndex, this.itemCount, 0, this.settings.p,
                (Continuation) continuation);
    }
}
