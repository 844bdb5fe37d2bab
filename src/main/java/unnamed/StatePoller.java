package unnamed;

import android.os.SystemClock;

public final class StatePoller {
    public final df host;
    public final int intervalMs;
    public boolean pending;
    public int lastState;
    public long lastTimeMs;

    public StatePoller(df host, int intervalMs) {
        this.host = host;
        this.intervalMs = intervalMs;
    }

    // Reports a timeout error once the player has stayed in the same state for the whole interval.
    public final void poll() {
        df host = this.host;
        s93 handler = (s93) host.g;
        yo0 player = (yo0) host.b;
        int i = player.s();
        // Timing applies only while player.q() holds, player.r() is neither 1 nor 4, and the state
        // is neither 0 nor 1. Otherwise pending is cleared.
        if (player.q() && player.r() != 1 && player.r() != 4 && i != 0 && i != 1) {
            ((q93) host.e).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A repeat of the same state keeps the first timestamp. Once intervalMs has passed,
            // every later poll reports again until the state changes.
            if (this.pending && this.lastState == i) {
                if (elapsedRealtime - this.lastTimeMs >= this.intervalMs) {
                    to0 listener = (to0) host.d;
                    p73 error = new p73(4, this.intervalMs);
                    listener.i.S(new io0(2, error, 1003));
                }
                return;
            }
            // A new state restarts the timer and posts message 4 intervalMs ahead.
            this.pending = true;
            this.lastTimeMs = elapsedRealtime;
            this.lastState = i;
            handler.d(4);
            handler.a.sendEmptyMessageDelayed(4, this.intervalMs);
            return;
        }
        if (this.pending) {
            handler.d(4);
        }
        this.pending = false;
    }
}
