// Adapter for material3 Text as the compiled-form Java UI calls it: colour and text units come in
// packed as longs (Color and TextUnit are value classes out of reach of Java), fontStyle,
// fontFamily, textDecoration and onTextLayout were pruned by the compiler, and defaultsMask is the
// compiled $default mask over the positions of Text's overload with autoSize (position 3, pruned here
// like fontStyle), so fontSize is 4 and style 17 (a set bit takes Text's default).
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TextViews {
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: UiComposer, changed: Int, changed1: Int,
        defaultsMask: Int,
    ) {
        fun given(position: Int) = defaultsMask and (1 shl position) == 0
        composer.emit {
            Text(
                text = text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(4)) textUnit(fontSize) else TextUnit.Unspecified,
                fontWeight = if (given(6)) fontWeight else null,
                letterSpacing = if (given(8)) textUnit(letterSpacing) else TextUnit.Unspecified,
                textAlign = if (given(10)) textAlign else null,
                lineHeight = if (given(11)) textUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(12)) textOverflow(overflow) else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                style = if (given(17) && style != null) style else LocalTextStyle.current,
            )
        }
    }

    /** TextAlign by its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
    @JvmStatic
    @JvmName("textAlign")
    fun textAlign(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)

    /** A TextUnit from its packed form: the unit type in bits 32-39, the float value in the low 32 bits. */
    @JvmStatic
    @JvmName("textUnit")
    fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    private fun textOverflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }
}
