/*
 * Drives value toward zero one frame at a time by handing this animator to per-frame callbacks
 * until its magnitude falls below 0.01, then runs one residue frame for any non-zero remainder.
 * running keeps calls from overlapping. lastFrameTime and lastVelocity carry state from one frame
 * to the next and are reset when the animation ends, even on cancellation.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/** Animates [value] down to zero frame by frame. */
class ScrollDecayAnimator(
    specSource: AnimationSpec<Float>,
) {
    /**
     * Set for the whole of animateToZero; a second call during that time throws.
     */
    @JvmField
    var running = false

    @JvmField
    var value: Float = 0f

    @JvmField
    val spec = specSource.vectorize(Float.VectorConverter)

    /**
     * Long.MIN_VALUE is the value it is reset to between animations.
     */
    @JvmField
    var lastFrameTime = Long.MIN_VALUE

    @JvmField
    var lastVelocity: AnimationVector1D = zeroVector

    suspend fun animateToZero(
        beforeFrame: (Float) -> Unit,
        afterFrame: () -> Unit,
    ) {
        if (running) {
            error("animateToZero called while previous animation is running")
        }
        // Defaults to 1 when the context has no scale; 0 means animations are off.
        val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1.0f
        running = true

        try {
            while (abs(this.value) >= 0.01f) {
                withFrameNanos(DecayFrameCallback(this, durationScale, beforeFrame))
                afterFrame.invoke()
                // With animations disabled a single frame is enough.
                if (durationScale == 0.0f) break
            }
            // Clears a remainder under 0.01, or whatever is left after the single frame used when
            // the scale is 0.
            if (abs(this.value) != 0.0f) {
                withFrameNanos(ResidueFrameCallback(this, beforeFrame))
                afterFrame.invoke()
            }
        } finally {
            // Reset so the next animation starts fresh.
            lastFrameTime = Long.MIN_VALUE
            lastVelocity = zeroVector
            running = false
        }
    }

    companion object {
        @JvmField
        val zeroVector =
            AnimationVector1D(0f)
    }
}
