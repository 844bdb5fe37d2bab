package unnamed;

import android.os.SystemClock;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class StatePoller {
    public final StuckPlayerDetector host;
    public final int intervalMs;
    public boolean pending;
    public int lastSuppressionReason;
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
        int suppressionReason = player.getPlaybackSuppressionReason();
        // Timing applies only while playWhenReady holds, the playback state is neither IDLE nor ENDED,
        // and the suppression reason is neither NONE nor TRANSIENT_AUDIO_FOCUS_LOSS. Otherwise pending is cleared.
        if (player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED && suppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_NONE && suppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS) {
            host.clock.getClass();
            long nowMs = SystemClock.elapsedRealtime();
            // A repeat of the same state keeps the first timestamp. Once intervalMs has passed,
            // every later poll reports again until the state changes.
            if (this.pending && this.lastSuppressionReason == suppressionReason) {
                if (nowMs - this.lastTimeMs >= this.intervalMs) {
                    StuckPlayerDetector.Callback callback = host.callback;
                    StuckPlayerException error = new StuckPlayerException(StuckPlayerException.STUCK_SUPPRESSED, this.intervalMs);
                    callback.stopInternal(ExoPlaybackException.createForUnexpected(error, PlaybackException.ERROR_CODE_TIMEOUT));
                }
                return;
            }
            // A new state restarts the timer and posts message 4 intervalMs ahead.
            this.pending = true;
            this.lastTimeMs = nowMs;
            this.lastSuppressionReason = suppressionReason;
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
