package unnamed;

import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.LineHeightStyle;

/**
 * defaultStyle copies TextStyle.Default, replacing only the line style and the platform style (whose
 * paragraph part goes into the paragraph style).
 */
public abstract class TextStyleDefaults {
    public static final TextStyle defaultStyle;

    static {
        LineHeightStyle lineStyle = TextStyles.centeredUntrimmed;
        TextStyle baseStyle = TextStyle.Companion.getDefault();
        // Font padding is off.
        PlatformTextStyle platformStyle = new PlatformTextStyle(false);
        defaultStyle = TextStyles.copy(baseStyle, platformStyle, lineStyle);
    }
}
