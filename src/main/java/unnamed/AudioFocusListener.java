package unnamed;

import android.media.AudioManager;
import androidx.media3.common.util.Log;

/**
 * Maps platform focus changes to manager.setAudioFocusState states and posts message 33 with arg1 -1, 0 or 1 when a
 * listener is set. With no listener, only the state changes.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManager manager;

    public AudioFocusListener(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusManager manager = this.manager;
        manager.getClass();
        // -2 (transient loss) and -3 (loss with ducking) are handled at the bottom.
        if (focusChange != -3 && focusChange != -2) {
            // On permanent loss the -1 message is posted before abandoning focus and state 1.
            if (focusChange == -1) {
                ExoPlayerImplInternal listener = manager.playerControl;
                if (listener != null) {
                    SystemHandlerWrapper handler = listener.handler;
                    handler.getClass();
                    SystemHandlerWrapper.SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
                    message.message = handler.handler.obtainMessage(33, -1, 0);
                    message.sendToTarget();
                }
                manager.abandonAudioFocusIfHeld();
                manager.setAudioFocusState(1);
                return;
            }
            // Any value other than gain is logged and ignored.
            if (focusChange != 1) {
                Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                return;
            }
            manager.setAudioFocusState(2);
            ExoPlayerImplInternal listener2 = manager.playerControl;
            if (listener2 != null) {
                SystemHandlerWrapper handler2 = listener2.handler;
                handler2.getClass();
                SystemHandlerWrapper.SystemMessage message2 = SystemHandlerWrapper.obtainSystemMessage();
                message2.message = handler2.handler.obtainMessage(33, 1, 0);
                message2.sendToTarget();
            }
            return;
        }
        // Transient loss posts 0 and sets state 3. Ducking only sets state 4 and posts nothing.
        if (focusChange == -2) {
            ExoPlayerImplInternal listener3 = manager.playerControl;
            if (listener3 != null) {
                SystemHandlerWrapper handler3 = listener3.handler;
                handler3.getClass();
                SystemHandlerWrapper.SystemMessage message3 = SystemHandlerWrapper.obtainSystemMessage();
                message3.message = handler3.handler.obtainMessage(33, 0, 0);
                message3.sendToTarget();
            }
            manager.setAudioFocusState(3);
        } else {
            manager.setAudioFocusState(4);
        }
    }
}
