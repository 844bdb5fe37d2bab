/*
 * Runs one of two pointer-gesture coroutines as a hand-written state machine, and mode, fixed by
 * whichever constructor built the object, picks which one. Mode 0 waits for a first down and then
 * hands everything to ki0.h. Mode 1 follows one press from first down to up or cancellation: it
 * drives the press scope's reset, onPress, release or cancel, and on release calls the tap
 * callback. invoke always goes through create, which builds a fresh copy holding the pointer
 * scope, and then runs invokeSuspend on that copy. Across suspensions, label records where to
 * resume, and pointerScope and capturedValue carry the live values.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

/**
 * Also a Function2, so one object serves both as the callable lambda and as the continuation that
 * each suspending call resumes.
 */
class DualModeTaskJob : RestrictedCoroutineImpl, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before start; 1 after awaitFirstDown in both modes; 2 after ki0.h in mode 0
     * and after waitForUpOrCancellation in mode 1. Any other value reaches illegalState.
     */
    var label = 0
    /**
     * Starts as the AwaitPointerEventScope given to create. Mode 0 clears it before calling ki0.h,
     * and mode 1 reuses it to hold the reset Job once the down has arrived.
     */
    var pointerScope: Any? = null
    /**
     * 0 from the first constructor and 1 from the second. invoke, create and invokeSuspend all
     * branch on it.
     */
    val mode: Int
    /**
     * Typed loosely because the two modes store different types here; each branch casts back to
     * the type its constructor stored.
     */
    val scopeA: Any
    val target: Function<*>
    val listenerA: Function<*>
    val listenerB: Any
    /**
     * In mode 0 it holds the captured n4 value. In mode 1 it holds the reset Job only between
     * label 1 and label 2, and is null otherwise.
     */
    var capturedValue: Any? = null

    constructor(captured: n4, scopeA: mu, target: Function2<*, *, *>, listenerA: Function0<*>, listenerB: ci0, completion: Continuation<*>?) : super(2, completion) {
        mode = 0
        capturedValue = captured
        this.scopeA = scopeA
        this.target = target
        this.listenerA = listenerA
        this.listenerB = listenerB
    }

    /**
     * capturedValue stays null here until invokeSuspend stores the reset job in it.
     */
    constructor(scopeA: CoroutineScope, target: Function3<*, *, *, *>, listenerA: Function1<*, *>, listenerB: PressGestureScopeImpl, completion: Continuation<*>?) : super(2, completion) {
        mode = 1
        this.scopeA = scopeA
        this.target = target
        this.listenerA = listenerA
        this.listenerB = listenerB
    }

    /**
     * The receiver must be an AwaitPointerEventScope, or the cast throws. A new instance is built
     * per call, so label and the carried values start fresh each time.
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

    /**
     * Copies the fields for the current mode into a new instance and attaches value as its
     * pointerScope; the casts match what that mode's constructor stored.
     */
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
                val job = DualModeTaskJob(scopeA as CoroutineScope, target as Function3<*, *, *, *>, listenerA as Function1<*, *>, listenerB as PressGestureScopeImpl, completion)
                job.pointerScope = value
                return job
            }
        }
    }

    /**
     * Mode 0 waits via awaitFirstDown with PointerEventPass.Initial, then hands over to ki0.h. Label 2 only resumes and
     * returns Unit.
     */
    override fun invokeSuspend(result: Any?): Any? {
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
                            // A resume after ki0.h suspended: any failure is rethrown, otherwise
                            // the gesture is done.
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A resume after awaitFirstDown: the scope was saved before suspending, and
                    // result holds the down change.
                    pointer = this.pointerScope as AwaitPointerEventScope
                    ResultChecks.throwOnFailure(result)
                    downOutcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    pointer = this.pointerScope as AwaitPointerEventScope
                    // Saved so that a resume at label 1 can read the scope back.
                    this.pointerScope = pointer
                    // label is set before the call, so a suspended awaitFirstDown resumes into the
                    // label 1 branch with the change as result.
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
                // The scope is not needed after the handover, so it is released, and label 2 makes
                // the next resume just finish.
                this.pointerScope = null
                this.label = 2
                // If ki0.h completes without suspending, the result is Unit straight away.
                if (ki0.h(pointer, down, captured, scope, onTarget, onListenerA, onListenerB, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                val scope = scopeA as CoroutineScope
                val pressScope = listenerB as PressGestureScopeImpl
                val state = this.label
                val job: Job
                val upOutcome: Any?
                if (state == 2) {
                    // Resume after waitForUpOrCancellation: the reset job was moved into
                    // pointerScope before that wait, and result is the up change or null.
                    job = this.pointerScope as Job
                    ResultChecks.throwOnFailure(result)
                    upOutcome = result
                } else {
                    val pointer: AwaitPointerEventScope
                    val downOutcome: Any?
                    if (state == 1) {
                        // Resume after awaitFirstDown: the job comes from capturedValue, where
                        // label 0 stored it.
                        job = capturedValue as Job
                        pointer = this.pointerScope as AwaitPointerEventScope
                        ResultChecks.throwOnFailure(result)
                        downOutcome = result
                    } else if (state == 0) {
                        ResultChecks.throwOnFailure(result)
                        pointer = this.pointerScope as AwaitPointerEventScope
                        // Mode 1 starts the press scope's reset before waiting. It keeps the job in
                        // capturedValue so a resume at label 1 can recover it.
                        job = scope.launch { pressScope.reset() }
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
                    // The down is consumed before any press handling is started.
                    down.consume()
                    val onPress = target as suspend PressGestureScope.(Offset) -> Unit
                    // onPress is launched only when it is not the NoPressGesture sentinel.
                    if (onPress !== PressGestures.NoPressGesture) {
                        // Started through launchAwaitingReset with the reset job, the same route
                        // that release and cancel take below.
                        PressGestures.launchAwaitingReset(scope, job) { pressScope.onPress(down.position) }
                    }
                    // After this wait the pointer scope is no longer read, so pointerScope takes
                    // over the job and capturedValue is cleared.
                    this.pointerScope = job
                    capturedValue = null
                    this.label = 2
                    upOutcome = SuspendCalls.waitForUpOrCancellation(pointer, PointerEventPass.Main, this)
                    if (upOutcome === suspended) {
                        return suspended
                    }
                }
                // A null result means the press was cancelled rather than lifted.
                val up = upOutcome as PointerInputChange?
                if (up == null) {
                    // On cancellation only pressScope.cancel is launched, and onTap is not called.
                    PressGestures.launchAwaitingReset(scope, job) { pressScope.cancel() }
                } else {
                    // On release the up is consumed and release is launched; onTap then runs at
                    // once with the up position, without waiting for release.
                    up.consume()
                    PressGestures.launchAwaitingReset(scope, job) { pressScope.release() }
                    val onTap = listenerA as (Offset) -> Unit
                    val position = up.position
                    onTap(position)
                }
                return unit
            }
        }
    }
}
