package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Key handler of a sidebar entry (kind 0 the account button, kind 1 a destination): D-pad right
 * pressed on it runs the action (focus moves into the screen) and the key is consumed; other keys
 * go on.
 */
public final class DpadRightHandler implements Function1 {
    public final int kind;
    public final Function0 action;

    public DpadRightHandler(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object event) {
        KeyEvent key = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        if (key.getAction() == KeyEvent.ACTION_DOWN && key.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.action.invoke();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
