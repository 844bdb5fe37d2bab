// Stand-in for an unidentified Compose internal: the rest of DualModeTaskJob mode 0's gesture after
// the down, called as the suspend function ki0.h with the job as its continuation. It waits for the
// pointer's up or cancellation (SuspendCalls.waitForUpOrCancellation) and returns; the captured
// values and callbacks are taken and not read.
package unnamed;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ki0 {
    private ki0() {
    }

    /** Unit, or COROUTINE_SUSPENDED while the pointer is still down. */
    public static Object h(AwaitPointerEventScope pointer, PointerInputChange down, n4 captured, mu scope,
            Function2 target, Function0 listenerA, ci0 listenerB, Continuation continuation) {
        Object up = SuspendCalls.waitForUpOrCancellation(pointer, PointerEventPass.Main, continuation);
        return up == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? up : Unit.INSTANCE;
    }
}
