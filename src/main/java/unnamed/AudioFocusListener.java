package unnamed;

import android.media.AudioManager;

/**
 * Maps platform focus changes to manager.b states and posts message 33 with arg1 -1, 0 or 1 when a
 * listener is set. With no listener, only the state changes.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final fk manager;

    public AudioFocusListener(fk manager) {
        this.manager = manager;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        fk manager = this.manager;
        manager.getClass();
        // -2 (transient loss) and -3 (loss with ducking) are handled at the bottom.
        if (focusChange != -3 && focusChange != -2) {
            // On permanent loss the -1 message is posted before manager.a() and state 1.
            if (focusChange == -1) {
                fp0 listener = manager.c;
                if (listener != null) {
                    s93 handler = listener.p;
                    handler.getClass();
                    r93 message = s93.b();
                    message.a = handler.a.obtainMessage(33, -1, 0);
                    message.b();
                }
                manager.a();
                manager.b(1);
                return;
            }
            // Any value other than gain is logged and ignored.
            if (focusChange != 1) {
                rf2.L(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                return;
            }
            manager.b(2);
            fp0 listener2 = manager.c;
            if (listener2 != null) {
                s93 handler2 = listener2.p;
                handler2.getClass();
                r93 message2 = s93.b();
                message2.a = handler2.a.obtainMessage(33, 1, 0);
                message2.b();
            }
            return;
        }
        // Transient loss posts 0 and sets state 3. Ducking only sets state 4 and posts nothing.
        if (focusChange == -2) {
            fp0 listener3 = manager.c;
            if (listener3 != null) {
                s93 handler3 = listener3.p;
                handler3.getClass();
                r93 message3 = s93.b();
                message3.a = handler3.a.obtainMessage(33, 0, 0);
                message3.b();
            }
            manager.b(3);
        } else {
            manager.b(4);
        }
    }
}
