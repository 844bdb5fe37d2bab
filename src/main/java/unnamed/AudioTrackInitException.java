package unnamed;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;

    /**
     * The message lists the four ints and the attributes, with " (recoverable)" appended when
     * flagged.
     */
    public AudioTrackInitException(int i, int i2, int i3, int i4, xv0 audioAttributes, boolean recoverable, rk cause) {
        super(uh1.v("AudioTrack init failed 0 Config(", i, ", ", i2, ", ").append(i3).append(", ").append(i4).append(") ").append(audioAttributes).append(recoverable ? " (recoverable)" : "").toString(), cause);
        // Also kept as a field, so callers can test it without parsing the message.
        this.recoverable = recoverable;
    }
}
