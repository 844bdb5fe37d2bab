package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/*
 * Stand-in for the coroutineScope body of Compose foundation's text-field cursor handle pointer
 * input (CoreTextField's TextFieldCursorHandle): the handle's press and drag go to the observer,
 * a tap on the handle shows the selection toolbar.
 */
fun cursorHandleGestures(
    pointerScope: PointerInputScope,
    observer: TextDragObserver,
    manager: TextFieldSelectionManager,
): suspend CoroutineScope.() -> Unit = {
    launch(start = CoroutineStart.UNDISPATCHED) { pointerScope.detectDownAndDragGesturesWithObserver(observer) }
    launch(start = CoroutineStart.UNDISPATCHED) {
        pointerScope.detectTapGestures(onTap = { manager.showSelectionToolbar() })
    }
}
