package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DisposableHandle;

public final class CacheWriteTask implements DisposableHandle {

    public final BufferedFlow cache;
    public final long sequence;
    public final Object value;
    public final Continuation cleanup;

    @Override
    public final void dispose() {
        BufferedFlow flow = this.cache;
        synchronized (flow) {
            // Entries before the head were already consumed
            if (this.sequence >= flow.headIndex()) {
                Object[] buffer = flow.buffer;
                long index = this.sequence;
                // The mask requires a power-of-two buffer: sequence 10 in a buffer of 8 lands in
                // slot 2. If the slot no longer holds this task, it was replaced and is left
                // alone.
                if (buffer[(int) index & buffer.length - 1] != this) {
                    return;
                }
                BufferedFlow.setBufferAt(buffer, index, BufferedFlow.NO_VALUE);
                flow.cleanupTail();
            }
        }
    }

    public CacheWriteTask(BufferedFlow cache, long sequence, Object value, Continuation cleanup) {
        this.cache = cache;
        this.sequence = sequence;
        this.value = value;
        this.cleanup = cleanup;
    }
}
