// Stand-in for Compose foundation's internal TextFieldSelectionManager: the field's current value
// and change callback, its clipboard, undo state and handle state, and the copy / cut / paste
// actions (cut and paste run PasteAnnotatedTextCoroutine kinds 1 and 2 on `scope`).
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

open class TextFieldSelectionManager(
    initial: TextFieldValue,
    onChange: (TextFieldValue) -> Unit,
    @JvmField val clipboard: Clipboard?,
    @JvmField val undoManager: UndoManager?,
    private val scope: CoroutineScope,
) {
    private var value: TextFieldValue = initial
    @JvmField val onValueChange: (TextFieldValue) -> Unit = { value = it; onChange(it) }
    @JvmField var editable: Boolean = true
    @JvmField var focused: Boolean = false
    /** The field's state once it is laid out (null before). */
    @JvmField var state: LegacyTextFieldState? = null
    @JvmField var handleState: SelectionHandleState = SelectionHandleState.None
    @JvmField val canPasteState: MutableState<Boolean> = mutableStateOf(clipboard != null)

    /** The platform selection behaviours (TextClassifier actions); none by default. */
    @JvmField var actionHost: SelectionBehaviors? = null
    /** The offset mapping of the field's visual transformation (identity by default). */
    @JvmField var offsetMapping: androidx.compose.ui.text.input.OffsetMapping = androidx.compose.ui.text.input.OffsetMapping.Identity
    /** The selection the last smart-select suggestion applied (packed TextRange), null before one. */
    @JvmField var lastSmartSelection: TextRangeValue? = null

    fun currentValue(): TextFieldValue = value

    /** Shows the selection toolbar (copy, cut, paste ...); here it marks it shown. */
    @JvmField val toolbarShown: MutableState<Boolean> = mutableStateOf(false)
    open fun showSelectionToolbar() { toolbarShown.value = true }

    /** Waits until the selection is ready for an action; this stand-in's value is always current. */
    fun prepareSelection(@Suppress("UNUSED_PARAMETER") cont: Continuation<*>): Any? = Unit
    fun isEditable(): Boolean = editable
    fun isFocused(): Boolean = focused
    fun setHandleState(state: SelectionHandleState) { handleState = state }

    /** Copies the selected text to the clipboard; with cancelSelection the selection collapses to its end. */
    fun copy(cancelSelection: Boolean) {
        val current = value
        if (current.selection.collapsed) return
        clipboard?.nativeClipboard?.setPrimaryClip(ClipConversions.toClipContent(current.getSelectedText()).clipData)
        if (!cancelSelection) return
        val end = current.selection.max
        onValueChange(createValue(current.annotatedString, TextRangeValue.pack(end, end)))
        setHandleState(SelectionHandleState.None)
    }

    /** Selects the whole text. */
    fun selectAll() {
        val current = value
        onValueChange(createValue(current.annotatedString, TextRangeValue.pack(0, current.text.length)))
    }

    /** Asks the platform to autofill the field (what the host set, if any). */
    @JvmField var onAutofill: (() -> Unit)? = null
    fun autofill() { onAutofill?.invoke() }

    fun cut() = launch(1)

    fun paste() = launch(2)

    private fun launch(kind: Int) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                @Suppress("UNCHECKED_CAST")
                PasteAnnotatedTextCoroutine(this@TextFieldSelectionManager, cont as Continuation<*>, kind).invoke(this, cont)
            }
        }
    }

    companion object {
        /** (selected-from text, packed selection) of the current value. */
        @JvmStatic
        fun selectionSnapshot(manager: TextFieldSelectionManager): Pair<String, TextRangeValue>? =
            manager.value.let { it.text to TextRangeValue(TextRangeValue.of(it.selection)) }


        @JvmStatic
        fun createValue(text: AnnotatedString, selection: Long): TextFieldValue =
            TextFieldValue(text, TextRangeValue.toRange(selection))
    }
}

/** AnnotatedString -> clipboard entry (plain text; span styles are not encoded). */
object ClipConversions {
    @JvmStatic
    fun toClipContent(text: AnnotatedString): ClipEntry =
        ClipEntry(android.content.ClipData.newPlainText("plain text", text.text))
}
