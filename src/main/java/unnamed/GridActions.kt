package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The D-pad handler of one card of a grid (ItemRowContent's key handler). A move to another card
 * tells [onSelect] (index, card), scrolls its row into view (RowScrollJob) and then focuses it.
 * Left of the first column runs [onExitLeft], up from the first row [onTopEdge], down from the
 * last row [onBottomEdge]; right of the last card of a row is left to the focus system (the next
 * pane). Keys other than the four directions are not handled.
 */
class GridKeyHandler(
    private val onExitLeft: Function0<*>,
    private val itemIndex: Int,
    private val items: List<*>,
    private val onTopEdge: Function0<*>,
    private val onBottomEdge: Function0<*>,
    private val onSelect: Function2<Any?, Any?, *>,
    private val requesters: List<*>,
    private val scope: CoroutineScope,
    private val pending: MutableState<Boolean>,
    private val lastIndex: MutableIntState,
    private val active: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") settings: AppSettings,
    private val listState: LazyListState,
    private val columns: Int,
    private val rows: Int,
    private val firstRow: Int,
    private val scrollGapPx: Int,
    private val ratio: Float,
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        val last = items.size - 1
        val column = itemIndex % columns
        val target = when (event.key) {
            Key.DirectionLeft -> if (column == 0) return edge(onExitLeft) else itemIndex - 1
            Key.DirectionRight -> if (column == columns - 1 || itemIndex == last) return false else itemIndex + 1
            Key.DirectionUp -> if (itemIndex < columns) return edge(onTopEdge) else itemIndex - columns
            // Down from a row above a shorter last row lands on the last card.
            Key.DirectionDown -> if (itemIndex / columns >= last / columns) return edge(onBottomEdge)
            else minOf(itemIndex + columns, last)
            else -> return false
        }
        lastIndex.intValue = itemIndex
        active.value = true
        onSelect.invoke(target, items[target])
        pending.value = true
        scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                RowScrollJob(scrollGapPx, listState, target, columns, firstRow, rows, ratio, null).invoke(this, continuation)
            }
            pending.value = false
            (requesters[target] as FocusRequester).requestFocus()
        }
        return true
    }

    private fun edge(action: Function0<*>): Boolean {
        action.invoke()
        return true
    }
}

/** A card's click (ItemRowContent): tells [onSelect] (index, card), then opens the card with [onOpen]. */
class GridClickAction(
    private val itemIndex: Int,
    private val onOpen: Function1<Any?, *>,
    private val item: Any?,
    @Suppress("UNUSED_PARAMETER") items: List<*>,
    private val onSelect: Function2<Any?, Any?, *>,
) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(itemIndex, item)
        onOpen.invoke(item)
    }
}

/** A card's long press (ItemRowContent): the card becomes the focused one, then [onLongPress] runs. */
class GridLongPressAction(
    private val itemIndex: Int,
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") settings: AppSettings,
    private val onLongPress: Function0<*>,
    private val focusIndex: MutableIntState,
    private val onSelect: Function2<Any?, Any?, *>,
) : Function0<Unit> {
    override fun invoke() {
        focusIndex.intValue = itemIndex
        onSelect.invoke(itemIndex, items[itemIndex])
        onLongPress.invoke()
    }
}
