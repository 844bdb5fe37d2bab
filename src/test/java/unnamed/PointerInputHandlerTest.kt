/*
 * Drives PointerInputHandler with real touch events and checks the order of the callbacks it
 * makes. touch composes a 200 dp box with the handler as its pointer input. It sends each given
 * action at its x through the decor view, 20 ms apart, and idles the main looper after each one so
 * the gesture code reacts before the next. The observer and the selection manager both append to
 * one events list, so each test compares a single ordered list.
 */
package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class PointerInputHandlerTest {
    private val events = mutableListOf<String>()
    private val observer = object : TextDragObserver {
        override fun onDown(point: Offset) { events += "down" }
        override fun onUp() { events += "up" }
        override fun onStart(startPoint: Offset) { events += "start" }
        override fun onDrag(delta: Offset) { events += "drag" }
        override fun onStop() { events += "stop" }
        override fun onCancel() { events += "cancel" }
    }
    /**
     * Only showSelectionToolbar is overridden, so it is the one manager call the tests can
     * observe.
     */
    private val manager = object : TextFieldSelectionManager(TextFieldValue(), {}, null, null, MainScope()) {
        override fun showSelectionToolbar() { events += "toolbar" }
    }

    /**
     * At mdpi, 200 dp is 200 px, so every x used (up to 120) falls inside the box; y is fixed at
     * 50.
     */
    private fun touch(vararg moves: Pair<Int, Float>) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Box(Modifier.size(200.dp).pointerInput(Unit, PointerInputHandler(observer, manager))) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val start = SystemClock.uptimeMillis()
        moves.forEachIndexed { i, (action, x) ->
            val event = MotionEvent.obtain(start, start + i * 20L, action, x, 50f, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            looper.idle()
        }
    }

    @Test
    fun aTapOnTheHandleShowsTheToolbar() {
        touch(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_UP to 50f)
        // A tap gives down and up, then the toolbar.
        assertEquals(listOf("down", "up", "toolbar"), events)
    }

    @Test
    fun aDragOnTheHandleGoesToTheObserver() {
        touch(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 90f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 120f)
        // A drag starts once, reports one drag per move, and after up ends with stop instead of
        // the toolbar.
        assertEquals(listOf("down", "start", "drag", "drag", "up", "stop"), events)
    }
}
