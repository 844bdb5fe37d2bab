// Java access to Compose ui's TextFieldValue members that Kotlin compiles under value-class
// mangled names (selection, composition, copy, the constructor with a selection).
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

object TextFieldValues {
    @JvmStatic fun selection(value: TextFieldValue): Long = TextRangeValue.of(value.selection)

    @JvmStatic fun composition(value: TextFieldValue): TextRangeValue? =
        value.composition?.let { TextRangeValue(TextRangeValue.of(it)) }

    @JvmStatic fun create(text: AnnotatedString, selection: Long): TextFieldValue =
        TextFieldValue(text, TextRangeValue.toRange(selection))

    /** copy(text, selection), the composition kept. */
    @JvmStatic fun copy(value: TextFieldValue, text: AnnotatedString, selection: Long): TextFieldValue =
        value.copy(annotatedString = text, selection = TextRangeValue.toRange(selection))
}
