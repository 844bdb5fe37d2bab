package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DisposableHandle;

public final class FlowEmitter implements DisposableHandle {

    public final BufferedFlow flow;
    public final long index;
    public final Object value;
    public final Continuation cont;

    @Override
    public final void dispose() {
        BufferedFlow flow = this.flow;
        synchronized (flow) {
            // Entries before the head were already consumed
            if (this.index >= flow.headIndex()) {
                Object[] buffer = flow.buffer;
                long index = this.index;
                // The mask requires a power-of-two buffer: index 10 in a buffer of 8 lands in
                // slot 2. If the slot no longer holds this emitter, it was replaced and is left
                // alone.
                if (buffer[(int) index & buffer.length - 1] != this) {
                    return;
                }
                BufferedFlow.setBufferAt(buffer, index, BufferedFlow.NO_VALUE);
                flow.cleanupTail();
            }
        }
    }

    public FlowEmitter(BufferedFlow flow, long index, Object value, Continuation cont) {
        this.flow = flow;
        this.index = index;
        this.value = value;
        this.cont = cont;
    }
}
