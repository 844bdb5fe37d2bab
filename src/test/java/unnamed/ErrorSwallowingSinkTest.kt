/*
 * The delegate Sink fails on every write. ErrorSwallowingSink passes the first IOException to its
 * callback and, after that failure, sends no more writes to the delegate. Flush and close still
 * reach the delegate after the error.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorSwallowingSinkTest {
  @Test fun aFailedWriteReachesTheCallbackOnceAndLaterWritesAreSkipped() {
    val calls = mutableListOf<String>()
    val delegate = object : Sink {
      override fun write(source: Buffer, byteCount: Long) {
        calls += "write"
        throw IOException("disk full")
      }
      override fun flush() { calls += "flush" }
      override fun close() { calls += "close" }
      override fun timeout() = Timeout.NONE
    }
    val errors = mutableListOf<Any?>()
    // The callback records whatever it is given; the assertion then expects exactly one
    // IOException.
    val sink = ErrorSwallowingSink(delegate) { e: Any? -> errors += e }

    sink.write(Buffer().writeUtf8("abc"), 3)
    val later = Buffer().writeUtf8("def")
    // This write never reaches the delegate, which is why calls holds only one "write".
    sink.write(later, 3)
    sink.flush()
    sink.close()

    assertEquals(listOf("disk full"), errors.map { (it as IOException).message })
    assertEquals(listOf("write", "flush", "close"), calls)
    assertEquals(0L, later.size) // skipped bytes are still consumed
  }
}
