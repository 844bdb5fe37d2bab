/*
 * Keeps a media position in microseconds that advances with SystemClock.elapsedRealtime while the
 * clock is started. baseUs is the position at the last reset and baseElapsedMs the wall time of
 * that reset. getPositionUs adds the time run since then, scaled by the current speed. Time only
 * advances after start(); resetPosition re-anchors. setPlaybackParameters folds the time already
 * run into baseUs before the speed changes.
 */
package unnamed;

import android.os.SystemClock;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.MediaClock;

public final class ClockImpl implements MediaClock {
    public final Clock clock;
    /**
     * Stays false until start(); while false the position is frozen at baseUs.
     */
    public boolean started;
    public long baseElapsedMs;
    public long baseUs;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    public ClockImpl(Clock clock) {
        this.clock = clock;
    }

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        // This clock never skips silence, so it always reports false.
        return false;
    }

    public final void resetPosition(long positionUs) {
        this.baseUs = positionUs;
        if (this.started) {
            this.clock.getClass();
            this.baseElapsedMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters parameters) {
        if (this.started) {
            // Without this, time already run at the old speed would be rescaled at the new one.
            // Example: 2 s at speed 1.0 are stored as baseUs 2,000,000, and the new speed applies
            // only from there.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = parameters;
    }

    @Override
    public final long getPositionUs() {
        long baseUs = this.baseUs;
        if (this.started) {
            // Advances the base position by the time elapsed since the last reset.
            this.clock.getClass();
            long elapsedMs = SystemClock.elapsedRealtime() - this.baseElapsedMs;
            PlaybackParameters parameters = this.playbackParameters;
            // At speed 1.0f, elapsed milliseconds go through Util.msToUs. Otherwise they are
            // scaled by the parameters' playout-to-media rate.
            return baseUs + (parameters.speed == 1.0f ? Util.msToUs(elapsedMs) : parameters.getMediaTimeUsForPlayoutTimeMs(elapsedMs));
        }
        return baseUs;
    }

    public final void start() {
        // A second start() returns here, so the anchor from the first call is kept.
        if (this.started) {
            return;
        }
        this.clock.getClass();
        this.baseElapsedMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
