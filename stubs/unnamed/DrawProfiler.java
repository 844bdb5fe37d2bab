// Stand-in for the missing danmaku render engine: formats for DanmakuView's frame-time log.
package unnamed;

import java.text.DecimalFormat;

public final class DrawProfiler {
    /** nanoseconds */
    public final DecimalFormat first = new DecimalFormat(",###");
    /** milliseconds */
    public final DecimalFormat second = new DecimalFormat("0.00");
    public final DanmakuConfig third;

    public DrawProfiler(DanmakuConfig config) {
        this.third = config;
    }
}
