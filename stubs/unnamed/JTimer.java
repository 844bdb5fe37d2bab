// Stand-in for the missing danmaku render engine: the config's scroll-layer part.
package unnamed;

public final class JTimer {
    public final ConfigListener listener;
    /** 1400: time an item takes to cross its track. */
    public long durationMs = 8000L;
    /** 1401, 1403, 1402: track height, the spacing below each track, and the number of tracks. */
    public float lineHeight = 54.0F;
    public float lineSpacing = 18.0F;
    public int lineCount = 4;
    /** 1405: kept for the caller; items take their size from JLayout.fontSize. */
    public float fontSize = 24.0F;
    /** 1406: how many items may wait for a free track. */
    public int screenFactor = 8;

    public JTimer(ConfigListener listener) {
        this.listener = listener;
    }
}
