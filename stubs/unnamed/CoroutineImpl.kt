// Stand-in for Kotlin's internal SuspendLambda base of the compiled suspend-lambda classes: a
// Continuation whose resume runs invokeSuspend and, unless it suspended again, completes the
// caller's continuation. A failed resume is handed on as ResultChecks.Failure, which
// ResultChecks.throwOnFailure rethrows inside invokeSuspend.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class CoroutineImpl(val arity: Int, private val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? =
        throw UnsupportedOperationException("create(value) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val done = completion as Continuation<Any?>
        val outcome = try {
            invokeSuspend(result.fold({ it }, { ResultChecks.Failure(it) }))
        } catch (e: Throwable) {
            done.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) done.resumeWith(Result.success(outcome))
    }
}

/** Kotlin's Result.throwOnFailure for the raw results the compiled state machines receive. */
object ResultChecks {
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }

    /** Kotlin's Result.exceptionOrNull for a raw result: the Failure's exception, else null. */
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? Failure)?.exception
}

/**
 * Stand-in for Kotlin's internal RestrictedSuspendLambda base (suspend lambdas on a restricted
 * receiver such as AwaitPointerEventScope): a CoroutineImpl whose own context is empty.
 */
abstract class RestrictedCoroutineImpl(arity: Int, completion: Continuation<*>?) : CoroutineImpl(arity, completion) {
    override val context: CoroutineContext
        get() = kotlin.coroutines.EmptyCoroutineContext
}
