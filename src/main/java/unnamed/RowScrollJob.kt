/*
 * Runs one ListScrollHelper.scrollToItem call as a suspend lambda in a coroutine scope, carrying
 * the grid's index, column count, row window, ratio and gap in pixels. invoke builds a fresh copy
 * through create and starts it, so every launch gets its own label, which starts at 0.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class RowScrollJob(
    val gapPx: Int,
    val listState: LazyListState,
    val index: Int,
    val columns: Int,
    val firstRow: Int,
    val rowCount: Int,
    val ratio: Float,
    continuation: Continuation<*>?,
) : CoroutineImpl(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * State of the state machine: 0 before the scroll call, 1 once it has been made.
     */
    var label = 0

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation<*>?, scope) as RowScrollJob).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        return RowScrollJob(gapPx, listState, index, columns, firstRow, rowCount, ratio, completion)
    }

    /**
     * Single suspension point: the label is set to 1 before scrollToItem, and a resume ignores the
     * result and returns Unit. The flag argument is always true.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val state = this.label
        // Any label other than 0 or 1 means a resume without a start, and the error is raised
        // through Errors.illegalState.
        if (state != 0) {
            if (state != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            this.label = 1
            val scrolled = ListScrollHelper.scrollToItem(listState, index, columns, firstRow, rowCount, ratio, gapPx, true, this)
            val suspended = COROUTINE_SUSPENDED
            if (scrolled === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
