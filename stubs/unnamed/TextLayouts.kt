// Java access to Compose ui-text layout members compiled under value-class mangled names:
// TextLayoutResult.size (packed IntSize, width high 32 bits) and MultiParagraph.fillBoundingBoxes.
package unnamed

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

object TextLayouts {
    @JvmStatic fun size(layout: TextLayoutResult): Long =
        (layout.size.width.toLong() shl 32) or (layout.size.height.toLong() and 0xFFFFFFFFL)

    @JvmStatic fun fillBoundingBoxes(paragraph: MultiParagraph, range: Long, array: FloatArray): FloatArray =
        paragraph.fillBoundingBoxes(TextRangeValue.toRange(range), array, 0)
}
