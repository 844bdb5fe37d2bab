/*
 * Holds an epoch second and a nanosecond offset and turns them into a kotlin.time.Instant. Whole
 * seconds are carried out of the nanosecond part with floor division. Results outside the Instant
 * range saturate to InstantBounds rather than overflow, but an epoch second that is itself out of
 * range throws.
 */
package unnamed;

import kotlin.time.Instant;

public final class EpochTimestamp implements InstantConvertible {
    public final int nanos;
    public final long seconds;

    public EpochTimestamp(int nanos, int variant, long seconds) {
        // Variant 2 accepts any seconds value. Every other variant requires seconds >= 0, and
        // checkArgument throws IllegalArgumentException otherwise.
        switch (variant) {
            case 2:
                this.nanos = nanos;
                this.seconds = seconds;
                return;
            default:
                androidx.core.util.Preconditions.checkArgument(seconds >= 0L);
                this.nanos = nanos;
                this.seconds = seconds;
                return;
        }
    }

    public EpochTimestamp(int nanos, long seconds) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public Instant toInstant() {
        Instant min = InstantBounds.MIN;
        long epochSecond = this.seconds;
        if (epochSecond < min.getEpochSeconds() || epochSecond > InstantBounds.MAX.getEpochSeconds()) {
            throw new IllegalArgumentException("The parsed date is outside the range representable by Instant (Unix epoch second " + epochSecond + ")");
        }
        long nanoValue = this.nanos;
        long nanosPerSecond = 1000000000;
        // Together with the adjustments below this is a floor divide and floor modulo, so the
        // nanosecond part ends in 0..999,999,999. Nanos of -1 give one second less plus
        // 999,999,999 ns.
        long extraSeconds = nanoValue / nanosPerSecond;
        // Round the division toward negative infinity
        if ((nanoValue ^ nanosPerSecond) < 0 && extraSeconds * nanosPerSecond != nanoValue) {
            extraSeconds--;
        }
        long remainder = nanoValue % nanosPerSecond;
        // Adds nanosPerSecond only when the remainder is nonzero and negative, turning -1 into
        // 999,999,999.
        long remainderAdjust = (((remainder ^ nanosPerSecond) & (-remainder | remainder)) >> 63) & nanosPerSecond;
        long totalSeconds = epochSecond + extraSeconds;
        // Overflow of the addition saturates to the nearer bound
        if ((epochSecond ^ totalSeconds) < 0 && (extraSeconds ^ epochSecond) >= 0) {
            return epochSecond > 0 ? InstantBounds.MAX : min;
        }
        // Sums that stay finite but fall beyond the representable range are clamped to MIN or MAX.
        if (totalSeconds < -31557014167219200L) {
            return min;
        }
        if (totalSeconds > 31556889864403199L) {
            return InstantBounds.MAX;
        }
        return Instant.Companion.fromEpochSeconds(totalSeconds, (int) (remainder + remainderAdjust));
    }
}
