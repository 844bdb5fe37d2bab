package unnamed

/**
 * Two coroutine bodies share this class. The constructor used fixes mode, and each mode casts the
 * shared fields back to its own types.
 */
class DualModeTaskJob : wn2, xw0 {
    var label = 0
    var pointerScope: Any? = null
    val mode: Int
    val scopeA: Any
    val target: tw0
    val listenerA: tw0
    val listenerB: Any
    var capturedValue: Any? = null

    constructor(captured: n4, scopeA: mu, target: xw0, listenerA: hw0, listenerB: ci0, completion: y40) : super(2, completion) {
        mode = 0
        capturedValue = captured
        this.scopeA = scopeA
        this.target = target
        this.listenerA = listenerA
        this.listenerB = listenerB
    }

    constructor(scopeA: f60, target: cc3, listenerA: bb, listenerB: ag2, completion: y40) : super(2, completion) {
        mode = 1
        this.scopeA = scopeA
        this.target = target
        this.listenerA = listenerA
        this.listenerB = listenerB
    }

    /**
     * Both modes start the same way: copy the job with the receiver as pointerScope, then run it.
     */
    override fun i(receiver: Any?, completion: Any?): Any? {
        val unit = hl3.a
        val scope = receiver as j93
        val continuation = completion as y40
        when (mode) {
            0 -> return (q(continuation, scope) as DualModeTaskJob).t(unit)
            else -> return (q(continuation, scope) as DualModeTaskJob).t(unit)
        }
    }

    override fun q(completion: y40, value: Any?): y40 {
        when (mode) {
            0 -> {
                val job = DualModeTaskJob(
                    capturedValue as n4, scopeA as mu, target as xw0, listenerA as hw0, listenerB as ci0, completion,
                )
                job.pointerScope = value
                return job
            }
            else -> {
                val job = DualModeTaskJob(scopeA as f60, target as cc3, listenerA as bb, listenerB as ag2, completion)
                job.pointerScope = value
                return job
            }
        }
    }

    /**
     * Mode 0 waits via ha3.a with ce2.Initial, then hands over to ki0.h. Label 2 only resumes and
     * returns Unit.
     */
    override fun t(o: Any?): Any? {
        val unit = hl3.a
        val suspended = g60.COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                val state = this.label
                val pointer: j93
                val downOutcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            t81.z(o)
                            return unit
                        }
                        zs.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pointer = this.pointerScope as j93
                    t81.z(o)
                    downOutcome = o
                } else {
                    t81.z(o)
                    pointer = this.pointerScope as j93
                    this.pointerScope = pointer
                    this.label = 1
                    downOutcome = ha3.a(pointer, false, ce2.Initial, this)
                    if (downOutcome === suspended) {
                        return suspended
                    }
                }
                val down = downOutcome as ie2
                val captured = capturedValue as n4
                val scope = scopeA as mu
                val onTarget = target as xw0
                val onListenerA = listenerA as hw0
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
                val scope = scopeA as f60
                val pressScope = listenerB as ag2
                val state = this.label
                val job: ra1
                val upOutcome: Any?
                if (state == 2) {
                    job = this.pointerScope as ra1
                    t81.z(o)
                    upOutcome = o
                } else {
                    val pointer: j93
                    val downOutcome: Any?
                    if (state == 1) {
                        job = capturedValue as n53
                        pointer = this.pointerScope as j93
                        t81.z(o)
                        downOutcome = o
                    } else if (state == 0) {
                        t81.z(o)
                        pointer = this.pointerScope as j93
                        // Mode 1 starts the job with ba3 before waiting. It keeps the job in
                        // capturedValue so a resume at label 1 can recover it.
                        job = lv3.h0(scope, null, ba3(pressScope, null, 0), 1)
                        this.pointerScope = pointer
                        capturedValue = job
                        this.label = 1
                        downOutcome = ha3.b(pointer, this, 3)
                        if (downOutcome === suspended) {
                            return suspended
                        }
                    } else {
                        zs.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val down = downOutcome as ie2
                    down.a()
                    val onPress = target as cc3
                    // onPress is launched only when it is not the ha3.a sentinel.
                    if (onPress !== ha3.a) {
                        ha3.e(scope, job, p(onPress, pressScope, down, null, 23))
                    }
                    // The job moves into pointerScope for state 2, and capturedValue is released.
                    this.pointerScope = job
                    capturedValue = null
                    this.label = 2
                    upOutcome = ha3.h(pointer, ce2.Main, this)
                    if (upOutcome === suspended) {
                        return suspended
                    }
                }
                val up = upOutcome as ie2?
                if (up == null) {
                    ha3.e(scope, job, aa3(pressScope, null, 0))
                } else {
                    up.a()
                    ha3.e(scope, job, aa3(pressScope, null, 1))
                    val onTap = listenerA as bb
                    val position = up.c
                    onTap.a(ry1(position))
                }
                return unit
            }
        }
    }
}
