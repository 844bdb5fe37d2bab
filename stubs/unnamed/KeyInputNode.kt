package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/**
 * Stand-in for Compose UI's internal KeyInputNode: the node a key-input element creates; it hands key
 * events to onEvent and pre-events to onPreEvent (false, not consumed, when a handler is missing).
 */
class KeyInputNode : Modifier.Node(), KeyInputModifierNode {
    @JvmField
    var onEvent: ((KeyEvent) -> Boolean)? = null

    @JvmField
    var onPreEvent: ((KeyEvent) -> Boolean)? = null

    override fun onKeyEvent(event: KeyEvent): Boolean = onEvent?.invoke(event) ?: false

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreEvent?.invoke(event) ?: false
}
