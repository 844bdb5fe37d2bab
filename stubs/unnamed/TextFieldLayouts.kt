// Java access to a text field's layout as its drawing and caret moves read it (Compose foundation's
// TextLayoutResultProxy and the ui-text layout members compiled under getters or mangled names):
// the layout with its visible height, the TextLayoutResult's paragraphs, input style and size, the
// paragraphs' painting, the span style's decoration, foreground (TextForegroundStyle, internal in
// ui-text), shadow and draw style, and a Paint whose colour is set from a packed Color.
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/** The laid-out text field: its layout and the height of its visible part (a page). */
class TextLayoutResultProxy(@JvmField val lineLayout: LineLayout, @JvmField val visibleHeight: Float)

/** A TextLayoutResult for Java: paragraphs, input, packed size, selection path. */
class LineLayout(@JvmField val result: TextLayoutResult) {
    @JvmField val textLayout = TextLayoutInfo(result.multiParagraph)
    @JvmField val layoutInfo = LayoutInfo(result.layoutInput)
    /** Width in the high 32 bits, height in the low. */
    @JvmField val size: Long = TextLayouts.size(result)

    fun drawSelectionPath(start: Int, end: Int): Path = result.getPathForRange(start, end)
}

/** A MultiParagraph for Java. */
class TextLayoutInfo(private val multiParagraph: MultiParagraph) {
    @JvmField val width: Float = multiParagraph.width
    @JvmField val height: Float = multiParagraph.height
    @JvmField val didOverflow: Boolean = multiParagraph.didExceedMaxLines
    /** MultiParagraph keeps its paragraph list internal: its paragraphs are painted as one fragment. */
    @JvmField val paragraphs: ArrayList<LineFragment> = arrayListOf(LineFragment(FragmentParagraph(multiParagraph)))

    fun paint(canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow, decoration: TextDecoration, drawStyle: DrawStyle) =
        multiParagraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle)
}

class LineFragment(@JvmField val paragraph: FragmentParagraph)

/** Paragraphs painted in a packed colour, one under the other. */
class FragmentParagraph(private val paragraph: MultiParagraph) {
    fun paint(canvas: Canvas, color: Long, shadow: Shadow, decoration: TextDecoration, drawStyle: DrawStyle) =
        paragraph.paint(canvas, Color(color.toULong()), shadow, decoration, drawStyle)

    fun getHeight(): Float = paragraph.height
}

/** A TextLayoutInput for Java: its style and overflow (1 clip, 2 ellipsis, 3 visible, 4 start and 5 middle ellipsis). */
class LayoutInfo(input: TextLayoutInput) {
    @JvmField val textStyle = LayoutTextStyle(input.style)
    @JvmField val overflow: Int = when (input.overflow) {
        TextOverflow.Clip -> 1
        TextOverflow.Ellipsis -> 2
        TextOverflow.Visible -> 3
        TextOverflow.StartEllipsis -> 4
        TextOverflow.MiddleEllipsis -> 5
        else -> 0
    }
}

class LayoutTextStyle(private val style: TextStyle) {
    /** The packed colour (Color.Unspecified is 16). */
    fun getColor(): Long = style.color.value.toLong()
    @JvmField val drawStyle = TextDrawStyle(style.toSpanStyle())
}

/** A SpanStyle's drawing parts for Java. */
class TextDrawStyle(span: SpanStyle) {
    @JvmField val decoration: TextDecoration? = span.textDecoration
    @JvmField val fill: FillStyle = FillStyle.of(span)
    @JvmField val shadow: Shadow? = span.shadow
    @JvmField val strokeStyle: DrawStyle? = span.drawStyle
}

/** The text's foreground: a brush with its alpha, a colour, or nothing. */
interface FillStyle {
    fun getBrush(): Brush?
    fun getAlpha(): Float
    fun getColor(): Long

    companion object {
        fun of(span: SpanStyle): FillStyle = when {
            span.brush != null -> BrushFill(span.brush!!, span.alpha)
            span.color != Color.Unspecified -> ColorFill(span.color.value.toLong())
            else -> NoFill
        }
    }
}

class BrushFill(private val brush: Brush, private val alpha: Float) : FillStyle {
    override fun getBrush() = brush
    override fun getAlpha() = alpha
    override fun getColor() = Color.Unspecified.value.toLong()
}

class ColorFill(private val color: Long) : FillStyle {
    override fun getBrush(): Brush? = null
    override fun getAlpha() = Color(color.toULong()).alpha
    override fun getColor() = color
}

object NoFill : FillStyle {
    override fun getBrush(): Brush? = null
    override fun getAlpha() = Float.NaN
    override fun getColor() = Color.Unspecified.value.toLong()
}

/** A Paint whose colour Java sets from a packed Color. */
class ColorPaint(private val paint: Paint = Paint()) : Paint by paint {
    fun setColor(packed: Long) { paint.color = Color(packed.toULong()) }
}
