// Stand-in for Compose foundation's internal LegacyTextFieldState, reduced to what the key input
// and its drawing reach: the field's EditProcessor, the IME action handler (true when the action was
// handled), its layout once laid out, the preview highlight ranges (selection preview, then deletion
// preview) and the highlight paint and selection colour.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.EditProcessor

class LegacyTextFieldState(
    @JvmField val processor: EditProcessor,
    private val onImeAction: (Int) -> Boolean = { false },
) {
    fun performImeAction(imeAction: Int): Boolean = onImeAction(imeAction)

    @JvmField var layout: TextLayoutResultProxy? = null
    fun currentLayout(): TextLayoutResultProxy? = layout

    @JvmField val selectionPreviewHighlightRange: MutableState<TextRangeValue> = mutableStateOf(TextRangeValue(0L))
    @JvmField val deletionPreviewHighlightRange: MutableState<TextRangeValue> = mutableStateOf(TextRangeValue(0L))
    @JvmField val highlightPaint: ColorPaint = ColorPaint()
    /** The selection highlight colour (packed Color). */
    @JvmField var selectionBackgroundColor: Long = 0L
}
