// Stand-in for the missing danmaku render engine: a layer's items waiting for a free track.
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public final class DanmakuBuffer {
    public final LinkedList<DanmakuItem> pending = new LinkedList<>();
    public final ItemRecycler layer;
    public final DanmakuConfig config;
    /** Most items kept waiting, and longest wait past an item's time. */
    public int limit;
    public long maxWaitMs;

    public DanmakuBuffer(ItemRecycler layer, DanmakuConfig config, int limit, long maxWaitMs) {
        this.layer = layer;
        this.config = config;
        this.limit = limit;
        this.maxWaitMs = maxWaitMs;
    }

    /** Offers every waiting item, oldest first, to the task; placed ones leave the buffer. */
    public void dispatch(BufferTask task) {
        Iterator<DanmakuItem> it = pending.iterator();
        while (it.hasNext()) {
            if (task.place(it.next())) {
                it.remove();
            }
        }
    }

    /** Drops items that waited too long at time, then the oldest beyond limit. */
    public void update(long time) {
        Iterator<DanmakuItem> it = pending.iterator();
        while (it.hasNext()) {
            DanmakuItem item = it.next();
            if (time - item.data.time > maxWaitMs) {
                it.remove();
                layer.recycleItem(item);
            }
        }
        while (pending.size() > limit) {
            layer.recycleItem(pending.removeFirst());
        }
    }

    public void resize(int limit, long maxWaitMs) {
        this.limit = limit;
        this.maxWaitMs = maxWaitMs;
    }

    /** Measures the waiting items again after a config change. */
    public void flush() {
        for (DanmakuItem item : pending) {
            item.applyConfig(config);
        }
    }
}
