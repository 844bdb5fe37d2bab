// Stand-in for Compose ui's internal DecodeHelper of clipboard span styles: reads a Color (a
// ULong) and a TextUnit (type byte 1 = sp, 2 = em, then a float) from the Parcel; plus the
// FontSynthesis and TextDecoration values whose constructors Compose keeps internal.
package unnamed

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

class SpanStyleDecoder {
    lateinit var parcel: Parcel

    fun decodeColor(): Color = Color(parcel.readLong().toULong())

    fun decodeTextUnit(): TextUnit = when (parcel.readByte().toInt()) {
        1 -> parcel.readFloat().sp
        2 -> parcel.readFloat().em
        else -> TextUnit.Unspecified
    }
}

/** FontSynthesis by its value: 0 None, 1 Weight, 2 Style, 0xFFFF All. */
fun FontSynthesisValue(value: Int): FontSynthesis = when (value) {
    1 -> FontSynthesis.Weight
    2 -> FontSynthesis.Style
    0xFFFF -> FontSynthesis.All
    else -> FontSynthesis.None
}
