// Stand-in for the missing danmaku render engine: a render layer (TrackManager is one).
package unnamed;

import java.util.List;

public interface DanmakuLayer {
    /** The DanmakuData.layerType this layer takes. */
    int getType();

    /** Draw order: higher is drawn later, and is asked first on touch. */
    int getLayerId();

    void addItems(long time, List items);

    void onSizeChanged(int width, int height);

    /** Moves items on (advance) and lays tracks out again (relayout); returns the items left. */
    int advanceAndCount(long time, boolean advance, boolean relayout);

    void clear();

    List getAllItems();

    /** A config code from ConfigListener. */
    void onEvent(int event);
}
