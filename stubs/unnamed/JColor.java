// Stand-in for the missing danmaku render engine: the config's common part.
package unnamed;

public final class JColor {
    public final ConfigListener listener;
    /** 1100: opacity of every drawn item, 0..255. */
    public int alpha = 255;
    /** 1101: playback speed in percent; danmaku time runs at this rate. */
    public int speedPercent = 100;
    /** 1103: whether the top-fixed layer is drawn. */
    public boolean allowScrollTop = true;
    /** 1104: whether a bottom layer is drawn (this engine has none). */
    public boolean allowScrollBottom = true;
    /** 1106: when set, the view stops redrawing while nothing is shown and wakes for the next item. */
    public boolean redrawOnDemand = true;

    public JColor(ConfigListener listener) {
        this.listener = listener;
    }
}
