// Stand-in for the missing danmaku render engine: the config's top-fixed-layer part.
package unnamed;

public final class JRange {
    public final ConfigListener listener;
    /** 1502, 1504, 1503: track height, the spacing below each track, and the number of tracks. */
    public float lineHeight = 54.0F;
    public float lineSpacing = 18.0F;
    public int lineCount = 4;
    /** 1506: how many items may wait for a free track. */
    public int bottomFactor = 4;

    public JRange(ConfigListener listener) {
        this.listener = listener;
    }
}
