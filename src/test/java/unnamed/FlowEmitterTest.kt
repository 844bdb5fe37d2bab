/*
 * Sets BufferedFlow's ring fields by hand and disposes FlowEmitters sitting in the queue after the
 * buffered value. An index maps to the ring slot index mod 8, so 9 is slot 1 and 10 is slot 2.
 * Disposing only touches a slot that still holds that emitter and has not been consumed.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class FlowEmitterTest {
    // Ring of 8 with head 8: one buffered value at 8, suspended emitters at 9 and 10.
    private val flow = BufferedFlow(8).apply { head = 8; bufferSize = 1; queueSize = 2 }
    private val first = FlowEmitter(flow, 9, "x", null).also { flow.buffer[1] = it }
    private val last = FlowEmitter(flow, 10, "y", null).also { flow.buffer[2] = it }

    @Test fun cancelClearsTheSlotAndTrimsTheQueueTail() {
        // Cancelling an emitter in the middle only marks its slot NO_VALUE; the queue keeps its
        // size.
        first.dispose()
        assertSame(BufferedFlow.NO_VALUE, flow.buffer[1])
        assertEquals(2, flow.queueSize)
        // Cancelling the tail also trims the NO_VALUE slot before it, so both slots become null
        // and the queue empties.
        last.dispose()
        assertNull(flow.buffer[1]); assertNull(flow.buffer[2])
        assertEquals(0, flow.queueSize)
    }

    @Test fun cancelLeavesAReplacedOrConsumedSlotAlone() {
        flow.buffer[2] = "other"
        last.dispose()
        assertEquals("other", flow.buffer[2])
        // With head at 10, index 9 is already behind the head, so disposing it changes nothing.
        flow.head = 10; flow.bufferSize = 0; flow.queueSize = 1
        first.dispose()
        assertSame(first, flow.buffer[1])
    }
}
