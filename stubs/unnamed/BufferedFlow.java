// Stand-in for the private ring buffer of kotlinx.coroutines.flow.SharedFlowImpl (head,
// buffer, cleanupTailLocked), its private setBufferAt and the internal NO_VALUE symbol: only what
// FlowEmitter calls.
package unnamed;

public class BufferedFlow {
    /** Marks a slot whose suspended emitter was cancelled. */
    public static final Object NO_VALUE = new Object();

    /** Power-of-two ring: entry i lives in slot i & (length - 1). */
    public Object[] buffer;
    /** Index of the oldest entry still held. */
    public long head;
    /** Buffered values after head, then queued (suspended) emitters. */
    public int bufferSize;
    public int queueSize;

    public BufferedFlow(int capacity) {
        this.buffer = new Object[capacity];
    }

    public long headIndex() {
        return head;
    }

    public static void setBufferAt(Object[] buffer, long index, Object value) {
        buffer[(int) index & (buffer.length - 1)] = value;
    }

    /** Drops cancelled emitters from the end of the queue and empties their slots. */
    public void cleanupTail() {
        while (queueSize > 0) {
            long last = head + bufferSize + queueSize - 1;
            if (buffer[(int) last & (buffer.length - 1)] != NO_VALUE) {
                return;
            }
            queueSize--;
            setBufferAt(buffer, last, null);
        }
    }
}
