package unnamed

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Drag on the touch seek bar: a press starts the drag (onSeekStart) at the touched position, moves
 * follow the finger (onSeekPreview with the position, dragPosition kept for drawing), and the end
 * seeks there (onSeek) and calls onSeekEnd. Positions are the finger's share of the bar width times
 * the duration; nothing happens while the duration is unknown (0).
 */
class SeekDragHandler(
    val duration: MutableLongState,
    val onSeekStart: (() -> Unit)?,
    val onSeek: ((Long) -> Unit)?,
    val dragging: MutableState<Boolean>,
    val dragPosition: MutableLongState,
    val onSeekPreview: ((Long) -> Unit)?,
    val onSeekEnd: (() -> Unit)?,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        fun at(x: Float): Long =
            (PlayerUiKt.progressFraction((x * 1000f).toLong(), (size.width * 1000f).toLong()) * duration.longValue).toLong()
        detectHorizontalDragGestures(
            onDragStart = { offset ->
                if (duration.longValue > 0L) {
                    dragging.value = true
                    dragPosition.longValue = at(offset.x)
                    onSeekStart?.invoke()
                    onSeekPreview?.invoke(dragPosition.longValue)
                }
            },
            onDragEnd = {
                if (dragging.value) {
                    dragging.value = false
                    onSeek?.invoke(dragPosition.longValue)
                    onSeekEnd?.invoke()
                }
            },
            onDragCancel = {
                if (dragging.value) {
                    dragging.value = false
                    onSeekEnd?.invoke()
                }
            },
            onHorizontalDrag = { change, _ ->
                if (dragging.value) {
                    change.consume()
                    dragPosition.longValue = at(change.position.x)
                    onSeekPreview?.invoke(dragPosition.longValue)
                }
            },
        )
    }
}
