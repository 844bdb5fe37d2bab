/*
 * Drives a ScrollableState by passing each scroll delta through the nested-scroll dispatcher:
 * parents pre-consume first, then this state scrolls, then parents post-consume what is left.
 * Flings go through the optional overscroll effect before performFling runs, and doFlingAnimation
 * runs its block inside mutateScroll. mutateScroll stores the live ScrollScope in scrollScope, and
 * performScrollForOverscroll reads it, so overscroll deltas only reach the real scope while a
 * scroll is running. Offsets are packed Longs, with x in the high 32 bits and y in the low 32
 * bits.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.node.requireView
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref

class ScrollController(
    var scrollState: ScrollableState,
    var overscrollEffect: OverscrollEffect?,
    var flingBehavior: FlingBehavior?,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var nestedScrollDispatcher: NestedScrollDispatcher,
    val scrollableNode: Modifier.Node,
    val isScrollableNodeAttached: () -> Boolean
) {
    /**
     * True only while doFlingAnimation runs; the finally block resets it even when the fling
     * throws or is cancelled.
     */
    var isFlinging = false
    var sequence = 1
    /**
     * Starts as NoOpScrollScope and is replaced by the receiver of each scrollState.scroll call
     * made through mutateScroll.
     */
    @JvmField var scrollScope: ScrollScope = NoOpScrollScope
    val nestedScrollScope = ScrollNestingScope(this)
    /**
     * Reads scrollScope each time it is called, not when the lambda is created, so it always uses
     * the most recently stored scope.
     */
    val performScrollForOverscroll = { delta: Long -> scrollWithNesting(scrollScope, delta, 1) }

    suspend fun doFlingAnimation(velocity: Long): Velocity {
        isFlinging = true
        val ref = Ref.LongRef()
        try {
            ref.element = velocity
            mutateScroll(MutatePriority.Default, FlingScrollBlock(this, ref, velocity))
            // ref.element starts as the given velocity, and the block may overwrite it; whatever it
            // holds afterwards is returned.
            return Velocities.of(ref.element)
        } finally {
            isFlinging = false
        }
    }

    suspend fun flingOrScroll(velocity: Long, allowFling: Boolean): Any? {
        // When fling is allowed and a fling behaviour is set, nothing is dispatched here.
        if (allowFling && flingBehavior is FlingBehavior) {
            return Unit
        }
        // Only the main-axis velocity is kept: a horizontal controller turns (300, 50) into (300,
        // 0).
        val converted = Velocities.of(velocity).let { if (orientation == Orientation.Horizontal) it.copy(y = 0.0f) else it.copy(x = 0.0f) }
        val performFling = FlingCallback(this)
        val overscroll = overscrollEffect
        // The overscroll effect receives the fling only when the state can scroll in at least one
        // direction; otherwise performFling runs directly.
        if (overscroll != null && (scrollState.canScrollForward || scrollState.canScrollBackward)) {
            overscroll.applyToFling(converted, performFling)
        } else {
            performFling(converted)
        }
        return Unit
    }

    /**
     * Returns everything consumed in the three phases. Vertical example without reversal: offset
     * y=100, a parent pre-consumes 20, so 80 is available; if scrollBy takes 60, then 20 goes to
     * post-scroll, and the result is 20 + 60 + whatever the parents post-consume.
     */
    fun scrollWithNesting(scope: ScrollScope, offset: Long, source: Int): Long {
        val preConsumed = nestedScrollDispatcher.dispatchPreScroll(Offset(offset), NestedScrollSources.of(source)).packedValue
        val available = Offsets.minus(offset, preConsumed)

        // The remainder is cut down to the main axis and direction-adjusted before scrollBy; the
        // consumed amount is mapped back and adjusted again.
        val consumed = reverseOffset(toOffset(scope.scrollBy(mainAxisComponent(reverseOffset(
            if (orientation == Orientation.Horizontal) Offsets.copy(available, 0.0f, 1)
            else Offsets.copy(available, 0.0f, 2)
        )))))

        val node = scrollableNode
        // requireView needs an attached node, so the scroll-changed notification is skipped for
        // detached nodes.
        if (node.isAttached) {
            val view = node.requireView()
            val treeObserver = view.viewTreeObserver
            // Notify scroll-changed listeners through the hidden ViewTreeObserver method
            try {
                // The reflected method is looked up once and cached in scrollChangedMethod; any exception is
                // ignored so the scroll still proceeds without the notification.
                if (scrollChangedMethod == null) {
                    val field = treeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged", *emptyArray<Class<*>>())
                    field.isAccessible = true
                    scrollChangedMethod = field
                }
                val field = scrollChangedMethod
                field?.invoke(treeObserver, *emptyArray<Any>())
            } catch (_: Exception) {
            }
        }

        // What this state left unused is offered to the parents in post-scroll.
        val remaining = Offsets.minus(available, consumed)
        val postConsumed = nestedScrollDispatcher.dispatchPostScroll(Offset(consumed), Offset(remaining), NestedScrollSources.of(source)).packedValue
        return Offsets.plus(Offsets.plus(preConsumed, consumed), postConsumed)
    }

    fun applyReverse(value: Float): Float {
        // For example, 5f becomes -5f when reverseDirection is set.
        return if (reverseDirection) value * -1.0f else value
    }

    fun reverseOffset(offset: Long): Long {
        return if (reverseDirection) Offsets.times(-1.0f, offset) else offset
    }

    suspend fun mutateScroll(priority: MutatePriority, block: suspend (ScrollNestingScope) -> Unit) {
        // scrollScope is assigned before block runs, so scrollWithNesting calls made from the
        // block scroll through the live scope.
        scrollState.scroll(priority) { scrollScope = this; block(nestedScrollScope) }
    }

    /**
     * Horizontal reads x from the high 32 bits, and vertical reads y from the low 32 bits.
     */
    fun mainAxisComponent(l: Long): Float {
        return if (orientation == Orientation.Horizontal) {
            java.lang.Float.intBitsToFloat((l shr 32).toInt())
        } else {
            java.lang.Float.intBitsToFloat(l.toInt())
        }
    }

    /**
     * Both 0.0f and -0.0f compare equal to zero and give 0L. Otherwise the float's raw bits go
     * into the main-axis half. The mask in the vertical case drops the sign extension that toLong
     * adds for negative values, and shl 32 drops it in the horizontal case. The other half stays
     * zero.
     */
    fun toOffset(f: Float): Long {
        return if (f == 0.0f) {
            0L
        } else if (orientation == Orientation.Horizontal) {
            java.lang.Float.floatToRawIntBits(f).toLong() shl 32
        } else {
            java.lang.Float.floatToRawIntBits(f).toLong() and 0xFFFFFFFFL
        } or if (orientation == Orientation.Horizontal) {
            java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32
        } else {
            java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xFFFFFFFFL
        }
    }

    /**
     * The threshold is pi/4, so y wins when |y| >= |x|. For (3, 4), atan2 is about 0.93, so a
     * vertical controller gets 4 and a horizontal one gets 0. A tie such as (5, 5) also picks y.
     */
    fun chooseComponent(l: Long): Float {
        val rawY = java.lang.Float.intBitsToFloat(l.toInt())
        val absY = Math.abs(rawY)
        val rawX = java.lang.Float.intBitsToFloat((l shr 32).toInt())
        val absX = Math.abs(rawX)
        val angle = Math.atan2(absY.toDouble(), absX.toDouble()).toFloat().toDouble()
        return if (angle >= 0.7853981633974483) {
            if (orientation == Orientation.Vertical) java.lang.Float.intBitsToFloat(l.toInt()) else 0.0f
        } else {
            if (orientation == Orientation.Horizontal) java.lang.Float.intBitsToFloat((l shr 32).toInt()) else 0.0f
        }
    }

    /**
     * Stored in the companion, so every ScrollController shares the same reflected Method.
     */
    companion object {
        /** ViewTreeObserver.dispatchOnScrollChanged, looked up once. */
        var scrollChangedMethod: java.lang.reflect.Method? = null
    }
}
