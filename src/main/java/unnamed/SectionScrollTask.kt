package unnamed

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The home screen's scroll to a section (a suspend lambda launched by ComposeScreens.scrollToSection).
 * With [cardIndex] below 0 the section's header is scrolled to [spacingPx] below the top; else the
 * row of that card is brought into view with [topOffsetPx] kept above it (the header and a strip
 * of the row before) and the card takes the focus. An id with no state, or a card the grid has not
 * made, scrolls nowhere or focuses nothing.
 */
class SectionScrollTask(
    private val listState: LazyListState,
    private val topOffsetPx: Int,
    private val spacingPx: Int,
    private val sectionId: Int,
    private val cardIndex: Int,
    private val sectionStates: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val block: suspend () -> Unit = { scroll() }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun scroll() {
        val state = sectionStates[sectionId] as? SectionState ?: return
        if (cardIndex < 0) {
            val header = (state.firstRow - 1).coerceAtLeast(0)
            listState.animateScrollToItem(header)
            if (header > 0 && spacingPx > 0) listState.animateScrollBy(-spacingPx.toFloat())
            return
        }
        val requester = state.requesterOrNull(cardIndex) ?: return
        ListScrollHelper.bringIntoView(listState, state.firstRow + cardIndex / GRID_COLUMNS, 0f, topOffsetPx, true)
        state.focusIndex.intValue = cardIndex
        state.entryIndex.intValue = cardIndex
        requester.requestFocus()
    }
}
