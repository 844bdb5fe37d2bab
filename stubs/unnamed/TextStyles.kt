package unnamed

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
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
}
