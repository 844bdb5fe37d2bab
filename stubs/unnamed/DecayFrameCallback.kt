package unnamed

import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.roundToLong

/*
 * Stand-in for the frame lambda that Compose foundation's internal UpdatableAnimationState runs
 * in each withFrameNanos call of animateToZero: one frame of the value's animation towards zero.
 */
class DecayFrameCallback(
    private val animator: ScrollDecayAnimator,
    private val durationScale: Float,
    private val beforeFrame: (Float) -> Unit,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (animator.lastFrameTime == Long.MIN_VALUE) animator.lastFrameTime = frameTimeNanos
        val start = AnimationVector1D(animator.value)
        val target = ScrollDecayAnimator.zeroVector
        // With animations off (scale 0) the whole animation is played in this one frame.
        val playTime =
            if (durationScale == 0f) animator.spec.getDurationNanos(start, target, animator.lastVelocity)
            else ((frameTimeNanos - animator.lastFrameTime) / durationScale).roundToLong()
        val newValue = animator.spec.getValueFromNanos(playTime, start, target, animator.lastVelocity).value
        animator.lastVelocity = animator.spec.getVelocityFromNanos(playTime, start, target, animator.lastVelocity)
        animator.lastFrameTime = frameTimeNanos
        val delta = animator.value - newValue
        animator.value = newValue
        beforeFrame(delta)
    }
}

/*
 * Stand-in for the last frame lambda of UpdatableAnimationState.animateToZero: the residue left
 * below the visibility threshold is handed over in one step and the value becomes zero.
 */
class ResidueFrameCallback(
    private val animator: ScrollDecayAnimator,
    private val beforeFrame: (Float) -> Unit,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val residue = animator.value
        animator.value = 0f
        beforeFrame(residue)
    }
}
