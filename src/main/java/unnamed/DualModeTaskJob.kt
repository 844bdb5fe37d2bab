package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Two coroutine bodies share this class. The constructor used fixes mode, and each mode casts the
 * shared fields back to its own types.
 */
class DualModeTaskJob : RestrictedCoroutineImpl, Function2<Any?, Any?, Any?> {
    var label = 0
    var pointerScope: Any? = null
    val mode: Int
    val scopeA: Any
    val target: Function<*>
    val listenerA: Function<*>
    val listenerB: Any
    var capturedValue: Any? = null

    constructor(captured: n4, scopeA: mu, target: Function2<*, *, *>, listenerA: Function0<*>, listenerB: ci0, completion: Continuation<*>?) : super(2, completion) {
        mode = 0
        capturedValue = captured
        this.scopeA = scopeA
        this.target = target
        this.listenerA = listenerA
        this.listenerB = listenerB
    }

    constructor(scopeA: CoroutineScope, target: cc3, listenerA: bb, listenerB: ag2, completion: Continuation<*>?) : super(2, completion) {
        mode = 1
        this.scopeA = scopeA
        this.target = target
        this.listenerA = listenerA
        this.listenerB = listenerB
    }

    /**
     * Both modes start the same way: copy the job with the receiver as pointerScope, then run it.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        val scope = receiver as AwaitPointerEventScope
        val continuation = completion as Continuation<*>?
        when (mode) {
            0 -> return (create(continuation, scope) as DualModeTaskJob).invokeSuspend(unit)
            else -> return (create(continuation, scope) as DualModeTaskJob).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        when (mode) {
            0 -> {
                val job = DualModeTaskJob(
                    capturedValue as n4, scopeA as mu, target as Function2<*, *, *>, listenerA as Function0<*>, listenerB as ci0, completion,
                )
                job.pointerScope = value
                return job
            }
            else -> {
                val job = DualModeTaskJob(scopeA as CoroutineScope, target as cc3, listenerA as bb, listenerB as ag2, completion)
                job.pointerScope = value
                return job
            }
        }
    }

    /**
     * Mode 0 waits via awaitFirstDown with PointerEventPass.Initial, then hands over to ki0.h. Label 2 only resumes and
     * returns Unit.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                val state = this.label
                val pointer: AwaitPointerEventScope
                val downOutcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(o)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pointer = this.pointerScope as AwaitPointerEventScope
                    ResultChecks.throwOnFailure(o)
                    downOutcome = o
                } else {
                    ResultChecks.throwOnFailure(o)
                    pointer = this.pointerScope as AwaitPointerEventScope
                    this.pointerScope = pointer
                    this.label = 1
                    downOutcome = SuspendCalls.awaitFirstDown(pointer, false, PointerEventPass.Initial, this)
                    if (downOutcome === suspended) {
                        return suspended
                    }
                }
                val down = downOutcome as PointerInputChange
                val captured = capturedValue as n4
                val scope = scopeA as mu
                val onTarget = target as Function2<*, *, *>
                val onListenerA = listenerA as Function0<*>
                val onListenerB = listenerB as ci0
                // Cleared before the last suspension, because state 2 restores nothing from it.
                this.pointerScope = null
                this.label = 2
                if (ki0.h(pointer, down, captured, scope, onTarget, onListenerA, onListenerB, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val scope = scopeA as CoroutineScope
                val pressScope = listenerB as ag2
                val state = this.label
                val job: Job
                val upOutcome: Any?
                if (state == 2) {
                    job = this.pointerScope as Job
                    ResultChecks.throwOnFailure(o)
                    upOutcome = o
                } else {
                    val pointer: AwaitPointerEventScope
                    val downOutcome: Any?
                    if (state == 1) {
                        job = capturedValue as Job
                        pointer = this.pointerScope as AwaitPointerEventScope
                        ResultChecks.throwOnFailure(o)
                        downOutcome = o
                    } else if (state == 0) {
                        ResultChecks.throwOnFailure(o)
                        pointer = this.pointerScope as AwaitPointerEventScope
                        // Mode 1 starts the job with ba3 before waiting. It keeps the job in
                        // capturedValue so a resume at label 1 can recover it.
                        job = lv3.h0(scope, null, ba3(pressScope, null, 0), 1)
                        this.pointerScope = pointer
                        capturedValue = job
                        this.label = 1
                        downOutcome = SuspendCalls.awaitFirstDown(pointer, this)
                        if (downOutcome === suspended) {
                            return suspended
                        }
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val down = downOutcome as PointerInputChange
                    down.consume()
                    val onPress = target as cc3
                    // onPress is launched only when it is not the ha3.a sentinel.
                    if (onPress !== ha3.a) {
                        ha3.e(scope, job, p(onPress, pressScope, down, null, 23))
                    }
                    // The job moves into pointerScope for state 2, and capturedValue is released.
                    this.pointerScope = job
                    capturedValue = null
                    this.label = 2
                    upOutcome = SuspendCalls.waitForUpOrCancellation(pointer, PointerEventPass.Main, this)
                    if (upOutcome === suspended) {
                        return suspended
                    }
                }
                val up = upOutcome as PointerInputChange?
                if (up == null) {
                    ha3.e(scope, job, aa3(pressScope, null, 0))
                } else {
                    up.consume()
                    ha3.e(scope, job, aa3(pressScope, null, 1))
                    val onTap = listenerA as bb
                    val position = up.position
                    onTap.a(position)
                }
                return unit
            }
        }
    }
}
