// Stand-in for media3's internal stuck-player detector (the owner StatePoller reads): the player it
// watches, the handler its timeout messages go to, the clock, and the callback that stops playback.
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class StuckPlayerDetector {
    /** Stops playback with the given error (in the player, its internal stop). */
    public interface Callback {
        void stopInternal(ExoPlaybackException error);
    }

    public final Player player;
    public final Callback callback;
    public final Clock clock;
    public final SystemHandlerWrapper handler;

    public StuckPlayerDetector(Player player, Callback callback, Clock clock, SystemHandlerWrapper handler) {
        this.player = player;
        this.callback = callback;
        this.clock = clock;
        this.handler = handler;
    }
}
