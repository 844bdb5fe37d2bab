/*
 * Renders a time-driven stream of overlay items and routes touches to them. While the controller
 * is started, each draw pulls the items that are due from the queue, wraps each in a pooled
 * DanmakuItem for every layer whose type matches, then has the engine lay out and draw, schedules
 * the next frame and logs stage timings. Otherwise it only lays out and draws what the engine
 * already holds. Touches go to the target the engine finds on press, which keeps the gesture until
 * release.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pools;

import kotlin.collections.CollectionsKt;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DanmakuView extends View {
    public final DanmakuController controller;

    public DanmakuView(Context context) {
        super(context, null, 0);
        this.controller = new DanmakuController(this);
    }

    public static void getController$annotations() {
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        super.draw(canvas);
        DanmakuController controller = this.controller;
        DanmakuConfig config = controller.config;
        DanmakuEngine engine = controller.engine;
        DanmakuQueue frameProvider = controller.queue;
        // The queue time is read once and used by both the started and the stopped path.
        long currentTimeMs = frameProvider.now();
        LinkedList items = frameProvider.allItems;
        if (controller.started) {
            long currentTick = System.nanoTime();
            LinkedList pending = frameProvider.pendingItems;
            LinkedList items3 = frameProvider.frameItems;
            // frameItems is rebuilt each frame. Pending items go in first and pending is emptied.
            // Then items are taken from cursor onward while they are due. The loop stops at the
            // first item later than currentTime, so an earlier item placed after a later one waits
            // until the later one is due.
            if (frameProvider.playing) {
                items3.clear();
                items3.addAll(pending);
                pending.clear();
                while (true) {
                    int i = frameProvider.cursor;
                    if (i < 0 || i >= items.size()) {
                        break;
                    }
                    Object obj = items.get(frameProvider.cursor);
                    obj.getClass();
                    DanmakuData next = (DanmakuData) obj;
                    if (next.time > frameProvider.currentTime) {
                        break;
                    }
                    items3.add(next);
                    frameProvider.cursor++;
                }
            } else {
                // When paused, no new items are emitted and pending is kept for a later frame.
                items3.clear();
            }
            long afterQueryItemsTick = System.nanoTime();
            engine.getClass();
            for (DanmakuLayer renderer : (CopyOnWriteArrayList<DanmakuLayer>) engine.layers) {
                ArrayList matching = new ArrayList();
                for (Object obj : items3) {
                    // Only frame items whose layerType equals the layer's type go to that layer; a
                    // layer with no match gets no addItems call.
                    if (((DanmakuData) obj).layerType == renderer.getType()) {
                        matching.add(obj);
                    }
                }
                List items2 = matching.isEmpty() ? null : matching;
                if (items2 != null) {
                    ArrayList newItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
                    Iterator it = items2.iterator();
                    while (it.hasNext()) {
                        DanmakuData danmaku = (DanmakuData) it.next();
                        renderer.getClass();
                        FactoryRegistry registry = engine.factoryRegistry;
                        danmaku.getClass();
                        SparseArrayCompat pools = (SparseArrayCompat) registry.pools;
                        // One pool of up to 8 items is created on first use under key 1001 and
                        // reused across frames.
                        Pools.SimplePool pool = (Pools.SimplePool) pools.get(1001);
                        if (pool == null) {
                            pool = new Pools.SimplePool(8);
                            pools.put(1001, pool);
                        }
                        // acquire returns null when the pool is empty; a new item is then built
                        // from the factory registered under 1001, whose kind picks the item class.
                        DanmakuItem item = (DanmakuItem) pool.acquire();
                        if (item == null) {
                            ItemFactory factory = (ItemFactory) ((SparseArrayCompat) registry.factories).get(1001);
                            if (factory != null) {
                                switch (factory.kind) {
                                    case 0:
                                        item = new StandardItem(0);
                                        break;
                                    case 1:
                                        item = new AlternateItem();
                                        break;
                                    default:
                                        item = new StandardItem(1);
                                        break;
                                }
                            } else {
                                item = null;
                            }
                        }
                        if (item == null) {
                            ErrorReporter.report("Unknown drawType=1001, did you forget to register your custom DanmakuFactory?");
                            // Returning here also skips layout, drawing, redraw scheduling and
                            // timing for this frame.
                            return;
                        }
                        item.owner = renderer.getLayerId();
                        item.data = danmaku;
                        item.bind(danmaku);
                        DanmakuConfig itemConfig = engine.controller.config;
                        itemConfig.getClass();
                        // The item is bound to its data and then given the controller's current
                        // config before the layer receives it.
                        item.applyConfig(itemConfig);
                        newItems.add(item);
                    }
                    renderer.addItems(currentTimeMs, newItems);
                }
            }
            long afterAddItemsTick = System.nanoTime();
            // The returned count of active items decides below whether the next frame is needed
            // right away.
            int activeCount = engine.layout(currentTimeMs, true, false);
            long afterTypeSettingTick = System.nanoTime();
            engine.draw(canvas);
            long drawnTick = System.nanoTime();
            // In on-demand mode the view redraws next frame only while items are active or the
            // next item is near. Otherwise it redraws every frame.
            if (config.color.redrawOnDemand) {
                config.frameCallback.getClass();
                if (activeCount > 0) {
                    postInvalidateOnAnimation();
                } else if (items.size() - frameProvider.cursor > 0) {
                    long minDelay = 0L;
                    // The gap to the next item is scaled by speed: gap times 100, divided by
                    // speedPercent. A gap of 1000 at speedPercent 100 gives 1000, above 160, so a
                    // task is posted 920 ms later. At speedPercent 200 it gives 500, posted after
                    // 420 ms. A gap of 100 at 100 redraws next frame. A negative result schedules
                    // nothing.
                    long delay = (items.size() > 0 && frameProvider.cursor < items.size()
                            ? ((DanmakuData) items.get(frameProvider.cursor)).time - frameProvider.currentTime
                            : -1L) * 100L;
                    long delay2 = delay / config.color.speedPercent;
                    if (minDelay <= delay2 && 160L >= delay2) {
                        postInvalidateOnAnimation();
                    } else if (delay2 >= minDelay) {
                        postDelayed(new ViewTask(1, this), delay2 - 80L);
                    }
                }
            } else {
                postInvalidateOnAnimation();
            }
            DrawProfiler stats = controller.stats;
            // The five ticks mark the stages in order, so each logged figure is the nanosecond
            // difference of two neighbours.
            long[] inTick = {currentTick, afterQueryItemsTick, afterAddItemsTick, afterTypeSettingTick, drawnTick};
            NumberFormat numberFormat = (DecimalFormat) stats.first;
            // Verbose stage timings are logged only when LogSettings.level is 2 or below, which
            // matches Log.VERBOSE.
            if (LogSettings.level <= 2) {
                String message = "draw(): all=" + numberFormat.format(inTick[4] - inTick[0]) + ", query=" + numberFormat.format(inTick[1] - inTick[0]) + ", add="
                        + numberFormat.format(inTick[2] - inTick[1]) + ", typesetting=" + numberFormat.format(inTick[3] - inTick[2]) + ", draw="
                        + numberFormat.format(inTick[4] - inTick[3]);
                if (LogSettings.level <= 2) {
                    Log.v("DanmakuRenderEnginePerformance", message);
                }
            }
            // Nanoseconds to milliseconds: 9,500,000 ns gives 9.5 ms, above the 8 ms limit, so a
            // warning is logged when the level allows warnings.
            float timeSpent = ((float) (inTick[4] - inTick[0])) / 1000000.0f;
            if (LogSettings.level <= 5 && timeSpent > 8.0f) {
                String text = "The time cost of the DanmakuView's draw() method is more than 8ms(" + ((DecimalFormat) stats.second).format(Float.valueOf(timeSpent)) + "), it may cause performance issues!";
                if (LogSettings.level <= 5) {
                    Log.w("DanmakuRenderEnginePerformance", text);
                }
            }
            ((DanmakuConfig) stats.third).performanceMonitor.getClass();
            return;
        }
        // When not started, no new items are added and no next frame is scheduled here; only the
        // engine's current items are laid out and drawn.
        engine.layout(currentTimeMs, false, false);
        engine.draw(canvas);
    }

    public final DanmakuController getController() {
        return this.controller;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layer gets the new size on each layout pass, whether or not it changed.
        int width = right - left;
        int height = bottom - top;
        for (DanmakuLayer renderer : (CopyOnWriteArrayList<DanmakuLayer>) this.controller.engine.layers) {
            renderer.onSizeChanged(width, height);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        DanmakuController controller = this.controller;
        controller.getClass();
        boolean handled = false;
        if (controller.touchEnabled) {
            TouchState touchState = controller.touchState;
            DanmakuEngine engine = controller.engine;
            touchState.getClass();
            engine.getClass();
            int action = event.getAction();
            // Action 0 is press, 1 is release and 2 is move. Other actions leave handled false and
            // go to the superclass.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        TouchTarget target = (TouchTarget) touchState.target;
                        if (target != null) {
                            handled = target.onTouchEvent(event);
                        }
                    }
                } else {
                    TouchTarget target = (TouchTarget) touchState.target;
                    if (target != null) {
                        handled = target.onTouchEvent(event);
                    }
                    // The target is dropped on release, so the next press must find a new one.
                    touchState.target = null;
                }
            } else {
                // On press the event is only used to find and store a target; it counts as handled
                // when one is found.
                TouchTarget target = engine.findTouchTarget(event);
                if (target != null) {
                    touchState.target = target;
                    handled = true;
                }
            }
        }
        return handled ? handled : super.onTouchEvent(event);
    }
}
