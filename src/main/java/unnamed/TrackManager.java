/*
 * Manages one layer of item tracks stacked top to bottom: type 0 runs scrolling tracks and any
 * other type runs fixed tracks, with every method switching on it. onSizeChanged and onEvent
 * rebuild and re-lay the track list from config and the stored width. advanceAndCount is the
 * per-frame step: it dispatches a buffer task, moves or ages items, drops finished ones through
 * each track's recycler and totals what is left. New items enter through addItems into the
 * buffer's pending list, not straight into a track. The controller, buffer, cache pool and config
 * must be assigned before any method that reads them.
 */
package unnamed;

import android.view.MotionEvent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TrackManager implements DanmakuLayer, TouchableLayer, ItemRecycler {
    /**
     * 0 selects scroll behaviour (ScrollTrack, config.timer); any other value selects fixed
     * behaviour (FixedTrack, config.range).
     */
    public final int type;
    /**
     * Kept in layout order, so index i sits at top = i * (lineHeight + lineSpacing); findItemAt
     * depends on this ascending order.
     */
    public final LinkedList tracks;
    /**
     * Set from outside after construction, like buffer, cachePool and config; each read checks for
     * null and throws Kotlin's UninitializedPropertyAccessException.
     */
    public DanmakuController controller;
    /**
     * Total items across all tracks, reset to 0 at the start of each advanceAndCount and rebuilt
     * track by track.
     */
    public int itemCount;
    public DanmakuBuffer buffer;
    /**
     * Reused by getAllItems on every call instead of allocating a new list.
     */
    public final LinkedList tempItems;
    public FactoryRegistry cachePool;
    /**
     * Last width passed to onSizeChanged; the layout methods copy it into every track's width.
     */
    public int displayParam;
    public DanmakuConfig config;

    /**
     * Both branches build the same two empty lists; layerType is only stored, and later picks
     * scroll or fixed behaviour.
     */
    public TrackManager(int layerType) {
        type = layerType;
        switch (layerType) {
            case 1:
                tracks = new LinkedList();
                tempItems = new LinkedList();
                break;
            default:
                tracks = new LinkedList();
                tempItems = new LinkedList();
                break;
        }
    }

    /**
     * Walks tracks top to bottom, skipping any whose bottom edge is above the touch; the first
     * track that reaches the touch Y is the only one tested, and the loop stops there either way.
     * With height 40 and spacing 10 (tops 0 and 50), y = 45 skips track 0, fails y >= 50 on track
     * 1 and returns null, so touches in gaps or below the last track hit nothing.
     */
    @Override
    public final Track findItemAt(MotionEvent event) {
        Track result = null;
        Iterator iterator;
        switch (type) {
            case 0:
                iterator = tracks.iterator();
                while (iterator.hasNext()) {
                    Track track = (ScrollTrack) iterator.next();
                    if (event.getY() > track.top + track.height) {
                        continue;
                    }
                    if (event.getY() >= track.top && track.contains(event)) {
                        result = track;
                    }
                    break;
                }
                break;
            default:
                iterator = tracks.iterator();
                while (iterator.hasNext()) {
                    Track track = (FixedTrack) iterator.next();
                    if (event.getY() > track.top + track.height) {
                        continue;
                    }
                    if (event.getY() >= track.top && track.contains(event)) {
                        result = track;
                    }
                    break;
                }
                break;
        }
        return result;
    }

    /**
     * Asks the controller for a redraw, then hands the item back to the cache pool; both branches
     * do the same thing.
     */
    @Override
    public final void recycleItem(DanmakuItem item) {
        switch (type) {
            case 0: {
                DanmakuController controller = this.controller;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }
                RenderRequestFactory factory = RenderRequests.factory;
                controller.requestRender(RenderRequests.create());
                FactoryRegistry cachePool = this.cachePool;
                if (cachePool == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCachePool");
                    throw null;
                }
                cachePool.release(item);
                return;
            }
            default: {
                DanmakuController controller = this.controller;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }
                RenderRequestFactory factory = RenderRequests.factory;
                controller.requestRender(RenderRequests.create());
                FactoryRegistry cachePool = this.cachePool;
                if (cachePool == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCachePool");
                    throw null;
                }
                cachePool.release(item);
                return;
            }
        }
    }

    /**
     * Posts a BufferTask with tag 2 (scroll) or 3 (fixed), then for each track moves or ages items
     * when advance is set and re-lays them when relayout is set. It sums the remaining items into
     * itemCount and returns that total.
     */
    @Override
    public final int advanceAndCount(long time, boolean advance, boolean relayout) {
        switch (type) {
            case 0: {
                DanmakuBuffer buffer = this.buffer;
                if (buffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                buffer.dispatch(new BufferTask(this, time, 2));
                this.itemCount = 0;
                for (ScrollTrack track : (Iterable<ScrollTrack>) tracks) {
                    int count = this.itemCount;
                    LinkedList items = track.items;
                    // A track's first frame only stamps the clock; frameTime keeps whatever value
                    // it had before.
                    if (track.lastFrameTime < 0L) {
                        track.lastFrameTime = System.currentTimeMillis();
                    } else {
                        long now = System.currentTimeMillis();
                        // A gap under 14 ms is used as measured, so 8 ms moves items 8 ms worth,
                        // while a 30 ms gap still moves them only 16 ms worth, so slow frames slow
                        // the motion rather than making it jump.
                        long elapsed = now - track.lastFrameTime;
                        // gaps of 14 ms or more are counted as one 16 ms frame
                        if (elapsed >= 14L) {
                            elapsed = 16L;
                        }
                        track.frameTime = elapsed;
                        track.lastFrameTime = now;
                    }
                    if (advance) {
                        for (DanmakuItem item : (LinkedList<DanmakuItem>) items) {
                            float x = item.x;
                            // In px per ms, an item covers its own width plus the track width in
                            // durationMs; e.g. (200 + 1000) / 8000 = 0.15 px/ms, so a 16 ms frame
                            // moves it 2.4 px left.
                            float speed = (item.width + track.width) / track.config.timer.durationMs;
                            long frameTime = track.frameTime;
                            item.x = x - speed * frameTime;
                            item.elapsed += frameTime;
                        }
                        // Removal is a second pass using the iterator's remove, since removing
                        // inside the for-each above would throw ConcurrentModificationException.
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            DanmakuItem item = (DanmakuItem) iterator.next();
                            // An item is finished once its right edge x + width is at or left of
                            // 0; it goes to the track's recycler before leaving the list.
                            if (item.x + item.width <= 0.0F) {
                                track.recycler.recycleItem(item);
                                iterator.remove();
                            }
                        }
                    }
                    if (relayout) {
                        track.layoutItems();
                    }
                    // count was read before this track's work, so itemCount becomes the running
                    // total including this track.
                    this.itemCount = items.size() + count;
                }
                // Flush runs once, after all tracks are laid out, and only when relayout was
                // requested.
                if (relayout) {
                    DanmakuBuffer buffer2 = this.buffer;
                    if (buffer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                        throw null;
                    }
                    buffer2.flush();
                }
                return this.itemCount;
            }
            default: {
                DanmakuBuffer buffer = this.buffer;
                if (buffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                buffer.dispatch(new BufferTask(this, time, 3));
                this.itemCount = 0;
                for (FixedTrack track : (Iterable<FixedTrack>) tracks) {
                    int count = this.itemCount;
                    LinkedList items = track.items;
                    int size;
                    // The labeled block lets an empty track, or one whose first item is null,
                    // report 0 and skip the rest, including layoutItems even when relayout is set.
                    countItems: {
                        if (advance) {
                            LinkedList list;
                            if (!items.isEmpty()) {
                                list = items;
                            } else {
                                list = null;
                            }
                            if (list == null) {
                                size = 0;
                                break countItems;
                            }
                            // Only the first item is aged and checked; when it expires the whole
                            // list is cleared, so any later items are dropped here without being
                            // handed to the recycler.
                            DanmakuItem item = (DanmakuItem) list.get(0);
                            if (item == null) {
                                size = 0;
                                break countItems;
                            }
                            // each tick counts as 16 ms; the shown item expires after 4000 ms
                            long elapsed = item.elapsed += 16L;
                            // After 250 ticks (250 × 16 = 4000) the item is recycled, however much
                            // real time has passed.
                            if (elapsed >= 4000L) {
                                track.recycler.recycleItem(item);
                                items.clear();
                            }
                        }
                        if (relayout) {
                            track.layoutItems();
                        }
                        size = items.size();
                    }
                    this.itemCount = count + size;
                }
                if (relayout) {
                    DanmakuBuffer buffer2 = this.buffer;
                    if (buffer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                        throw null;
                    }
                    buffer2.flush();
                }
                return this.itemCount;
            }
        }
    }

    /**
     * Empties every track first, then the buffer's pending list, so items queued by addItems are
     * dropped too.
     */
    @Override
    public final void clear() {
        switch (type) {
            case 0: {
                for (ScrollTrack track : (Iterable<ScrollTrack>) tracks) {
                    track.clear();
                }
                DanmakuBuffer buffer = this.buffer;
                if (buffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                ((LinkedList) buffer.pending).clear();
                return;
            }
            default: {
                for (FixedTrack track : (Iterable<FixedTrack>) tracks) {
                    track.clear();
                }
                DanmakuBuffer buffer = this.buffer;
                if (buffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                ((LinkedList) buffer.pending).clear();
                return;
            }
        }
    }

    /**
     * Appends the items to the buffer's pending list and lets buffer.update(time) take it from
     * there; nothing is placed in a track here, and an empty list still triggers update.
     */
    @Override
    public final void addItems(long time, List items) {
        switch (type) {
            case 0: {
                DanmakuBuffer buffer = this.buffer;
                if (buffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                ((LinkedList) buffer.pending).addAll(items);
                DanmakuBuffer buffer2 = this.buffer;
                if (buffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                buffer2.update(time);
                return;
            }
            default: {
                DanmakuBuffer buffer = this.buffer;
                if (buffer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                ((LinkedList) buffer.pending).addAll(items);
                DanmakuBuffer buffer2 = this.buffer;
                if (buffer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                    throw null;
                }
                buffer2.update(time);
                return;
            }
        }
    }

    /**
     * Returns the shared tempItems list, refilled in track order on each call; a caller that keeps
     * it will see it cleared and rebuilt by the next call, so it must copy the list to hold on to
     * it.
     */
    @Override
    public final List getAllItems() {
        LinkedList tempItems2 = tempItems;
        switch (type) {
            case 0:
                tempItems2.clear();
                for (ScrollTrack track : (Iterable<ScrollTrack>) tracks) {
                    tempItems2.addAll(track.items);
                }
                return tempItems2;
            default:
                tempItems2.clear();
                for (FixedTrack track : (Iterable<FixedTrack>) tracks) {
                    tempItems2.addAll(track.items);
                }
                return tempItems2;
        }
    }

    /**
     * Reports 1001 when type is 0 and 1002 for every other type, following the same two-way split
     * as the other methods.
     */
    @Override
    public final int getType() {
        switch (type) {
            case 0:
                return 1001;
            default:
                return 1002;
        }
    }

    /**
     * Each layer reacts only to its own event codes: the scroll layer to 1401–1404 and 1406–1407,
     * the fixed layer to 1502–1505 and 1506–1507; anything else, such as 1405 or 1501, is ignored.
     * The first group of each rebuilds and re-lays tracks from config, and the second resizes the
     * buffer.
     */
    @Override
    public final void onEvent(int event) {
        switch (this.type) {
            case 0:
                switch (event) {
                    case 1401:
                    case 1402:
                    case 1403:
                    case 1404:
                        layoutScrollTracks();
                        break;
                    case 1406:
                    case 1407: {
                        DanmakuBuffer buffer = this.buffer;
                        if (buffer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                            throw null;
                        }
                        DanmakuConfig config = this.config;
                        if (config == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                            throw null;
                        }
                        // Uses the scroll settings' screenFactor with 4000; the fixed branch below
                        // passes range.bottomFactor with 2000 instead.
                        buffer.resize(config.timer.screenFactor, 4000L);
                        break;
                    }
                    default:
                        break;
                }
                return;
            default:
                switch (event) {
                    case 1502:
                    case 1503:
                    case 1504:
                    case 1505:
                        layoutFixedTracks();
                        break;
                    case 1506:
                    case 1507: {
                        DanmakuBuffer buffer = this.buffer;
                        if (buffer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBuffer");
                            throw null;
                        }
                        DanmakuConfig config = this.config;
                        if (config == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
                            throw null;
                        }
                        buffer.resize(config.range.bottomFactor, 2000L);
                        break;
                    }
                    default:
                        break;
                }
                return;
        }
    }

    @Override
    public final int getLayerId() {
        switch (type) {
            case 0:
                return 1000;
            default:
                return 1100;
        }
    }

    /**
     * Only width is kept; height is not used here. The relayout follows at once, so track widths
     * match the new width after every size change.
     */
    @Override
    public final void onSizeChanged(int width, int height) {
        switch (this.type) {
            case 0:
                displayParam = width;
                layoutScrollTracks();
                break;
            default:
                displayParam = width;
                layoutFixedTracks();
                break;
        }
    }

    /**
     * Grows or shrinks the list to scroll.lineCount, keeping controller.tracks in step, then
     * stacks the tracks from y = 0. Removals take from the end, so surviving tracks keep their
     * index and position.
     */
    public void layoutScrollTracks() {
        DanmakuConfig config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            throw null;
        }
        JTimer scroll = config.timer;
        int trackCount = scroll.lineCount;
        float trackHeight = scroll.lineHeight;
        float trackSpacing = scroll.lineSpacing;
        LinkedList tracks = this.tracks;
        int size = tracks.size();
        int i = 1;
        // E.g. with 3 tracks, a lineCount of 5 appends 2 new tracks, while a lineCount of 1 takes
        // the last 2 off both lists; an equal count changes nothing before the relayout.
        if (trackCount > size) {
            int missing = trackCount - tracks.size();
            if (1 <= missing) {
                while (true) {
                    DanmakuController controller = this.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mController");
                        throw null;
                    }
                    ScrollTrack track = new ScrollTrack(controller, this);
                    DanmakuController controller2 = this.controller;
                    if (controller2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mController");
                        throw null;
                    }
                    controller2.tracks.add(track);
                    tracks.add(track);
                    if (i != missing) {
                        i++;
                        continue;
                    }
                    break;
                }
            }
        } else if (trackCount < tracks.size()) {
            int extra = tracks.size() - trackCount;
            if (1 <= extra) {
                int removed = 1;
                while (true) {
                    // Taking index size - 1 each time removes the bottom track; e.g. size 5 and
                    // lineCount 2 removes indices 4, 3, then 2.
                    ScrollTrack track = (ScrollTrack) tracks.remove(tracks.size() - 1);
                    DanmakuController controller = this.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mController");
                        throw null;
                    }
                    controller.tracks.remove(track);
                    if (removed != extra) {
                        removed++;
                        continue;
                    }
                    break;
                }
            }
        }
        Iterator iterator = tracks.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Throws if the running index ever wraps negative, which would need more than
            // Integer.MAX_VALUE tracks.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ScrollTrack track = (ScrollTrack) next;
            track.width = displayParam;
            track.height = trackHeight;
            // Rows stack with spacing between them: lineHeight 40 and lineSpacing 10 give tops 0,
            // 50, 100, with the first row at y = 0.
            track.top = (trackSpacing + trackHeight) * index + 0.0F;
            // layoutItems runs after width, height and top are set, so the items are placed
            // against the new geometry.
            track.layoutItems();
            index = nextIndex;
        }
    }

    /**
     * Same steps as layoutScrollTracks, driven by config.range and creating FixedTrack objects.
     */
    public void layoutFixedTracks() {
        DanmakuConfig config = this.config;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfig");
            throw null;
        }
        JRange fixed = config.range;
        int trackCount = fixed.lineCount;
        float trackHeight = fixed.lineHeight;
        float trackSpacing = fixed.lineSpacing;
        LinkedList tracks = this.tracks;
        int size = tracks.size();
        int i = 1;
        // Tracks are added and removed at the end of the list, with controller.tracks updated
        // alongside, just as in the scroll version.
        if (trackCount > size) {
            int missing = trackCount - tracks.size();
            if (1 <= missing) {
                while (true) {
                    DanmakuController controller = this.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mController");
                        throw null;
                    }
                    FixedTrack track = new FixedTrack(controller, this);
                    DanmakuController controller2 = this.controller;
                    if (controller2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mController");
                        throw null;
                    }
                    controller2.tracks.add(track);
                    tracks.add(track);
                    if (i != missing) {
                        i++;
                        continue;
                    }
                    break;
                }
            }
        } else if (trackCount < tracks.size()) {
            int extra = tracks.size() - trackCount;
            if (1 <= extra) {
                int removed = 1;
                while (true) {
                    FixedTrack track = (FixedTrack) tracks.remove(tracks.size() - 1);
                    DanmakuController controller = this.controller;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mController");
                        throw null;
                    }
                    controller.tracks.remove(track);
                    if (removed != extra) {
                        removed++;
                        continue;
                    }
                    break;
                }
            }
        }
        Iterator iterator = tracks.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            FixedTrack track = (FixedTrack) next;
            track.width = displayParam;
            track.height = trackHeight;
            // With range.lineHeight 30 and lineSpacing 5 the tops are 0, 35, 70, the ascending
            // order findItemAt needs.
            track.top = (trackSpacing + trackHeight) * index + 0.0F;
            track.layoutItems();
            index = nextIndex;
        }
    }
}
