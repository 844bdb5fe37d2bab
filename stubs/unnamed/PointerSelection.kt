package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stand-in for the legacy text field's pointer selection observer (a Compose foundation internal) used by
 * EditDispatcher's kind 12: it moves the selection of [manager] to the text offset under a pointer.
 */
class PointerSelection(@JvmField val manager: TextFieldSelectionManager) {
    /** [adjustment] is the caller's SelectionAdjustment (internal to Kotlin, so typed Any); it is not applied here.
     * Selects from the old start (or, at the start of a selection, from the offset itself) to the offset at [position]. */
    fun updateSelection(value: TextFieldValue, position: Long, isStartOfSelection: Boolean, adjustment: Any?) {
        val layout = manager.state?.currentLayout() ?: return
        val point = Offset(Float.fromBits((position ushr 32).toInt()), Float.fromBits(position.toInt()))
        val offset = layout.lineLayout.result.getOffsetForPosition(point)
        val start = if (isStartOfSelection) offset else value.selection.start
        manager.onValueChange(value.copy(selection = TextRange(start, offset)))
    }
}

/** A PointerInputChange's position (a packed Offset) for Java, which cannot name the mangled getter. */
object PointerPositions {
    @JvmStatic
    fun position(change: PointerInputChange): Long = change.position.packedValue
}
