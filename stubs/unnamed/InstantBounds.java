// Stand-in for kotlin.time.Instant.MIN / MAX (internal): the bounds, had from the public
// Instant.fromEpochSeconds, which saturates to them.
package unnamed;

import kotlin.time.Instant;

public final class InstantBounds {
    public static final Instant MIN = Instant.Companion.fromEpochSeconds(Long.MIN_VALUE, 0);
    public static final Instant MAX = Instant.Companion.fromEpochSeconds(Long.MAX_VALUE, 0);

    private InstantBounds() {
    }
}
