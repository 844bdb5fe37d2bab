// Stand-in for media3's package-private androidx.media3.exoplayer.AudioFocusManager: the focus state
// that AudioFocusListener sets, the player it sends commands to, and abandoning a held focus request.
package unnamed;

import android.media.AudioManager;
import androidx.media3.common.audio.AudioFocusRequestCompat;
import androidx.media3.common.audio.AudioManagerCompat;

public final class AudioFocusManager {
    public static final int AUDIO_FOCUS_STATE_NOT_REQUESTED = 0;
    public static final int AUDIO_FOCUS_STATE_NO_FOCUS = 1;
    public static final int AUDIO_FOCUS_STATE_HAVE_FOCUS = 2;
    public static final int AUDIO_FOCUS_STATE_LOSS_TRANSIENT = 3;
    public static final int AUDIO_FOCUS_STATE_LOSS_TRANSIENT_DUCK = 4;

    public final AudioManager audioManager;
    /** Receives the player commands; null when no player listens. */
    public final ExoPlayerImplInternal playerControl;
    /** The request focus was taken with, if any. */
    public AudioFocusRequestCompat audioFocusRequest;
    public int audioFocusState = AUDIO_FOCUS_STATE_NOT_REQUESTED;

    public AudioFocusManager(AudioManager audioManager, ExoPlayerImplInternal playerControl) {
        this.audioManager = audioManager;
        this.playerControl = playerControl;
    }

    public void abandonAudioFocusIfHeld() {
        if (audioFocusState == AUDIO_FOCUS_STATE_NOT_REQUESTED || audioFocusState == AUDIO_FOCUS_STATE_NO_FOCUS
                || audioFocusRequest == null) {
            return;
        }
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest);
    }

    public void setAudioFocusState(int audioFocusState) {
        this.audioFocusState = audioFocusState;
    }
}
