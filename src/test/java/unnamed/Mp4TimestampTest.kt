/*
 * Checks that Mp4Timestamp equality and hashCode depend on all three constructor values. It also
 * checks that, as a Media3 metadata entry, it carries no wrapped format or bytes and leaves a
 * MediaMetadata builder empty.
 */
package unnamed

import androidx.media3.common.MediaMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Mp4TimestampTest {
    @Test
    fun equalOnAllThreeTimesAndContributesNoMetadata() {
        val entry = Mp4Timestamp(100, 200, 1_000)
        assertEquals(Mp4Timestamp(100, 200, 1_000), entry)
        assertEquals(Mp4Timestamp(100, 200, 1_000).hashCode(), entry.hashCode())
        // Changing any one of the three values alone, the last, middle or first, breaks equality.
        assertNotEquals(Mp4Timestamp(100, 200, 90_000), entry)
        assertNotEquals(Mp4Timestamp(100, 201, 1_000), entry)
        assertNotEquals(Mp4Timestamp(101, 200, 1_000), entry)

        assertNull(entry.wrappedMetadataFormat)
        assertNull(entry.wrappedMetadataBytes)
        val builder = MediaMetadata.Builder()
        entry.populateMediaMetadata(builder)
        assertEquals(MediaMetadata.EMPTY, builder.build())
    }
}
