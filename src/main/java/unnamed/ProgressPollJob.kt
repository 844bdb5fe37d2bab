package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ProgressPollJob(
    val config: Int,
    val source: LazyListState,
    val index: Int,
    val count: Int,
    val step: Int,
    val limit: Int,
    val ratio: Float,
    continuation: Continuation<*>?,
) : CoroutineImpl(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation<*>?, scope) as ProgressPollJob).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        return ProgressPollJob(config, source, index, count, step, limit, ratio, completion)
    }

    /**
     * Single suspension point: the label is set to 1 before scrollToItem, and a resume ignores the
     * result and returns Unit. The flag argument is always true.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(o)
        } else {
            ResultChecks.throwOnFailure(o)
            this.label = 1
            val result = ListScrollHelper.scrollToItem(source, index, count, step, limit, ratio, config, true, this)
            val suspended = COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
