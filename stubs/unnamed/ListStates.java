// Adapter for rememberLazyListState (compose foundation) called by the compiled-form Java UI with its UiComposer.
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;

public final class ListStates {
    private ListStates() {
    }

    /** rememberLazyListState(firstVisibleItemIndex); defaultsMask as the compiled $default call. */
    public static LazyListState rememberLazyListState(int firstVisibleItemIndex, UiComposer composer, int defaultsMask) {
        return LazyListStateKt.rememberLazyListState((defaultsMask & 1) != 0 ? 0 : firstVisibleItemIndex, 0,
                composer.composer, 0, defaultsMask | 2);
    }
}
