// Stand-in for the missing danmaku render engine: the danmaku by time and the danmaku clock,
// which runs at color.speedPercent while playing.
package unnamed;

import android.os.SystemClock;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class DanmakuQueue {
    /** Every danmaku, by time; cursor is the next one to show. */
    public final LinkedList<DanmakuData> allItems = new LinkedList<>();
    /** Shown on the next frame ahead of the timeline; nothing in this engine adds to it. */
    public final LinkedList<DanmakuData> pendingItems = new LinkedList<>();
    /** What the current frame takes. */
    public final LinkedList<DanmakuData> frameItems = new LinkedList<>();
    public boolean playing;
    public int cursor;
    public long currentTime;
    private final DanmakuConfig config;
    private long anchorTime;
    private long anchorClock;

    public DanmakuQueue(DanmakuConfig config) {
        this.config = config;
    }

    /** The danmaku time now. */
    public long now() {
        if (playing) {
            currentTime = anchorTime + (SystemClock.uptimeMillis() - anchorClock) * config.color.speedPercent / 100L;
        }
        return currentTime;
    }

    /** Sets the clock to time from now on. */
    public void anchor(long time) {
        anchorTime = time;
        anchorClock = SystemClock.uptimeMillis();
        currentTime = time;
    }

    /** Sets the clock to time; the next danmaku taken is the first at or after it. */
    public void seek(long time) {
        anchor(time);
        cursor = 0;
        for (DanmakuData data : allItems) {
            if (data.time >= time) {
                break;
            }
            cursor++;
        }
        pendingItems.clear();
    }

    public void setData(List<DanmakuData> data) {
        allItems.clear();
        allItems.addAll(data);
        allItems.sort(Comparator.comparingLong(item -> item.time));
        seek(currentTime);
    }
}
