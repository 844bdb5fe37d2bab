package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A key handler that runs action on one key going down, and then takes the key: kind 3 on left
 * (leaving the keyboard; nothing is taken when action is null), kind 4 on back.
 */
public final class KeyEventAction implements Function1 {
    public final int kind;
    public final Function0 action;

    public KeyEventAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object event) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        if (KeyCodes.typeOf(keyEvent) != 2 || this.action == null) {
            return Boolean.FALSE;
        }
        long key = KeyCodes.toKeyCode(keyEvent.getKeyCode());
        if (KeyCodes.matches(key, this.kind == 4 ? KeyCodes.BACK : KeyCodes.LEFT)) {
            this.action.invoke();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
