// Stand-in for Compose foundation's internal TextFieldPreparedSelection: the text field value a key
// command works on (text, selection, the value it came from), with the caret moves the command
// switch of EditDispatcher (kind 15) calls, and deleteIfSelectedOr.
// Moves change the selection's end; selectMovement() anchors its start back where the command started.
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection
import java.text.BreakIterator

class EditState(
    value: TextFieldValue,
    private val offsetMapping: OffsetMapping,
    /** The field's layout (null before it is laid out). */
    @JvmField val layoutResultProxy: TextLayoutResultProxy?,
    @JvmField val config: TextPreparedSelectionState,
) {
    /** The value the command started from. */
    @JvmField val originalValue: TextFieldValue = value
    @JvmField val text: AnnotatedString = value.annotatedString
    /** The selection as a packed TextRange (start high 32 bits, end low 32 bits). */
    @JvmField var selection: Long = TextFieldValues.selection(value)
    @JvmField val lineLayout: LineLayout? = layoutResultProxy?.lineLayout
    private val originalStart = TextRangeValue.getStart(selection)

    /** The value with the command's text and selection. */
    fun value(): TextFieldValue = TextFieldValues.copy(originalValue, text, selection)

    private val end get() = TextRangeValue.getEnd(selection)
    private val string get() = text.text

    fun setSelection(start: Int, end: Int) { selection = TextRangeValue.pack(start, end) }
    private fun setCursor(offset: Int) = setSelection(offset, offset)

    /**
     * True when the text at the caret runs left to right (no layout counts as left to right): true
     * makes a left move collapse to the start.
     */
    fun isLtr(): Boolean {
        val layout = lineLayout ?: return true
        return layout.result.getParagraphDirection(offsetMapping.originalToTransformed(end)) != ResolvedTextDirection.Rtl
    }

    /** One character to the left on screen (back in LTR text, forward in RTL). */
    fun moveLeft() { config.stickyX = null; if (string.isNotEmpty()) (if (isLtr()) precedingChar() else followingChar())?.let(::setCursor) }
    fun moveRight() { config.stickyX = null; if (string.isNotEmpty()) (if (isLtr()) followingChar() else precedingChar())?.let(::setCursor) }

    /** The end of the next word after the caret (null when there is none to go to). */
    fun nextWordOffset(): Number? = nextWord()
    /** The start of the word before the caret. */
    fun previousWordOffset(): Number? = previousWord()

    /** To the end of the next paragraph. */
    fun moveCursorNextByParagraph() { config.stickyX = null; if (string.isNotEmpty()) setCursor(paragraphEnd(end)) }
    /** To the start of the previous paragraph. */
    fun moveCursorPrevByParagraph() { config.stickyX = null; if (string.isNotEmpty()) setCursor(paragraphStart(end)) }
    /** To the end of the caret's line. */
    fun moveCursorToLineEnd() { config.stickyX = null; if (string.isNotEmpty()) setCursor(lineEnd()) }
    /** To the start of the caret's line. */
    fun moveCursorToLineStart() { config.stickyX = null; if (string.isNotEmpty()) setCursor(lineStart()) }

    /** The offset [lines] lines up (negative) or down, keeping the caret's x across moves. */
    fun lineOffset(layout: LineLayout, lines: Int): Int {
        val result = layout.result
        val current = offsetMapping.originalToTransformed(end)
        val x = config.stickyX ?: result.getCursorRect(current).left.also { config.stickyX = it }
        val target = result.getLineForOffset(current) + lines
        if (target < 0) return 0
        if (target >= result.lineCount) return string.length
        if ((isLtr() && x >= result.getLineRight(target)) || (!isLtr() && x <= result.getLineLeft(target))) {
            return offsetMapping.transformedToOriginal(result.getLineEnd(target, true))
        }
        val y = result.getLineBottom(target) - 1
        return offsetMapping.transformedToOriginal(result.getOffsetForPosition(Offset(x, y)))
    }

    /** The offset one visible page up (negative) or down, at the caret's x. */
    fun pageOffset(layout: TextLayoutResultProxy, pages: Int): Int {
        val result = layout.lineLayout.result
        val caret = result.getCursorRect(offsetMapping.originalToTransformed(end))
        val y = caret.top + pages * layout.visibleHeight
        return offsetMapping.transformedToOriginal(result.getOffsetForPosition(Offset(caret.left, y)))
    }

    /**
     * The commands of a delete: with a selection, the selected text is removed and the caret left at
     * its start; otherwise [delete] says what goes (null: nothing).
     */
    fun deleteIfSelectedOr(delete: CommandCode): List<EditCommand>? {
        if (!TextRangeValue.isCollapsed(selection)) {
            val min = TextRangeValue.getMin(selection)
            return listOf(CommitTextCommand("", 0), SetSelectionCommand(min, min))
        }
        return delete.invoke(this)?.let { listOf(it) }
    }

    /** Keeps the moved end and puts the start back where the command found it (a selecting move). */
    fun selectMovement() { if (string.isNotEmpty()) selection = TextRangeValue.pack(originalStart, end) }

    // Offsets used by the moves and the delete commands.

    fun caret(): Int = end

    fun precedingChar(): Int? {
        if (end <= 0) return null
        val breaks = BreakIterator.getCharacterInstance().also { it.setText(string) }
        return breaks.preceding(end)
    }

    fun followingChar(): Int? {
        if (end >= string.length) return null
        val breaks = BreakIterator.getCharacterInstance().also { it.setText(string) }
        return breaks.following(end)
    }

    fun nextWord(): Int? {
        if (end >= string.length) return null
        val words = BreakIterator.getWordInstance().also { it.setText(string) }
        var from = end
        var to = words.following(from)
        while (to != BreakIterator.DONE && string.substring(from, to).none(Char::isLetterOrDigit)) { from = to; to = words.next() }
        return if (to == BreakIterator.DONE) string.length else to
    }

    fun previousWord(): Int? {
        if (end <= 0) return null
        val words = BreakIterator.getWordInstance().also { it.setText(string) }
        var to = end
        var from = words.preceding(to)
        while (from != BreakIterator.DONE && string.substring(from, to).none(Char::isLetterOrDigit)) { to = from; from = words.previous() }
        return if (from == BreakIterator.DONE) 0 else from
    }

    fun lineStart(): Int {
        val layout = lineLayout?.result ?: return string.lastIndexOf('\n', end - 1) + 1
        val line = layout.getLineForOffset(offsetMapping.originalToTransformed(end))
        return offsetMapping.transformedToOriginal(layout.getLineStart(line))
    }

    fun lineEnd(): Int {
        val layout = lineLayout?.result ?: return string.indexOf('\n', end).let { if (it < 0) string.length else it }
        val line = layout.getLineForOffset(offsetMapping.originalToTransformed(end))
        return offsetMapping.transformedToOriginal(layout.getLineEnd(line, true))
    }

    /** The first offset after a line feed at or before [from] - 1 (0 when none). */
    private fun paragraphStart(from: Int): Int {
        var i = minOf(from, string.length) - 1
        while (i > 0 && string[i - 1] != '\n') i--
        return maxOf(i, 0)
    }

    /** The next line feed after [from] (the text's length when none). */
    private fun paragraphEnd(from: Int): Int {
        var i = maxOf(from, -1) + 1
        while (i < string.length && string[i] != '\n') i++
        return minOf(i, string.length)
    }
}

/**
 * The delete commands of the key switch (the deleteIfSelectedOr lambdas): 5 the character before the
 * caret, 6 the one after, 7 the word before, 8 the word after, 9 back to the line start, 10 on to
 * the line end.
 */
class CommandCode(private val code: Int) : Function1<EditState, EditCommand?> {
    override fun invoke(state: EditState): EditCommand? {
        val caret = state.caret()
        return when (code) {
            5 -> state.precedingChar()?.let { androidx.compose.ui.text.input.DeleteSurroundingTextCommand(caret - it, 0) }
            6 -> state.followingChar()?.let { androidx.compose.ui.text.input.DeleteSurroundingTextCommand(0, it - caret) }
            7 -> state.previousWord()?.let { androidx.compose.ui.text.input.DeleteSurroundingTextCommand(caret - it, 0) }
            8 -> state.nextWord()?.let { androidx.compose.ui.text.input.DeleteSurroundingTextCommand(0, it - caret) }
            9 -> androidx.compose.ui.text.input.DeleteSurroundingTextCommand(caret - state.lineStart(), 0)
            else -> androidx.compose.ui.text.input.DeleteSurroundingTextCommand(0, state.lineEnd() - caret)
        }
    }
}
