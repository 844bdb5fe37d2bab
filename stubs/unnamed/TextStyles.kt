package unnamed

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.LineHeightStyle

/**
 * Adapter for Java: TextStyle.copy and LineHeightStyle's value-class members have mangled names Java
 * cannot call; these hand on to them.
 */
object TextStyles {
    /** LineHeightStyle(Alignment.Center, Trim.None). */
    @JvmField
    val centeredUntrimmed = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)

    /** [style] with the platform style and line-height style replaced, all else kept. */
    @JvmStatic
    fun copy(style: TextStyle, platformStyle: PlatformTextStyle?, lineHeightStyle: LineHeightStyle?): TextStyle =
        style.copy(platformStyle = platformStyle, lineHeightStyle = lineHeightStyle)

    /**
     * TextStyle as the compiled-form Java UI builds it: colour (packed long), font size (packed
     * TextUnit), weight and platform style, with defaultsMask the compiled $default mask over
     * TextStyle's own parameter positions (bit 0 colour, 1 font size, 2 weight, 19 platform style; a
     * set bit takes the default). The pruned middle slots are always passed defaulted and not read.
     */
    @JvmStatic
    fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, slot3: Long, slot4: Long, slot5: Int, slot6: Long,
        platformStyle: PlatformTextStyle?, defaultsMask: Int,
    ): TextStyle {
        fun given(position: Int) = defaultsMask and (1 shl position) == 0
        return TextStyle(
            color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (given(1)) TextViews.textUnit(fontSize) else androidx.compose.ui.unit.TextUnit.Unspecified,
            fontWeight = if (given(2)) fontWeight else null,
            platformStyle = if (given(19)) platformStyle else null,
        )
    }
}
