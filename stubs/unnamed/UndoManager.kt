// Stand-in for Compose foundation's internal UndoManager of a text field: two linked stacks of
// TextFieldValue snapshots and the count of characters they hold. record() pushes a snapshot when
// the text changed (or when `edited` forces one) and clears the redo stack.
package unnamed

import androidx.compose.ui.text.input.TextFieldValue

class UndoManager(private val maxStoredCharacters: Int = 100_000) {
    @JvmField var undoHead: HistoryNode? = null
    @JvmField var redoHead: HistoryNode? = null
    @JvmField var size: Int = 0
    /** Set after a cut or paste: the next record() keeps a snapshot even for the same text. */
    @JvmField var edited: Boolean = false

    fun record(value: TextFieldValue) {
        val head = undoHead?.value as TextFieldValue?
        if (!edited && head != null && head.text == value.text) {
            // same text: the newest snapshot only takes the new selection
            undoHead = HistoryNode(undoHead!!.next, value)
            return
        }
        edited = false
        undoHead = HistoryNode(undoHead, value)
        redoHead = null
        size += value.text.length
        // drop the oldest snapshots beyond the character budget, never the newest
        while (size > maxStoredCharacters && undoHead?.next != null) {
            var node = undoHead!!
            while (node.next!!.next != null) node = node.next!!
            size -= (node.next!!.value as TextFieldValue).text.length
            node.next = null
        }
    }
}

/** One entry of an UndoManager stack: the value and the entry below it. */
class HistoryNode(@JvmField var next: HistoryNode?, @JvmField val value: Any?)
