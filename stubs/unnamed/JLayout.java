// Stand-in for the missing danmaku render engine: the config's text part.
package unnamed;

import android.graphics.Color;

public final class JLayout {
    public final ConfigListener listener;
    /** 1200: text size of the items. */
    public float fontSize = 48.0F;
    /** 1203: width of the outline drawn round the text. */
    public float strokeWidth = 2.75F;
    /** 1204: colour of that outline. */
    public int outlineColor = Color.argb(190, 0, 0, 0);
    /** 1205: kept for the caller; the scroll and top layers do not use it. */
    public boolean dynamicCenter;

    public JLayout(ConfigListener listener) {
        this.listener = listener;
    }
}
