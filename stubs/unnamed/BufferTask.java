// Stand-in for the missing danmaku render engine: hands buffered items to a layer's tracks
// (kind 2 scroll tracks, kind 3 top-fixed tracks) at a frame's time.
package unnamed;

public final class BufferTask {
    public final TrackManager layer;
    public final long time;
    public final int kind;

    public BufferTask(TrackManager layer, long time, int kind) {
        this.layer = layer;
        this.time = time;
        this.kind = kind;
    }

    /**
     * Puts the item on the first track with room. True when the item leaves the buffer: placed,
     * or dropped because it waited longer than the buffer allows.
     */
    public boolean place(DanmakuItem item) {
        if (time - item.data.time > layer.buffer.maxWaitMs) {
            layer.recycleItem(item);
            return true;
        }
        for (Object next : layer.tracks) {
            Track track = (Track) next;
            boolean room = kind == 2 ? ((ScrollTrack) track).hasRoom(item) : track.items.isEmpty();
            if (room) {
                item.x = track.width;
                item.elapsed = 0L;
                track.fit(item);
                track.items.add(item);
                return true;
            }
        }
        return false;
    }
}
