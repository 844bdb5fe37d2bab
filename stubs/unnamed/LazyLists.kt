// Adapter for LazyColumn (compose foundation) as the compiled-form Java UI calls it: modifier and
// state first, the pruned slots (contentPadding, reverseLayout, arrangement, alignment, fling,
// scroll, overscroll) passed as null/false and left to LazyColumn's defaults, then the compiled
// content lambda (LazyListScope.() -> Unit) and the UiComposer.
package unnamed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier

object LazyLists {
    @JvmStatic
    fun column(
        modifier: Modifier?, state: LazyListState?, slot2: Any?, slot3: Any?, slot4: Any?, slot5: Any?,
        slot6: Boolean, slot7: Any?, content: Function1<LazyListScope, Unit>, composer: UiComposer, changed: Int,
        defaultsMask: Int,
    ) {
        composer.emit {
            LazyColumn(
                modifier = modifier ?: Modifier,
                state = state ?: rememberLazyListState(),
                content = content,
            )
        }
    }
}
