package unnamed;

import androidx.media3.common.Format;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;

    /**
     * The message lists the AudioTrack state (audioTrackState), its config (sampleRate, channelConfig, bufferSize) and the format, with
     * " (recoverable)" appended when
     * flagged.
     */
    public AudioTrackInitException(int audioTrackState, int sampleRate, int channelConfig, int bufferSize, Format format, boolean recoverable, Exception cause) {
        super(new StringBuilder("AudioTrack init failed ").append(audioTrackState).append(" Config(").append(sampleRate).append(", ").append(channelConfig).append(", ").append(bufferSize).append(") ").append(format).append(recoverable ? " (recoverable)" : "").toString(), cause);
        // Also kept as a field, so callers can test it without parsing the message.
        this.recoverable = recoverable;
    }
}
