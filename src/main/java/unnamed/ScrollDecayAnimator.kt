package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/** Animates [value] down to zero frame by frame. */
class ScrollDecayAnimator(
    specSource: AnimationSpecSource,
) {
    @JvmField
    var running = false

    @JvmField
    var value: Float = 0f

    @JvmField
    val spec = specSource.toVectorized(Converters.floatConverter)

    @JvmField
    var lastFrameTime = Long.MIN_VALUE

    @JvmField
    var lastVelocity: Listener = zeroVector

    suspend fun animateToZero(
        beforeFrame: EditDispatcher,
        afterFrame: TokenGate,
    ) {
        // One animation at a time. A second call while running throws.
        if (running) {
            Errors.throwIllegalState("animateToZero called while previous animation is running")
        }
        // With no scale in the context, the normal speed of 1.0 applies.
        val durationScale = coroutineContext[DurationScaleKeys.scaleKey]?.scaleFactor() ?: 1.0f
        running = true

        try {
            // Frames run until the value is within 0.01 of zero.
            while (abs(this.value) >= 0.01f) {
                FrameClocks.from(coroutineContext).awaitFrame(DecayFrameCallback(this, durationScale, beforeFrame))
                afterFrame.invoke()
                // With animations disabled a single frame is enough.
                if (durationScale == 0.0f) break
            }
            // A residue below the threshold gets one extra frame.
            if (abs(this.value) != 0.0f) {
                FrameClocks.from(coroutineContext).awaitFrame(IndexedCallback(8, this, beforeFrame))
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
            Listener(0f)
    }
}
