/*
 * Checks how EpochTimestamp becomes an Instant. Nanoseconds outside one second are folded into
 * whole seconds. Seconds already out of range throw. A result pushed past a bound by folding comes
 * back as that exact InstantBounds value.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertSame
import org.junit.Test

class EpochTimestampTest {
    @Test fun normalisesNanosIntoTheSeconds() {
        // A nanosecond value of −1 on 10 seconds borrows one second: 9 s and 999,999,999 ns.
        val back = EpochTimestamp(-1, 2, 10L).toInstant()
        assertEquals(9L, back.epochSeconds)
        assertEquals(999_999_999, back.nanosecondsOfSecond)
        // 1,500,000,000 ns carries 1 s, so 10 s becomes 11 s and 500,000,000 ns.
        val forward = EpochTimestamp(1_500_000_000, 10L).toInstant()
        assertEquals(11L, forward.epochSeconds)
        assertEquals(500_000_000, forward.nanosecondsOfSecond)
    }

    @Test fun rejectsSecondsOutOfRangeAndSaturatesAfterFolding() {
        val max = InstantBounds.MAX.epochSeconds
        // One second over the maximum throws before any folding.
        assertThrows(IllegalArgumentException::class.java) { EpochTimestamp(0, max + 1).toInstant() }
        assertThrows(IllegalArgumentException::class.java) { EpochTimestamp(0, 2, -31557014167219201L).toInstant() }
        // 2,000,000,000 ns carries 2 s past the maximum, so the result is clamped to MAX itself.
        assertSame(InstantBounds.MAX, EpochTimestamp(2_000_000_000, max).toInstant())
        // One nanosecond below the minimum second is clamped to MIN.
        assertSame(InstantBounds.MIN, EpochTimestamp(-1, 2, InstantBounds.MIN.epochSeconds).toInstant())
    }
}
