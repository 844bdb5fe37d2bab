package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The search screen's launched effects (SearchScreens builds them with a null continuation, as the
// compiled suspend lambdas are built).

/**
 * Focus into [target] once its nodes are laid out (tried every 16 ms for a second: frames may pass
 * before the layout pass that makes a lazy grid's cards); whether it took it.
 */
private suspend fun focusWhenLaidOut(target: FocusRequester): Boolean {
    repeat(60) {
        delay(16)
        if (target.requestFocus()) return true
    }
    return false
}

/** New results while the list waits for the focus: the grid takes it, and the list stops waiting. */
class ResultsEffect(
    private val items: List<*>,
    private val focusPending: Boolean,
    private val onFocusHandled: Function0<*>,
    private val gridFocus: FocusRequester,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!focusPending || items.isEmpty()) return
        focusWhenLaidOut(gridFocus)
        onFocusHandled.invoke()
    }
}

/**
 * The keyboard layout's focus across a search: while a query is submitted, [showResults] is set;
 * back at the keyboard with it set, the focus goes to [focusTarget], then it is cleared (which
 * restarts this effect, keyed on it).
 */
class ResultsFocusEffect(
    private val uiState: State<SearchUiState>,
    private val showResults: MutableState<Boolean>,
    private val focusTarget: FocusRequester,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.submittedQuery != null) {
            showResults.value = true
        } else if (showResults.value) {
            focusWhenLaidOut(focusTarget)
            showResults.value = false
        }
    }
}

/** The touch layout's start: the search field takes the focus. */
class RequestFocusEffect(
    private val target: FocusRequester,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusWhenLaidOut(target)
    }
}
