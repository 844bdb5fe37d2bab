/*
 * Unit tests for AppUtils byte helpers: HTTP/2 frame padding arithmetic, little-endian writes and
 * reads, deflate with a length-checked inflate from a file, and a null-first comparator. Each test
 * checks worked values and the exception text on short or oversized input.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The copied library helpers in AppUtils whose computations a job rests on. */
class AppUtilsHelpersTest {

  @Test fun http2PaddingIsTakenOffTheFrameLengthOrRejected() {
    // Length 10 with flag 8 set loses one pad-length byte and 4 pad bytes, giving 5; without the
    // flag only the 4 pad bytes go, giving 6.
    assertEquals(5, AppUtils.computePaddingLength(10, 8, 4)) // PADDED flag: one byte for the pad length
    assertEquals(6, AppUtils.computePaddingLength(10, 0, 4))
    // With length 6 and the flag, 5 bytes remain, so padding 6 cannot fit and the frame is
    // rejected.
    val e = assertThrows(IOException::class.java) { AppUtils.computePaddingLength(6, 8, 6) }
    assertEquals("PROTOCOL_ERROR padding 6 > remaining length 5", e.message)
  }

  @Test fun profileEncodingRoundTrip() {
    val out = ByteArrayOutputStream()
    AppUtils.writeLittleEndian(out, 0x12345678L, 4)
    AppUtils.writeLittleEndianShort(out, 0xBEEF)
    assertArrayEquals(byteArrayOf(0x78, 0x56, 0x34, 0x12, 0xEF.toByte(), 0xBE.toByte()), out.toByteArray())
    val input = ByteArrayInputStream(out.toByteArray())
    assertEquals(0x12345678L, AppUtils.readLittleEndianLong(input, 4))
    assertEquals(0xBEEFL, AppUtils.readLittleEndianLong(input, 2))
    // The two reads consume all six written bytes, so even one more byte is missing.
    val short = assertThrows(IllegalStateException::class.java) { AppUtils.readLittleEndianLong(input, 1) }
    assertEquals("Not enough bytes to read: 1", short.message)

    val data = ByteArray(3000) { (it % 7).toByte() }
    val compressed = AppUtils.deflate(data)
    val file = File.createTempFile("profile", ".bin").apply { deleteOnExit(); writeBytes(compressed) }
    FileInputStream(file).use { assertArrayEquals(data, AppUtils.inflateToLength(it, compressed.size, data.size)) }
    FileInputStream(file).use {
      // Asking for one byte more than the file holds must throw rather than inflate a short input.
      assertThrows(IllegalStateException::class.java) { AppUtils.inflateToLength(it, compressed.size + 1, data.size) }
    }
  }

  @Test fun compareNullableSortsNullFirst() {
    assertEquals(0, AppUtils.compareNullable(null, null))
    assertTrue(AppUtils.compareNullable(null, "a") < 0)
    assertTrue(AppUtils.compareNullable("a", null) > 0)
    assertTrue(AppUtils.compareNullable("a", "b") < 0)
    assertEquals(0, AppUtils.compareNullable(3, 3))
  }
}
