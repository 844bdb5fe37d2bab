/*
 * AndroidFlingSpline.lookup maps a time fraction to a distance coefficient and a velocity
 * coefficient. The expected values are built from SAMPLE_VALUES taken every 0.01: the distance is
 * interpolated linearly, and the velocity is the slope of the segment, inputs are clamped to 0..1.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlingSplineTest {
    private val s = AndroidFlingSpline.SAMPLE_VALUES

    @Test
    fun endsAreZeroAndOneAndFractionsOutsideAreClamped() {
        val start = AndroidFlingSpline.lookup(0f)
        assertEquals(0f, start.distanceCoefficient, 1e-4f)
        // At 0 the velocity is the slope of the first segment, not 0.
        assertEquals((s[1] - s[0]) / 0.01f, start.velocityCoefficient, 1e-3f)
        val end = AndroidFlingSpline.lookup(1f)
        assertEquals(1f, end.distanceCoefficient, 0f)
        assertEquals(0f, end.velocityCoefficient, 0f)
        assertEquals(1f, AndroidFlingSpline.lookup(3f).distanceCoefficient, 0f)
        assertEquals(start.distanceCoefficient, AndroidFlingSpline.lookup(-1f).distanceCoefficient, 0f)
    }

    @Test
    fun interpolatesBetweenSamplesWithTheirSlope() {
        // 0.257 falls in the segment from sample 25 to sample 26, 0.007 past sample 25.
        val p = AndroidFlingSpline.lookup(0.257f)
        val slope = (s[26] - s[25]) / 0.01f
        assertEquals(slope, p.velocityCoefficient, 1e-3f)
        assertEquals(s[25] + 0.007f * slope, p.distanceCoefficient, 1e-4f)
        // A fling covers most of its distance early and slows down: distance runs ahead of time
        // and the velocity falls.
        val mid = AndroidFlingSpline.lookup(0.5f)
        assertTrue(mid.distanceCoefficient > 0.75f && mid.distanceCoefficient < 1f)
        assertTrue(mid.velocityCoefficient < p.velocityCoefficient)
        assertTrue(AndroidFlingSpline.lookup(0.99f).velocityCoefficient < mid.velocityCoefficient)
    }
}
