package unnamed;

import androidx.media3.common.Format;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;

    /**
     * The message lists the AudioTrack state (i), its config (i2, i3, i4) and the format, with
     * " (recoverable)" appended when
     * flagged.
     */
    public AudioTrackInitException(int i, int i2, int i3, int i4, Format format, boolean recoverable, Exception cause) {
        super(new StringBuilder("AudioTrack init failed ").append(i).append(" Config(").append(i2).append(", ").append(i3).append(", ").append(i4).append(") ").append(format).append(recoverable ? " (recoverable)" : "").toString(), cause);
        // Also kept as a field, so callers can test it without parsing the message.
        this.recoverable = recoverable;
    }
}
