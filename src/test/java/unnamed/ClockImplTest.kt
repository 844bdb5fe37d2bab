/*
 * Tests ClockImpl's position in microseconds against Robolectric's shadow clock, which moves the
 * elapsed time Clock.DEFAULT reads.
 */
package unnamed

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.util.Clock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class ClockImplTest {
    private fun advanceMs(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    @Test
    fun positionStandsStillUntilStartedThenFollowsElapsedTimeAndSpeed() {
        val clock = ClockImpl(Clock.DEFAULT)
        clock.resetPosition(1_000)
        advanceMs(500)
        assertEquals(1_000, clock.positionUs)

        clock.start()
        advanceMs(500)
        // 500 ms after start is 500,000 us, added to the 1,000 us base.
        assertEquals(501_000, clock.positionUs)

        // Time already played stays at speed 1; only what follows runs at speed 2.
        clock.setPlaybackParameters(PlaybackParameters(2f))
        advanceMs(100)
        // 100 ms at speed 2 adds 200,000 us: 501,000 + 200,000 = 701,000.
        assertEquals(701_000, clock.positionUs)

        clock.resetPosition(5_000)
        // A reset while running takes effect at once, since no time passes before the read.
        assertEquals(5_000, clock.positionUs)
    }
}
