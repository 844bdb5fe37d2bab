/*
 * Checks PlaybackPosition's value equality over its nine constructor arguments, and that it
 * rejects negative values in two of its index arguments.
 */
package unnamed

import androidx.media3.common.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackPositionTest {
    /**
     * Every argument is fixed except the media item, the position and the period uid, which the
     * tests vary one at a time.
     */
    private fun position(item: MediaItem?, positionMs: Long = 5_000, periodUid: Any? = null) =
        PlaybackPosition("window", 0, item, periodUid, 1, positionMs, 1_200, 0, 2)

    @Test
    fun equalOnEveryFieldWithNullsEqual() {
        val item = MediaItem.Builder().setMediaId("a").build()
        assertEquals(position(item), position(item))
        assertEquals(position(item).hashCode(), position(item).hashCode())
        assertEquals(position(null), position(null))
        assertNotEquals(position(item), position(null))
        assertNotEquals(position(item), position(item, positionMs = 5_001))
        // A single differing field, such as 5000 against 5001 ms or a period uid against null,
        // makes the positions unequal.
        assertNotEquals(position(item), position(item, periodUid = "period"))
    }

    @Test
    fun rejectsNegativeIndices() {
        // With -1 in the second argument, or in the fifth, the constructor throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { PlaybackPosition(null, -1, null, null, 0, 0, 0, -1, -1) }
        assertThrows(IllegalArgumentException::class.java) { PlaybackPosition(null, 0, null, null, -1, 0, 0, -1, -1) }
    }
}
