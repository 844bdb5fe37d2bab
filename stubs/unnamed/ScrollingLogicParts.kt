// Stand-ins for the Compose foundation internals around its ScrollingLogic (ScrollController here):
// the no-op scroll scope it starts with, its nested-scroll scope, the fling-animation block run in
// its scroll, the fling it offers to the overscroll effect, and Java/Kotlin access to Offset and
// Velocity as the packed longs the copied code holds (x in the high 32 bits, y in the low).
package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref

/** A scroll scope that consumes every delta (the scope before any scroll has started). */
object NoOpScrollScope : ScrollScope {
    override fun scrollBy(pixels: Float): Float = pixels
}

/** The nested-scroll scope: a packed offset scrolled through the parents and the current scroll scope. */
class ScrollNestingScope(private val logic: ScrollController) {
    fun scrollBy(offset: Long, source: Int): Long = logic.scrollWithNesting(logic.scrollScope, offset, source)
}

/**
 * The fling run inside the scroll: the fling behaviour drives a scroll scope whose steps go through
 * the nested scroll as side effects; [result] takes the velocity left over (packed, main axis).
 */
class FlingScrollBlock(
    private val logic: ScrollController,
    private val result: Ref.LongRef,
    private val velocity: Long,
) : suspend (ScrollNestingScope) -> Unit {
    override suspend fun invoke(scope: ScrollNestingScope) {
        val fling = logic.flingBehavior ?: return
        val stepScope = object : ScrollScope {
            override fun scrollBy(pixels: Float): Float =
                logic.applyReverse(logic.mainAxisComponent(scope.scrollBy(logic.reverseOffset(logic.toOffset(pixels)), 2)))
        }
        val left = with(fling) { stepScope.performFling(logic.applyReverse(logic.mainAxisComponent(velocity))) }
        result.element = logic.toOffset(logic.applyReverse(left))
    }
}

/** The fling offered to the parents before and after this scroller's own fling; returns the velocity consumed. */
class FlingCallback(private val logic: ScrollController) : suspend (Velocity) -> Velocity {
    override suspend fun invoke(velocity: Velocity): Velocity {
        val preConsumed = logic.nestedScrollDispatcher.dispatchPreFling(velocity)
        val available = velocity - preConsumed
        val left = logic.doFlingAnimation(Velocities.pack(available))
        val postConsumed = logic.nestedScrollDispatcher.dispatchPostFling(available - left, left)
        return velocity - (left - postConsumed)
    }
}

object Offsets {
    @JvmStatic fun minus(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue
    @JvmStatic fun plus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue
    @JvmStatic fun times(factor: Float, a: Long): Long = (Offset(a) * factor).packedValue

    /** copy with one axis set to [value]: mask 1 keeps x, mask 2 keeps y. */
    @JvmStatic fun copy(a: Long, value: Float, mask: Int): Long =
        if (mask == 1) Offset(a).copy(y = value).packedValue else Offset(a).copy(x = value).packedValue
}

object Velocities {
    @JvmStatic fun of(packed: Long): Velocity =
        Velocity(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), java.lang.Float.intBitsToFloat(packed.toInt()))

    @JvmStatic fun pack(velocity: Velocity): Long =
        (java.lang.Float.floatToRawIntBits(velocity.x).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(velocity.y).toLong() and 0xFFFFFFFFL)
}

object NestedScrollSources {
    /** 1 is user input; anything else a side effect (a fling or an animation). */
    @JvmStatic fun of(source: Int): NestedScrollSource =
        if (source == 1) NestedScrollSource.UserInput else NestedScrollSource.SideEffect
}
