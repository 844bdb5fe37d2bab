package unnamed

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Scrolls a lazy list so a row of a card grid, or any of its items, shows. */
object ListScrollHelper {
    /**
     * Brings the row of grid item [index] ([columns] to a row, [rowCount] rows, the first at list
     * index [firstRow]) into view, as a compiled suspend call: the result is COROUTINE_SUSPENDED or
     * Unit, [continuation] is resumed when it suspended.
     */
    @JvmStatic
    fun scrollToItem(
        state: LazyListState, index: Int, columns: Int, firstRow: Int, rowCount: Int, ratio: Float, gapPx: Int,
        animate: Boolean, continuation: Continuation<*>,
    ): Any? {
        val row = (index / columns.coerceAtLeast(1)).coerceAtMost(rowCount - 1).coerceAtLeast(0)
        val block: suspend () -> Unit = { bringIntoView(state, firstRow + row, ratio, gapPx, animate) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /**
     * Brings list item [listIndex] into view. An item already shown whole stays where it is; else
     * it is scrolled to [ratio] of the free height (0 the top, 1 the bottom), at least [gapPx] from
     * the top.
     */
    suspend fun bringIntoView(state: LazyListState, listIndex: Int, ratio: Float, gapPx: Int, animate: Boolean) {
        val info = state.layoutInfo
        val shown = info.visibleItemsInfo.firstOrNull { it.index == listIndex }
        if (shown != null && shown.offset >= info.viewportStartOffset && shown.offset + shown.size <= info.viewportEndOffset) return
        if (animate) state.animateScrollToItem(listIndex) else state.scrollToItem(listIndex)
        val placed = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == listIndex } ?: return
        val viewport = state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset
        val top = maxOf(gapPx.toFloat(), ratio * (viewport - placed.size))
        if (top > 0f) {
            if (animate) state.animateScrollBy(-top) else state.scrollBy(-top)
        }
    }
}
