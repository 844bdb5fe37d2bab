/*
 * Tests ScrollDecayAnimator's animateToZero under a fake frame clock placed in runBlocking's
 * context, so each frame is an instant step of 16 ms. The animator hands its value over as deltas
 * through the first callback, counts frames through the second, and ends at zero. The tests cover
 * a normal run, a zero duration scale, a tiny residue, and a second start while one is running.
 */
package unnamed

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.MotionDurationScale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ScrollDecayAnimatorTest {
    /** A frame clock whose frames come every 16 ms. */
    private class SteppingClock : MonotonicFrameClock {
        /**
         * Starts at 0, so the first frame reports 16 ms.
         */
        var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
            time += 16_000_000L
            return onFrame(time)
        }
    }

    /**
     * A motion duration scale for the coroutine context, where 0 turns animations off.
     */
    private class Scale(override val scaleFactor: Float) : MotionDurationScale

    @Test
    fun animatesTheValueToZeroFrameByFrame() = runBlocking(SteppingClock()) {
        // 100 ms at 16 ms a frame takes several frames, hence more than 2.
        val animator = ScrollDecayAnimator(tween(100))
        animator.value = 100f
        val deltas = mutableListOf<Float>()
        var frames = 0
        animator.animateToZero({ deltas += it }, { frames++ })
        assertEquals(0f, animator.value, 0f)
        // All 100 is handed over, one delta per frame.
        assertEquals(100f, deltas.sum(), 0.001f)
        assertTrue(frames > 2)
        assertEquals(frames, deltas.size)
        assertFalse(animator.running)
        // After the run the animator is idle again, and its last frame time is back to
        // Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, animator.lastFrameTime)
    }

    @Test
    fun withAnimationsOffOneFramePlaysTheWholeAnimation() = runBlocking(SteppingClock() + Scale(0f)) {
        val animator = ScrollDecayAnimator(tween(1000))
        animator.value = -40f
        val deltas = mutableListOf<Float>()
        animator.animateToZero({ deltas += it }, {})
        assertEquals(listOf(-40f), deltas)
        assertEquals(0f, animator.value, 0f)
    }

    @Test
    fun aResidueBelowTheThresholdIsHandedOverInOneFrame() = runBlocking(SteppingClock()) {
        val animator = ScrollDecayAnimator(tween(100))
        // 0.005 is small enough to go over in a single delta.
        animator.value = 0.005f
        val deltas = mutableListOf<Float>()
        animator.animateToZero({ deltas += it }, {})
        assertEquals(listOf(0.005f), deltas)
        assertEquals(0f, animator.value, 0f)
    }

    @Test
    fun aSecondAnimationWhileRunningThrows() {
        val animator = ScrollDecayAnimator(tween(100))
        // Marks a run as in progress; runBlocking rethrows the IllegalStateException from the
        // second start.
        animator.running = true
        assertThrows(IllegalStateException::class.java) {
            runBlocking(SteppingClock()) { animator.animateToZero({}, {}) }
        }
    }
}
