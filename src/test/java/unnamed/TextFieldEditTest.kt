/*
 * Exercises edits to a text field: TextFieldKeyInput.dispatch over an EditProcessor, and
 * TextFieldSelectionManager's cut and paste through a Clipboard wrapper around the Robolectric
 * ClipboardManager. Every value-change callback appends to `changes`, so each test asserts on
 * exactly the values that were emitted. The fields' scope uses Dispatchers.Unconfined, so work
 * launched into it starts on the calling thread, and `changes` is read straight after cut() and
 * paste().
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The text field's edit path: key-input edit commands through TextFieldKeyInput, and the cut and
 * paste coroutines (PasteAnnotatedTextCoroutine) through the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class TextFieldEditTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val native = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val changes = ArrayList<TextFieldValue>()
    private val clipboard = object : Clipboard {
        override val nativeClipboard get() = native
        override suspend fun getClipEntry() = native.primaryClip?.let { ClipEntry(it) }
        // The entry must be non-null; a null one fails here.
        override suspend fun setClipEntry(clipEntry: ClipEntry?) = native.setPrimaryClip(clipEntry!!.clipData)
    }

    /**
     * End defaults to start, which gives a collapsed cursor.
     */
    private fun field(text: String, start: Int, end: Int = start) = TextFieldSelectionManager(
        TextFieldValue(text, TextRange(start, end)), { changes += it }, clipboard,
        UndoManager(), CoroutineScope(Dispatchers.Unconfined + Job()),
    )

    @Test
    fun dispatchFinishesTheCompositionBeforeTheCommands() {
        val processor = EditProcessor()
        // Cursor after "ab"; the next line adds "c" as a composing region, giving "abc" with "c"
        // still composing.
        processor.reset(TextFieldValue("ab", TextRange(2)), null)
        processor.apply(listOf(SetComposingTextCommand("c", 1)))
        val dispatcher = TextFieldKeyInput(LegacyTextFieldState(processor), null, null, true, false,
            TextPreparedSelectionState(), null, null, DeadKeyCombiner(), { v: Any? -> changes += v as TextFieldValue }, 0)

        dispatcher.dispatch(listOf(CommitTextCommand("d", 1)))

        // the composing "c" is kept and "d" follows it, not replacing it
        assertEquals("abcd", changes.single().text)
        // The cursor sits after "d" at 4, and the composition is cleared.
        assertEquals(TextRange(4), changes.single().selection)
        assertNull(changes.single().composition)
    }

    @Test
    fun cutRemovesTheSelectionIntoTheClipboard() {
        // The selection runs backwards from 11 to 6 over "world". Cutting it leaves "hello " with
        // the cursor at 6.
        val cache = field("hello world", 11, 6)
        cache.cut()
        assertEquals("hello ", changes.single().text)
        assertEquals(TextRange(6), changes.single().selection)
        assertEquals("world", native.primaryClip!!.getItemAt(0).text.toString())
        // Cutting marks the undo manager as edited.
        assertEquals(true, cache.undoManager!!.edited)
    }

    @Test
    fun pasteReplacesTheSelectionAndKeepsEncodedSpanStyles() {
        // Three entries, each a tag byte followed by its value, which paste decodes into the
        // colour, weight and decoration asserted at the end.
        val parcel = Parcel.obtain()
        parcel.writeByte(1); parcel.writeLong(Color.Red.value.toLong())
        parcel.writeByte(3); parcel.writeInt(700)
        parcel.writeByte(11); parcel.writeInt(3)
        val encoded = Base64.encodeToString(parcel.marshall(), 0)
        parcel.recycle()
        val clip = SpannableString("QRS")
        // The SpanStyle annotation covers "RS" (1 to 3). The unrelated "other" annotation over "Q"
        // yields no span style, as the single() below requires.
        clip.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clip.setSpan(Annotation("other", "x"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        native.setPrimaryClip(ClipData.newPlainText("t", clip))

        // Replaces "XY" (2 to 4) with the pasted "QRS".
        field("abXYcd", 2, 4).paste()

        val value = changes.single()
        assertEquals("abQRScd", value.text)
        // The cursor lands after the pasted text: 2 + 3 = 5.
        assertEquals(TextRange(5), value.selection)
        val span = value.annotatedString.spanStyles.single()
        // The clip's span 1-3, shifted by the paste position 2, becomes 3-5.
        assertEquals(3 to 5, span.start to span.end)
        assertEquals(Color.Red, span.item.color)
        assertEquals(FontWeight.Bold, span.item.fontWeight)
        assertEquals(TextDecoration.combine(listOf(TextDecoration.LineThrough, TextDecoration.Underline)), span.item.textDecoration)
    }

    @Test
    fun pasteOfPlainTextOrNothingIntoAReadOnlyFieldChangesNothing() {
        native.setPrimaryClip(ClipData.newPlainText("t", "Z"))
        // A read-only field emits nothing. The editable field then inserts "Z" at 1 as plain text
        // with no spans.
        field("ab", 1).apply { editable = false }.paste()
        assertEquals(emptyList<TextFieldValue>(), changes)
        field("ab", 1).paste()
        assertEquals(AnnotatedString("aZb"), changes.single().annotatedString)
    }
}
