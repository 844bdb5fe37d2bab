package unnamed;

import android.widget.Magnifier;

/**
 * Stand-in for Compose foundation's internal PlatformMagnifier (its API 28 and 29 implementations):
 * the platform Magnifier a factory made.
 */
public final class PlatformMagnifier {
    public final Magnifier magnifier;

    public PlatformMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }
}
