// Stand-in for the missing danmaku render engine: a track of the scroll layer. Items enter at
// its right edge and TrackManager moves them left.
package unnamed;

public final class ScrollTrack extends Track {
    public ScrollTrack(DanmakuController controller, ItemRecycler layer) {
        super(controller, layer);
    }

    /**
     * Room for a new item: the last one is fully in, and the new one (faster when wider) does not
     * catch it up before it has left.
     */
    public boolean hasRoom(DanmakuItem item) {
        if (items.isEmpty()) {
            return true;
        }
        DanmakuItem last = items.getLast();
        float lastEnd = last.x + last.width;
        if (lastEnd > width) {
            return false;
        }
        long duration = config.timer.durationMs;
        float lastSpeed = (last.width + width) / duration;
        float speed = (item.width + width) / duration;
        return width - speed * (lastEnd / lastSpeed) >= 0.0F;
    }
}
