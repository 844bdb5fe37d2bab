package unnamed;

import android.os.SystemClock;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class StatePoller {
    public final StuckPlayerDetector host;
    public final int intervalMs;
    public boolean pending;
    public int lastState;
    public long lastTimeMs;

    public StatePoller(StuckPlayerDetector host, int intervalMs) {
        this.host = host;
        this.intervalMs = intervalMs;
    }

    // Reports a timeout error once the player has stayed in the same state for the whole interval.
    public final void poll() {
        StuckPlayerDetector host = this.host;
        SystemHandlerWrapper handler = host.handler;
        Player player = host.player;
        int i = player.getPlaybackSuppressionReason();
        // Timing applies only while playWhenReady holds, the playback state is neither IDLE nor ENDED,
        // and the suppression reason is neither NONE nor TRANSIENT_AUDIO_FOCUS_LOSS. Otherwise pending is cleared.
        if (player.getPlayWhenReady() && player.getPlaybackState() != 1 && player.getPlaybackState() != 4 && i != 0 && i != 1) {
            host.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A repeat of the same state keeps the first timestamp. Once intervalMs has passed,
            // every later poll reports again until the state changes.
            if (this.pending && this.lastState == i) {
                if (elapsedRealtime - this.lastTimeMs >= this.intervalMs) {
                    StuckPlayerDetector.Callback listener = host.callback;
                    StuckPlayerException error = new StuckPlayerException(StuckPlayerException.STUCK_SUPPRESSED, this.intervalMs);
                    listener.stopInternal(ExoPlaybackException.createForUnexpected(error, PlaybackException.ERROR_CODE_TIMEOUT));
                }
                return;
            }
            // A new state restarts the timer and posts message 4 intervalMs ahead.
            this.pending = true;
            this.lastTimeMs = elapsedRealtime;
            this.lastState = i;
            handler.removeMessages(4);
            handler.handler.sendEmptyMessageDelayed(4, this.intervalMs);
            return;
        }
        if (this.pending) {
            handler.removeMessages(4);
        }
        this.pending = false;
    }
}
