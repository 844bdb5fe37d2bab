package unnamed

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

/** Key commands applied to a text field value through EditDispatcher kind 15 (moves, selection, delete, undo/redo, clipboard, new line). */
@RunWith(RobolectricTestRunner::class)
class EditDispatcherKeyCommandsTest {
    private val native = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val clipboard = object : Clipboard {
        override val nativeClipboard get() = native
        override suspend fun getClipEntry() = native.primaryClip?.let { ClipEntry(it) }
        override suspend fun setClipEntry(clipEntry: ClipEntry?) = native.setPrimaryClip(clipEntry!!.clipData)
    }
    private val changes = ArrayList<TextFieldValue>()
    private val undo = UndoManager()
    private val toggle = Ref.BooleanRef()
    private val imeActions = ArrayList<Int>()

    /** Runs [command] on [text] with the selection [start]..[end]; returns the resulting value (onValueChange's, when it was called). */
    private fun key(command: KeyCommand, text: String, start: Int, end: Int = start, singleLine: Boolean = false): TextFieldValue {
        val value = TextFieldValue(text, TextRange(start, end))
        val processor = EditProcessor().also { it.reset(value, null) }
        val manager = TextFieldSelectionManager(value, { changes += it }, clipboard, undo, CoroutineScope(Dispatchers.Unconfined + Job()))
        val dispatcher = TextFieldKeyInput(LegacyTextFieldState(processor) { imeActions += it; true }, manager, value, true, singleLine,
            TextPreparedSelectionState(), OffsetMapping.Identity, undo, DeadKeyCombiner(), { v: Any? -> changes += v as TextFieldValue }, 6)
        val state = EditState(value, OffsetMapping.Identity, null, dispatcher.preparedSelectionState)
        changes.clear()
        EditDispatcher(command, dispatcher, toggle, 15).invoke(state)
        return changes.lastOrNull() ?: state.value()
    }

    @Test
    fun movesAndSelections() {
        assertEquals(TextRange(4), key(KeyCommand.LEFT_CHAR, "hello world", 5).selection)
        // a selection collapses to its start on a left move and to its end on a right move, without moving further
        assertEquals(TextRange(2), key(KeyCommand.LEFT_CHAR, "hello world", 7, 2).selection)
        assertEquals(TextRange(7), key(KeyCommand.RIGHT_CHAR, "hello world", 7, 2).selection)
        assertEquals(TextRange(5), key(KeyCommand.RIGHT_WORD, "hello world", 0).selection)
        assertEquals(TextRange(6), key(KeyCommand.LEFT_WORD, "hello world", 11).selection)
        assertEquals(TextRange(0), key(KeyCommand.HOME, "hello world", 4).selection)
        assertEquals(TextRange(11), key(KeyCommand.END, "hello world", 4).selection)
        assertEquals(TextRange(2, 5), key(KeyCommand.SELECT_LINE_END, "ab\ncd\nef", 2, 4).selection)
        assertEquals(TextRange(11, 6), key(KeyCommand.SELECT_LEFT_WORD, "hello world", 11).selection)
        assertEquals(TextRange(0, 11), key(KeyCommand.SELECT_ALL, "hello world", 3).selection)
        assertEquals(TextRange(3), key(KeyCommand.DESELECT, "hello world", 8, 3).selection)
    }

    @Test
    fun deletesGoThroughTheEditProcessor() {
        assertEquals(TextFieldValue("hell world", TextRange(4)), key(KeyCommand.DELETE_PREV_CHAR, "hello world", 5))
        assertEquals(TextFieldValue("hello orld", TextRange(6)), key(KeyCommand.DELETE_NEXT_CHAR, "hello world", 6))
        assertEquals(TextFieldValue("hello ", TextRange(6)), key(KeyCommand.DELETE_PREV_WORD, "hello world", 11))
        // a selection is deleted whatever the command, the caret left at its start
        assertEquals(TextFieldValue("ho world", TextRange(1)), key(KeyCommand.DELETE_NEXT_WORD, "hello world", 4, 1))
        assertEquals(TextFieldValue("ab\nf", TextRange(3)), key(KeyCommand.DELETE_FROM_LINE_START, "ab\ncdef", 6))
        // at the start nothing goes and nothing is sent
        assertTrue(key(KeyCommand.DELETE_PREV_CHAR, "abc", 0).let { changes.isEmpty() && it.text == "abc" })
    }

    @Test
    fun undoAndRedoStepThroughTheHistory() {
        undo.record(TextFieldValue("a", TextRange(1)))
        undo.record(TextFieldValue("ab", TextRange(2)))

        // undo keeps the current value first, then steps back to the one before it
        assertEquals("ab", key(KeyCommand.UNDO, "abc", 3).text)
        assertEquals("abc", key(KeyCommand.REDO, "a", 1).text)
        // the oldest entry is never undone
        undo.undoHead = HistoryNode(null, TextFieldValue("x"))
        key(KeyCommand.UNDO, "x", 1)
        assertTrue(changes.isEmpty())
    }

    @Test
    fun clipboardAndLineCommands() {
        key(KeyCommand.COPY, "hello world", 0, 5)
        assertEquals("hello", native.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(TextFieldValue("hello helloworld", TextRange(11)), key(KeyCommand.PASTE, "hello world", 6))
        assertEquals("a\nb", key(KeyCommand.NEW_LINE, "ab", 1).text)
        assertEquals("a\tb", key(KeyCommand.TAB, "ab", 1).text)
        // a single-line field hands the new line to its IME action
        key(KeyCommand.NEW_LINE, "ab", 1, singleLine = true)
        assertEquals(listOf(6), imeActions)
        assertTrue(toggle.element)
    }
}
