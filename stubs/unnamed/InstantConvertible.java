// Stand-in for kotlin.time.InstantParseResult (internal): a parse result that turns into an Instant.
package unnamed;

import kotlin.time.Instant;

public interface InstantConvertible {
    Instant toInstant();
}
