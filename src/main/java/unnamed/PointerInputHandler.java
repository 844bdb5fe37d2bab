/*
 * Runs cursor handle gesture handling for a pointer input scope inside a coroutine scope, using
 * the stored drag observer and selection manager. The invoke result is turned into what a
 * suspending Unit function must return.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final TextDragObserver observer;
    public final TextFieldSelectionManager manager;

    /**
     * Both objects are passed on unchanged on each invoke call.
     */
    public PointerInputHandler(TextDragObserver observer, TextFieldSelectionManager manager) {
        this.observer = observer;
        this.manager = manager;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation<? super Unit> continuation) {
        // The gesture block is built per call from the current pointer scope.
        Object result = CoroutineScopeKt.coroutineScope(CursorHandleGesturesKt.cursorHandleGestures(pointerScope, this.observer, this.manager), continuation);
        // The suspension marker is returned unchanged so the caller suspends. Any other result
        // becomes Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
