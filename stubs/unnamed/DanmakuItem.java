// Stand-in for the missing danmaku render engine: a drawn danmaku (a draw item), pooled and
// bound to one DanmakuData at a time.
package unnamed;

import android.graphics.Canvas;

public abstract class DanmakuItem {
    /** getLayerId() of the layer it was made for. */
    public int owner;
    public DanmakuData data;
    public float x;
    public float y;
    public float width;
    public float height;
    /** Time shown so far. */
    public long elapsed;

    public abstract void bind(DanmakuData data);

    /** Measures the item with the config's text settings. */
    public abstract void applyConfig(DanmakuConfig config);

    public abstract void draw(Canvas canvas, DanmakuConfig config);

    public final boolean contains(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /** Back to the unbound state before it goes to the pool. */
    public void reset() {
        data = null;
        x = 0.0F;
        y = 0.0F;
        elapsed = 0L;
    }
}
