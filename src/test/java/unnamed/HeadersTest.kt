/*
 * Headers is built from a flat array of alternating names and values, four entries here. The tests
 * cover case-insensitive lookup, date parsing, the multimap and list views, masking in toString,
 * and copying into a builder.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HeadersTest {
  private val headers = Headers(
    arrayOf("Content-Type", "text/plain", "Set-Cookie", "a=1", "set-cookie", "b=2", "Authorization", "Bearer x"),
  )

  @Test fun getTakesTheLastValueWhateverTheNameCase() {
    // "SET-COOKIE" matches both cookie entries; the later one, "b=2", wins.
    assertEquals("b=2", headers.get("SET-COOKIE"))
    assertEquals("text/plain", headers.get("content-type"))
    assertNull(headers.get("Accept"))
    assertNull(Headers(arrayOf()).get("Accept"))
  }

  @Test fun getDateReadsTheStandardAndTheOlderFormats() {
    // Wraps a single Date header and returns its epoch milliseconds, or null.
    fun date(value: String) = Headers(arrayOf("Date", value)).getDate("Date")?.time
    val expected = 784111777000L // Sun, 06 Nov 1994 08:49:37 GMT
    assertEquals(expected, date("Sun, 06 Nov 1994 08:49:37 GMT"))
    // Also accepted: the dashed form with a two-digit year, and the form with no commas and the
    // year last.
    assertEquals(expected, date("Sunday, 06-Nov-94 08:49:37 GMT"))
    assertEquals(expected, date("Sun Nov 6 08:49:37 1994"))
    // Empty or unreadable values give null, as does a missing header.
    assertNull(date(""))
    assertNull(date("yesterday"))
    assertNull(headers.getDate("Date"))
  }

  @Test fun toMultimapAndIteration() {
    val map = headers.toMultimap()
    // Keys come out lower-cased and sorted, yet the mixed-case lookup still finds both cookie
    // values.
    assertEquals(listOf("authorization", "content-type", "set-cookie"), map.keys.toList())
    assertEquals(listOf("a=1", "b=2"), map["Set-Cookie"])
    assertEquals(
      listOf("Content-Type" to "text/plain", "Set-Cookie" to "a=1", "set-cookie" to "b=2", "Authorization" to "Bearer x"),
      headers.toList(),
    )
  }

  @Test fun toStringMasksSensitiveValues() {
    assertEquals(
      "Content-Type: text/plain\nSet-Cookie: ██\nset-cookie: ██\nAuthorization: ██\n",
      headers.toString(),
    )
  }

  @Test fun newBuilderCopiesTheEntries() {
    val builder = headers.newBuilder()
    assertEquals(headers.namesAndValues.toList(), builder.namesAndValues)
    // Clearing the builder's list leaves the headers with four entries, so the builder holds its
    // own copy.
    builder.namesAndValues.clear()
    assertEquals(4, headers.size())
  }
}
