// Stand-in for Compose foundation's internal ContentInViewNode parts its bring-into-view animation
// (DanmakuLoadContinuation case 0) calls: the pending request of a scroll host (the target's
// offset and size along the scroll axis and the viewport's size), calculateScrollDelta
// (BringIntoViewSpec.calculateScrollDistance of that request, less the viewport adjustment), and
// the animation's afterFrame step, which takes up a request that arrived while it ran.
package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec
import java.util.WeakHashMap

object ContentInView {
    class Request(val offset: Float, val size: Float, val containerSize: Float, val version: Int)

    private val requests = WeakHashMap<ScrollHost, Request>()
    private var versions = 0

    /** Asks [host] to bring the span [offset, offset + size) of its content into a viewport of [containerSize]. */
    @JvmStatic
    @Synchronized
    fun bringIntoView(host: ScrollHost, offset: Float, size: Float, containerSize: Float) {
        requests[host] = Request(offset, size, containerSize, ++versions)
    }

    @JvmStatic
    @Synchronized
    fun request(host: ScrollHost): Request? = requests[host]

    /** The scroll that brings the pending request into view; 0 with no request or an empty viewport. */
    @JvmStatic
    fun calculateScrollDelta(host: ScrollHost, spec: BringIntoViewSpec, viewportAdjustment: Long): Float {
        val request = request(host) ?: return 0f
        if (request.containerSize <= 0f) return 0f
        val adjustment = (viewportAdjustment shr 32).toInt().toFloat()
        return spec.calculateScrollDistance(request.offset - adjustment, request.size, request.containerSize)
    }
}

/**
 * The afterFrame step of the bring-into-view animation: when a newer request than the one the
 * animation started from has arrived, the remaining scroll becomes that request's delta.
 */
class ScrollDecayRunner(
    private val host: ScrollHost,
    private val animator: ScrollDecayAnimator,
    private val spec: BringIntoViewSpec,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    private val startVersion = ContentInView.request(host)?.version ?: 0

    override fun invoke() {
        val request = ContentInView.request(host) ?: return
        if (request.version != startVersion) animator.value = ContentInView.calculateScrollDelta(host, spec, 0L)
    }
}
