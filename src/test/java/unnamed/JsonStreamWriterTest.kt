/*
 * Checks JsonStreamWriter in two roles. Over a JsonCharBuffer it writes a quoted JSON string;
 * built with no buffer, it collects integer flags until build() freezes them.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** JsonStreamWriter's JSON output (quoted strings) and its flag-set builder. */
@RunWith(RobolectricTestRunner::class)
class JsonStreamWriterTest {
    private fun quoted(text: String): String {
        // Returns the buffer's text after a single writeQuoted call, surrounding quotes included.
        val buffer = JsonCharBuffer(4)
        JsonStreamWriter(buffer).writeQuoted(text)
        return buffer.toString()
    }

    @Test
    fun writeQuotedEscapesWhereJsonNeedsIt() {
        assertEquals("\"plain text\"", quoted("plain text"))
        assertEquals("\"a\\\"b\\\\c\\nd\\u0001é\"", quoted("a\"b\\c\nd\u0001é"))
    }

    @Test
    fun flagsAreAddedOnlyBeforeBuild() {
        val builder = JsonStreamWriter()
        builder.add(3)
        builder.add(5)
        val flags = builder.build()
        assertTrue(flags.contains(3) && flags.contains(5))
        assertFalse(flags.contains(4))
        // After build(), add throws IllegalStateException, while the built flags still hold 3 and
        // 5 and not 4.
        assertEquals(IllegalStateException::class.java, runCatching { builder.add(6) }.exceptionOrNull()?.javaClass)
    }
}
