// Stand-in for the missing danmaku render engine: its config. Every part tells the listener
// after a field write, so the layers pick the change up.
package unnamed;

public final class DanmakuConfig {
    public final JColor color;
    public final JLayout layout;
    public final JTimer timer;
    public final JRange range;
    public final JScale scale;
    /** Only null-checked by DanmakuView. */
    public final Object frameCallback = new Object();
    public final Object performanceMonitor = new Object();

    public DanmakuConfig(ConfigListener listener) {
        color = new JColor(listener);
        layout = new JLayout(listener);
        timer = new JTimer(listener);
        range = new JRange(listener);
        scale = new JScale(listener);
    }
}
