package unnamed;

import android.os.SystemClock;

public final class ClockImpl implements hp1 {
    public final q93 clock;
    public boolean started;
    public long baseElapsedMs;
    public long baseUs;
    public j62 playbackParameters = j62.d;

    public ClockImpl(q93 clock) {
        this.clock = clock;
    }

    @Override
    public final boolean a() {
        return false;
    }

    /**
     * When not started, only baseUs changes. baseElapsedMs is taken at start().
     */
    public final void resetPosition(long positionUs) {
        this.baseUs = positionUs;
        if (this.started) {
            this.clock.getClass();
            this.baseElapsedMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final j62 c() {
        return this.playbackParameters;
    }

    @Override
    public final void d(j62 parameters) {
        // The current position is folded into baseUs under the old parameters, so time already
        // elapsed is not rescaled by the new ones.
        if (this.started) {
            resetPosition(e());
        }
        this.playbackParameters = parameters;
    }

    @Override
    public final long e() {
        long baseUs = this.baseUs;
        if (this.started) {
            // Advances the base position by the time elapsed since the last reset.
            this.clock.getClass();
            long elapsedMs = SystemClock.elapsedRealtime() - this.baseElapsedMs;
            j62 parameters = this.playbackParameters;
            // At parameters.a == 1.0f, elapsed milliseconds go through an3.F. Otherwise they are
            // multiplied by parameters.c.
            return baseUs + (parameters.a == 1.0f ? an3.F(elapsedMs) : elapsedMs * parameters.c);
        }
        return baseUs;
    }

    public final void start() {
        // A second start() keeps the first base time.
        if (this.started) {
            return;
        }
        this.clock.getClass();
        this.baseElapsedMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
