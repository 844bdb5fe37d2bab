package unnamed

class ScrollController(
    var scrollState: os2,
    var flingBehavior: y7?,
    var nestedScroll: cc0?,
    var orientation: j12,
    var reverseDirection: Boolean,
    var flingSource: qw1,
    val viewHolder: ns2,
    val scrollDriver: hs2
) {
    var isAnimating = false
    var sequence = 1
    var scrollFunction: xr2 = ka0.r
    val scrollCallback = ts2(this)
    val resetCallback = qs2(0, this)

    suspend fun performScroll(velocity: Long): eo3 {
        // The flag stays true for the whole mutateScroll call and is reset in finally, even on
        // exception or cancellation.
        isAnimating = true
        val ref = ql2()
        try {
            ref.i = velocity
            mutateScroll(hv1.Default, ss2(this, ref, velocity, null))
            // ref.i starts as the given velocity, and the block may overwrite it; whatever it
            // holds afterwards is returned.
            return eo3(ref.i)
        } finally {
            isAnimating = false
        }
    }

    fun flingOrScroll(velocity: Long, allowFling: Boolean, callback: e93): Any? {
        // When fling is allowed and a cc0 nested scroll is set, nothing is dispatched here.
        if (allowFling && nestedScroll is cc0) {
            return Unit
        }
        val converted = eo3.a(velocity, 0.0f, 0.0f, if (orientation == j12.Horizontal) 1 else 2)
        val backgroundCallback = x01(this, null)
        val fling = flingBehavior
        if (fling != null && (scrollState.c() || scrollState.a())) {
            val result = fling.b(converted, backgroundCallback, callback)
            // COROUTINE_SUSPENDED is passed straight up so the caller suspends instead of treating
            // the fling as finished.
            if (result == g60.COROUTINE_SUSPENDED) {
                return result
            }
        } else {
            val resultCallback = x01(this, callback)
            resultCallback.p = converted
            val result = resultCallback.t(Unit)
            if (result == g60.COROUTINE_SUSPENDED) {
                return result
            }
        }
        return Unit
    }

    fun scrollWithNesting(scope: xr2, offset: Long, source: Int): Long {
        val parent = flingSource.a?.H0()
        // The parent consumes first, this scroller takes part of the remainder, and the parent is
        // offered what is still left.
        val preConsumed = parent?.l0(source, offset) ?: 0L
        val available = ry1.e(offset, preConsumed)

        // The remainder is cut down to the main axis and direction-adjusted before scope.a; the
        // consumed amount is mapped back and adjusted again.
        val consumed = reverseOffset(toOffset(scope.a(mainAxisComponent(reverseOffset(
            if (orientation == j12.Horizontal) ry1.a(available, 0.0f, 1)
            else ry1.a(available, 0.0f, 2)
        )))))

        val state = viewHolder
        if (state.v) {
            val view = tm.c0(state) as o6
            val treeObserver = view.viewTreeObserver
            // Notify scroll-changed listeners through the hidden ViewTreeObserver method
            try {
                // The reflected method is looked up once and cached in o6.a1; any exception is
                // ignored so the scroll still proceeds without the notification.
                if (o6.a1 == null) {
                    val field = treeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged", *emptyArray<Class<*>>())
                    field.isAccessible = true
                    o6.a1 = field
                }
                val field = o6.a1
                field?.invoke(treeObserver, *emptyArray<Any>())
            } catch (_: Exception) {
            }
        }

        val remaining = ry1.e(available, consumed)
        val parentAfter = flingSource.a?.H0()
        val postConsumed = parentAfter?.M(source, consumed, remaining) ?: 0L
        // Result is pre-consumed plus self-consumed plus post-consumed.
        return ry1.f(ry1.f(preConsumed, consumed), postConsumed)
    }

    fun applyReverse(value: Float): Float {
        return if (reverseDirection) value * -1.0f else value
    }

    fun reverseOffset(l: Long): Long {
        return if (reverseDirection) ry1.g(-1.0f, l) else l
    }

    suspend fun mutateScroll(priority: hv1, block: xw0) {
        scrollState.d(priority, p(this, block, null, 19))
    }

    fun mainAxisComponent(l: Long): Float {
        return if (orientation == j12.Horizontal) {
            // The packed offset holds the horizontal float in the high 32 bits and the vertical
            // float in the low 32 bits.
            java.lang.Float.intBitsToFloat((l shr 32).toInt())
        } else {
            java.lang.Float.intBitsToFloat(l.toInt())
        }
    }

    fun toOffset(f: Float): Long {
        // 0.0f maps straight to 0L; otherwise the bits go in the main-axis half, for example
        // horizontal 1.0f gives 0x3F800000_00000000.
        return if (f == 0.0f) {
            0L
        } else if (orientation == j12.Horizontal) {
            java.lang.Float.floatToRawIntBits(f).toLong() shl 32
        } else {
            java.lang.Float.floatToRawIntBits(f).toLong() and 0xFFFFFFFFL
        } or if (orientation == j12.Horizontal) {
            java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32
        } else {
            java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xFFFFFFFFL
        }
    }

    fun chooseComponent(l: Long): Float {
        val rawY = java.lang.Float.intBitsToFloat(l.toInt())
        val absY = Math.abs(rawY)
        val rawX = java.lang.Float.intBitsToFloat((l shr 32).toInt())
        val absX = Math.abs(rawX)
        val angle = Math.atan2(absY.toDouble(), absX.toDouble()).toFloat().toDouble()
        // 0.785... is pi/4, so movement at 45 degrees or steeper is vertical: (x 3, y 4) gives
        // about 53 degrees, returning 4 when vertical and 0 otherwise.
        return if (angle >= 0.7853981633974483) {
            if (orientation == j12.Vertical) java.lang.Float.intBitsToFloat(l.toInt()) else 0.0f
        } else {
            if (orientation == j12.Horizontal) java.lang.Float.intBitsToFloat((l shr 32).toInt()) else 0.0f
        }
    }
}
