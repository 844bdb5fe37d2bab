/*
 * Key listener for a sort chip. It turns a Compose key event into its native Android event, maps
 * the key code and runs the matching callback. It returns TRUE when it ran one and FALSE to let
 * the event go on.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A sort chip's keys: left runs onLeft (when given), down onDown, OK / Enter onSelect; each is then taken. */
public final class SortKeyHandler implements Function1 {
    public final Function0 onLeft;
    public final Function0 onDown;
    public final Function0 onSelect;

    public SortKeyHandler(Function0 onLeft, Function0 onDown, Function0 onSelect) {
        this.onLeft = onLeft;
        this.onDown = onDown;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object event) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) event).getNativeKeyEvent();
        // Events whose KeyCodes.typeOf is anything but 2 are never handled here.
        if (KeyCodes.typeOf(keyEvent) != 2) {
            return Boolean.FALSE;
        }
        long key = KeyCodes.toKeyCode(keyEvent.getKeyCode());
        Function0 action = null;
        // LEFT is tested first, then DOWN, then the three select keys, so each key code reaches at
        // most one callback.
        if (KeyCodes.matches(key, KeyCodes.LEFT)) {
            action = this.onLeft;
        } else if (KeyCodes.matches(key, KeyCodes.DOWN)) {
            action = this.onDown;
        } else if (KeyCodes.matches(key, KeyCodes.CENTER) || KeyCodes.matches(key, KeyCodes.ENTER)
                || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER)) {
            action = this.onSelect;
        }
        // A null onLeft or onDown, or any other key, yields FALSE, so the event is left for other
        // handlers.
        if (action == null) {
            return Boolean.FALSE;
        }
        action.invoke();
        return Boolean.TRUE;
    }
}
