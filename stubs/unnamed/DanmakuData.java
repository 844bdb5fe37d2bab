// Stand-in for the missing danmaku render engine: one danmaku as the engine takes it.
package unnamed;

/**
 * One danmaku: it enters at {@code time} (ms of playback) on the layer whose type is
 * {@code layerType} (1001 scroll, 1002 top-fixed). {@code color} is RGB; the config gives the alpha.
 */
public final class DanmakuData {
    public final long time;
    public final int layerType;
    public final String text;
    public final int color;

    public DanmakuData(long time, int layerType, String text, int color) {
        this.time = time;
        this.layerType = layerType;
        this.text = text;
        this.color = color;
    }
}
