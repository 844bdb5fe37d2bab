// Stand-in for Compose foundation's internal KeyMapping (key event -> KeyCommand) and its platform
// default: arrows, Home/End, Page Up/Down, Delete/Backspace, Enter/Tab, and Ctrl+A/C/V/X/Z/Y, with
// Shift selecting and Ctrl moving by word.
package unnamed

import android.view.KeyEvent

fun interface KeyMapping {
    fun map(event: KeyEvent): KeyCommand?
}

object KeyMappings {
    @JvmField
    val platformDefaultKeyMapping: KeyMapping = KeyMapping { e ->
        val shift = e.isShiftPressed
        val ctrl = e.isCtrlPressed
        when {
            ctrl && e.keyCode == KeyEvent.KEYCODE_A -> KeyCommand.SELECT_ALL
            ctrl && e.keyCode == KeyEvent.KEYCODE_C -> KeyCommand.COPY
            ctrl && e.keyCode == KeyEvent.KEYCODE_V -> KeyCommand.PASTE
            ctrl && e.keyCode == KeyEvent.KEYCODE_X -> KeyCommand.CUT
            ctrl && shift && e.keyCode == KeyEvent.KEYCODE_Z -> KeyCommand.REDO
            ctrl && e.keyCode == KeyEvent.KEYCODE_Z -> KeyCommand.UNDO
            ctrl && e.keyCode == KeyEvent.KEYCODE_Y -> KeyCommand.REDO
            else -> when (e.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> if (shift) (if (ctrl) KeyCommand.SELECT_LEFT_WORD else KeyCommand.SELECT_LEFT_CHAR)
                    else if (ctrl) KeyCommand.LEFT_WORD else KeyCommand.LEFT_CHAR
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (shift) (if (ctrl) KeyCommand.SELECT_RIGHT_WORD else KeyCommand.SELECT_RIGHT_CHAR)
                    else if (ctrl) KeyCommand.RIGHT_WORD else KeyCommand.RIGHT_CHAR
                // Ctrl is ignored on Up and Down here; Compose's default moves by paragraph with
                // it.
                KeyEvent.KEYCODE_DPAD_UP -> if (shift) KeyCommand.SELECT_UP else KeyCommand.UP
                KeyEvent.KEYCODE_DPAD_DOWN -> if (shift) KeyCommand.SELECT_DOWN else KeyCommand.DOWN
                KeyEvent.KEYCODE_PAGE_UP -> if (shift) KeyCommand.SELECT_PAGE_UP else KeyCommand.PAGE_UP
                KeyEvent.KEYCODE_PAGE_DOWN -> if (shift) KeyCommand.SELECT_PAGE_DOWN else KeyCommand.PAGE_DOWN
                // Ctrl is ignored on Home and End here; Compose's default maps Ctrl+Home and
                // Ctrl+End to HOME and END.
                KeyEvent.KEYCODE_MOVE_HOME -> if (shift) KeyCommand.SELECT_LINE_START else KeyCommand.LINE_START
                KeyEvent.KEYCODE_MOVE_END -> if (shift) KeyCommand.SELECT_LINE_END else KeyCommand.LINE_END
                KeyEvent.KEYCODE_DEL -> if (ctrl) KeyCommand.DELETE_PREV_WORD else KeyCommand.DELETE_PREV_CHAR
                KeyEvent.KEYCODE_FORWARD_DEL -> if (ctrl) KeyCommand.DELETE_NEXT_WORD else KeyCommand.DELETE_NEXT_CHAR
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> KeyCommand.NEW_LINE
                KeyEvent.KEYCODE_TAB -> KeyCommand.TAB
                else -> null
            }
        }
    }
}
