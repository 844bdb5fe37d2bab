/*
 * Runs DualModeTaskJob as the per-gesture block of awaitEachGesture inside a Compose pointerInput,
 * then feeds raw MotionEvents through the activity's decor view. The test checks the order in
 * which the press, tap, release and cancel callbacks fire. With mdpi, 200.dp is 200 px, so every
 * touch position falls inside the box.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Its own sandbox: after another class's activities there, the launches of the gesture's scope
// (reset, onPress, release, cancel) were never dispatched.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi", instrumentedPackages = ["unnamed.sandbox.pressjob"])
class DualModeTaskJobTest {
    @Test
    fun mode1TapsAndCancelledPressesFromAPointerInput() {
        val events = mutableListOf<String>()
        // Records the press position, then suspends until the press ends: tryAwaitRelease returns
        // true for an up and false for a cancel.
        val onPress: suspend PressGestureScope.(Offset) -> Unit = {
            events += "press $it"
            events += if (tryAwaitRelease()) "released" else "cancelled"
        }
        val onTap: (Offset) -> Unit = { events += "tap $it" }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The key Unit keeps the same gesture loop running for the whole test instead of
            // restarting it on recomposition.
            Box(Modifier.size(200.dp).pointerInput(Unit) {
                val pressScope = PressGestureScopeImpl(this)
                coroutineScope {
                    // The job is given the surrounding coroutineScope, so the press callbacks it
                    // starts live in the same scope as the gesture loop. The casts match the raw
                    // function types that the constructor and awaitEachGesture take.
                    val body = DualModeTaskJob(this, onPress as Function3<*, *, *, *>, onTap, pressScope, null)
                    awaitEachGesture(body as suspend AwaitPointerEventScope.() -> Unit)
                }
            })
        }
        val looper = shadowOf(Looper.getMainLooper())
        // Idling first lets composition finish and the pointerInput coroutine start before the
        // first event arrives.
        looper.idle()
        val start = SystemClock.uptimeMillis()
        // Two gestures with events 20 ms apart: down then up (a tap), then down then cancel (a
        // cancelled press).
        listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_UP to 55f, MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_CANCEL to 60f)
            .forEachIndexed { i, (action, x) ->
                val event = MotionEvent.obtain(start, start + i * 20L, action, x, 40f, 0)
                activity.window.decorView.dispatchTouchEvent(event)
                event.recycle()
                // Idling after each event runs the callbacks that event started before the next
                // event is sent; the expected order depends on this.
                looper.idle()
            }
        // The tap is recorded before the first press's "released" line.
        assertEquals(
            listOf("press Offset(50.0, 40.0)", "tap Offset(55.0, 40.0)", "released", "press Offset(60.0, 40.0)", "cancelled"),
            events,
        )
    }
}
