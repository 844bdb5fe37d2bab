// Stand-in for Compose foundation's internal text drag observer and its detector (see below).
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/*
 * Stand-in for Compose foundation's internal text drag observer (TextDragObserver) and its
 * detector detectDownAndDragGesturesWithObserver (LongPressTextDragObserver.kt): a text handle's
 * press and drag, reported to the observer.
 */
interface TextDragObserver {
    fun onDown(point: Offset)

    fun onUp()

    fun onStart(startPoint: Offset)

    fun onDrag(delta: Offset)

    fun onStop()

    fun onCancel()
}

/** Reports each press (down, then up once every pointer is lifted) and each drag to [observer]. */
suspend fun PointerInputScope.detectDownAndDragGesturesWithObserver(observer: TextDragObserver) {
    coroutineScope {
        launch(start = CoroutineStart.UNDISPATCHED) {
            awaitEachGesture {
                // The Initial pass sees the press before the handle's other detectors consume it.
                observer.onDown(awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial).position)
                while (awaitPointerEvent(PointerEventPass.Initial).changes.any { it.pressed }) Unit
                observer.onUp()
            }
        }
        launch(start = CoroutineStart.UNDISPATCHED) {
            detectDragGestures(
                onDragStart = { observer.onStart(it) },
                onDragEnd = { observer.onStop() },
                onDragCancel = { observer.onCancel() },
                onDrag = { change, amount ->
                    change.consume()
                    observer.onDrag(amount)
                },
            )
        }
    }
}
