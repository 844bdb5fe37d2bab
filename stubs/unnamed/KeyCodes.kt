// Adapter for Compose key handling as the compiled-form Java key handler reads it: Key (a value class
// out of reach of Java) as its keyCode long, the Key constants it compares, Key(nativeKeyCode), Key
// equality, and KeyEvent.type as its int (KeyEventType.KeyDown is 2).
package unnamed

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

object KeyCodes {
    @JvmField val BACK: Long = Key.Back.keyCode
    @JvmField val CENTER: Long = Key.DirectionCenter.keyCode
    @JvmField val ENTER: Long = Key.Enter.keyCode
    @JvmField val NUMPAD_ENTER: Long = Key.NumPadEnter.keyCode
    @JvmField val LEFT: Long = Key.DirectionLeft.keyCode
    @JvmField val RIGHT: Long = Key.DirectionRight.keyCode
    @JvmField val UP: Long = Key.DirectionUp.keyCode
    @JvmField val DOWN: Long = Key.DirectionDown.keyCode
    @JvmField val MENU: Long = Key.Menu.keyCode
    @JvmField val PLAY_PAUSE: Long = Key.MediaPlayPause.keyCode

    /** Key(nativeKeyCode) as its keyCode. */
    @JvmStatic
    fun toKeyCode(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode

    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = Key(key) == Key(other)

    /** KeyEvent(nativeKeyEvent).type: 2 for KeyDown, 1 for KeyUp, 0 for Unknown. */
    @JvmStatic
    fun typeOf(nativeKeyEvent: android.view.KeyEvent): Int = when (androidx.compose.ui.input.key.KeyEvent(nativeKeyEvent).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
