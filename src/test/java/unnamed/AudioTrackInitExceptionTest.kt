/*
 * Checks the exception's message layout, its recoverable flag and the cause it carries.
 */
package unnamed

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioTrackInitExceptionTest {
    @Test
    fun messageShowsStateConfigAndFormatAndFlagsRecoverable() {
        val format = Format.Builder().setSampleMimeType(MimeTypes.AUDIO_RAW).build()
        val cause = Exception("cause")
        val recoverable = AudioTrackInitException(-2, 48_000, 12, 8_192, format, true, cause)
        // The message joins the first int, a Config of the next three ints and the format; the
        // suffix appears only when recoverable is true.
        assertEquals("AudioTrack init failed -2 Config(48000, 12, 8192) $format (recoverable)", recoverable.message)
        assertTrue(recoverable.recoverable)
        assertEquals(cause, recoverable.cause)

        // A null cause is accepted, and the suffix is left off.
        val fatal = AudioTrackInitException(0, 44_100, 4, 4_096, format, false, null)
        assertEquals("AudioTrack init failed 0 Config(44100, 4, 4096) $format", fatal.message)
        assertFalse(fatal.recoverable)
    }
}
