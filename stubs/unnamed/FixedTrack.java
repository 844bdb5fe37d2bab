// Stand-in for the missing danmaku render engine: a track of the top-fixed layer. It shows one
// item at a time, centred, until TrackManager drops it.
package unnamed;

public final class FixedTrack extends Track {
    public FixedTrack(DanmakuController controller, ItemRecycler layer) {
        super(controller, layer);
    }

    @Override
    public void fit(DanmakuItem item) {
        super.fit(item);
        item.x = (width - item.width) / 2.0F;
    }
}
