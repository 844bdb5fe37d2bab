// Stand-in for the missing danmaku render engine: takes back an item that has left its track.
package unnamed;

public interface ItemRecycler {
    void recycleItem(DanmakuItem item);
}
