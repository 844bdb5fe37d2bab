/*
 * Turns platform audio focus callbacks into focus states on the shared AudioFocusManager and
 * forwards gain, transient loss and permanent loss to the player's internal handler as message 33.
 * The manager's playerControl is read on each callback, so a null playerControl suppresses the
 * messages while the state still changes. Unknown codes are logged and leave the state as it was.
 */
package unnamed;

import android.media.AudioManager;
import androidx.media3.common.util.Log;

/**
 * Maps platform focus changes to manager.setAudioFocusState states and posts message 33 with arg1 -1, 0 or 1 when a
 * listener is set. With no listener, only the state changes.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Shared with other holders of the manager; its playerControl and focus state are read and
     * written here on each callback.
     */
    public final AudioFocusManager manager;

    public AudioFocusListener(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusManager manager = this.manager;
        // Throws NullPointerException here when the listener was built with a null manager, before
        // any state changes.
        manager.getClass();
        // Transient and duck losses fall through to the tail below. Permanent loss, gain and
        // unknown codes are handled in this block, and each returns early.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // On permanent loss the -1 message is posted before abandoning focus and state 1.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                ExoPlayerImplInternal player = manager.playerControl;
                if (player != null) {
                    SystemHandlerWrapper handler = player.handler;
                    // Fails fast if a player is present but its handler is null.
                    handler.getClass();
                    SystemHandlerWrapper.SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
                    message.message = handler.handler.obtainMessage(33, -1, 0);
                    message.sendToTarget();
                }
                manager.abandonAudioFocusIfHeld();
                manager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_NO_FOCUS);
                return;
            }
            if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                return;
            }
            // On gain the state is set before the message is sent, the reverse of the loss order,
            // so the state already reads as having focus when message 33 with arg1 1 goes out.
            manager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_HAVE_FOCUS);
            ExoPlayerImplInternal player = manager.playerControl;
            if (player != null) {
                SystemHandlerWrapper handler = player.handler;
                handler.getClass();
                SystemHandlerWrapper.SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
                message.message = handler.handler.obtainMessage(33, 1, 0);
                message.sendToTarget();
            }
            return;
        }
        // Transient loss sends arg1 0 before the state is set.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            ExoPlayerImplInternal player = manager.playerControl;
            if (player != null) {
                SystemHandlerWrapper handler = player.handler;
                handler.getClass();
                SystemHandlerWrapper.SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
                message.message = handler.handler.obtainMessage(33, 0, 0);
                message.sendToTarget();
            }
            manager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_LOSS_TRANSIENT);
        } else {
            // Duck loss only changes the state; no message is sent.
            manager.setAudioFocusState(AudioFocusManager.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_DUCK);
        }
    }
}
