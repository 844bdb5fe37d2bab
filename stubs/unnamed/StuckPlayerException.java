// Stand-in for media3's stuck-player exception (not public in media3 1.8.0): which stuck state was
// seen and how long it lasted.
package unnamed;

public final class StuckPlayerException extends IllegalStateException {
    /** The player stayed playback-suppressed for an unexpected reason. */
    public static final int STUCK_SUPPRESSED = 4;

    public final int stuckPlayerState;
    public final int timeoutMs;

    public StuckPlayerException(int stuckPlayerState, int timeoutMs) {
        super("Player stuck in state " + stuckPlayerState + " for " + timeoutMs + " ms");
        this.stuckPlayerState = stuckPlayerState;
        this.timeoutMs = timeoutMs;
    }
}
