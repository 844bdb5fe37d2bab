// Stand-in for the missing danmaku render engine: one line (track) of a layer. Its items are
// moved and dropped by TrackManager; a touch down picks it when an item is under the touch.
package unnamed;

import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Track implements TouchTarget {
    public final DanmakuController controller;
    public final ItemRecycler recycler;
    public final DanmakuConfig config;
    public final LinkedList<DanmakuItem> items = new LinkedList<>();
    public float top;
    public float height;
    public float width;
    /** Clock of the last frame, negative before the first. */
    public long lastFrameTime = -1L;
    /** Time the last frame moved the items by. */
    public long frameTime;
    private DanmakuData touched;

    protected Track(DanmakuController controller, ItemRecycler layer) {
        this.controller = controller;
        this.recycler = layer;
        this.config = controller.config;
    }

    /** Puts the item in the track's band (vertically centred). */
    public void fit(DanmakuItem item) {
        item.y = top + (height - item.height) / 2.0F;
    }

    /** Measures the items again with the config and fits them to the track. */
    public void layoutItems() {
        for (DanmakuItem item : items) {
            item.applyConfig(config);
            fit(item);
        }
    }

    public void clear() {
        for (DanmakuItem item : items) {
            recycler.recycleItem(item);
        }
        items.clear();
    }

    /** The item under the point, the one drawn last first. */
    public DanmakuItem itemAt(float x, float y) {
        Iterator<DanmakuItem> it = items.descendingIterator();
        while (it.hasNext()) {
            DanmakuItem item = it.next();
            if (item.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /** True when an item is under the touch; that item is the one a following up taps. */
    public boolean contains(MotionEvent event) {
        DanmakuItem item = itemAt(event.getX(), event.getY());
        touched = item == null ? null : item.data;
        return item != null;
    }

    /** An up over the item picked on down tells the controller's onItemClick. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        DanmakuData picked = touched;
        touched = null;
        DanmakuItem item = itemAt(event.getX(), event.getY());
        if (item == null || picked == null || item.data != picked) {
            return false;
        }
        Function1<? super DanmakuData, Unit> listener = controller.onItemClick;
        if (listener != null) {
            listener.invoke(picked);
        }
        return true;
    }
}
