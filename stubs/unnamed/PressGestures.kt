// Stand-in for what Compose foundation's tap-and-press gesture keeps internal (TapGestureDetector):
// the onPress receiver the gesture drives (reset at each down, cancel or release at the end), the
// "no onPress" sentinel, and the launch that waits for the reset job first. Written from
// DualModeTaskJob mode 1 (the tap-and-press gesture body) and PressGestureScope's public contract.
package unnamed

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** onPress's receiver: tryAwaitRelease waits until the gesture calls release (true) or cancel (false). */
class PressGestureScopeImpl(density: Density) : PressGestureScope, Density by density {
    private var released = false
    private var canceled = false
    private val ended = Mutex()

    /** A new press: held until release or cancel. */
    suspend fun reset() {
        ended.lock()
        released = false
        canceled = false
    }

    fun release() {
        released = true
        if (ended.isLocked) ended.unlock()
    }

    fun cancel() {
        canceled = true
        if (ended.isLocked) ended.unlock()
    }

    override suspend fun tryAwaitRelease(): Boolean {
        if (!released && !canceled) {
            ended.lock()
            ended.unlock()
        }
        return released
    }

    override suspend fun awaitRelease() {
        if (!tryAwaitRelease()) throw GestureCancellationException("The press gesture was canceled.")
    }
}

object PressGestures {
    /** The onPress that does nothing: the gesture launches no press handling for it. */
    @JvmField
    val NoPressGesture: suspend PressGestureScope.(Offset) -> Unit = {}

    /** Launches [block] once [resetJob] (the press scope's reset for this gesture) is done. */
    fun launchAwaitingReset(scope: CoroutineScope, resetJob: Job, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            resetJob.join()
            block()
        }
}
