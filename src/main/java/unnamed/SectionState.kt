package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

/**
 * The state of one grid of video cards (a home section, or a results grid), kept across
 * recompositions: which card has focus, which card takes the focus when it enters the grid, and
 * one focus requester per card.
 */
class SectionState {
    /** The focused card's index, -1 when no card of the grid has had focus (ItemRowContent's focusIndex). */
    val focusIndex: MutableIntState = mutableIntStateOf(-1)

    /** The card that [entry] is attached to (ItemRowContent's entryIndex, clamped to the items). */
    val entryIndex: MutableIntState = mutableIntStateOf(0)

    /** Focus enters the grid through this requester. */
    val entry: FocusRequester = FocusRequester()

    /** Whether a card of the grid has focus (ItemRowContent's active, passed to each card). */
    val active: MutableState<Boolean> = mutableStateOf(false)

    /** A focus move waits for its card to be composed (set by the key handler, taken by the grid). */
    val pending: MutableState<Boolean> = mutableStateOf(false)

    /** The card focused before the current one, -1 at first. */
    val lastIndex: MutableIntState = mutableIntStateOf(-1)

    /** The lazy-list index of the grid's first row, set where the grid is laid out. */
    var firstRow: Int = 0

    private val requesters = ArrayList<FocusRequester>()

    /** One focus requester per card, the same ones on every call. */
    fun requesters(count: Int): List<FocusRequester> {
        while (requesters.size < count) requesters.add(FocusRequester())
        return requesters.take(count)
    }

    /** The focus requester of card [index] when the grid has made it, else null. */
    fun requesterOrNull(index: Int): FocusRequester? = requesters.getOrNull(index)
}
