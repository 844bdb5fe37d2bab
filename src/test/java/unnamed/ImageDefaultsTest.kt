/*
 * Checks how ImageDefaults.allowInexactSize decides, based on a Coil request's precision and on
 * whether the request was given an explicit size. A helper builds each request, and one test
 * covers four cases.
 */
package unnamed

import coil.request.ImageRequest
import coil.size.Precision
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageDefaultsTest {
    private fun allow(precision: Precision, sized: Boolean): Boolean {
        // Builds a request on the Robolectric application with placeholder data, adding a 100 by
        // 100 size only when asked.
        val builder = ImageRequest.Builder(RuntimeEnvironment.getApplication()).data("x").precision(precision)
        if (sized) builder.size(100, 100)
        return ImageDefaults.allowInexactSize(builder.build())
    }

    @Test fun inexactSizeFollowsPrecision() {
        // EXACT unsized gives false and INEXACT sized gives true. AUTOMATIC depends on the size:
        // true unsized, false at 100 by 100.
        assertEquals(false, allow(Precision.EXACT, false))
        assertEquals(true, allow(Precision.INEXACT, true))
        assertEquals(true, allow(Precision.AUTOMATIC, false))
        assertEquals(false, allow(Precision.AUTOMATIC, true))
    }
}
