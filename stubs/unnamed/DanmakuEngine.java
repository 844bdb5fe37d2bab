// Stand-in for the missing danmaku render engine: runs the layers (moves, draws, touch).
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DanmakuEngine {
    public final DanmakuController controller;
    /** In draw order (ascending getLayerId). */
    public final CopyOnWriteArrayList<DanmakuLayer> layers = new CopyOnWriteArrayList<>();
    public final FactoryRegistry factoryRegistry = new FactoryRegistry();
    private boolean configChanged;

    public DanmakuEngine(DanmakuController controller) {
        this.controller = controller;
    }

    /**
     * Moves the items on when playing and lays the tracks out again when the config changed
     * (passed in, or told since the last call). Returns the items on the tracks.
     */
    public int layout(long time, boolean isPlaying, boolean configChanged) {
        boolean relayout = configChanged || this.configChanged;
        this.configChanged = false;
        int count = 0;
        for (DanmakuLayer layer : layers) {
            count += layer.advanceAndCount(time, isPlaying, relayout);
        }
        return count;
    }

    public void draw(Canvas canvas) {
        DanmakuConfig config = controller.config;
        for (DanmakuLayer layer : layers) {
            if (shown(layer)) {
                for (Object item : layer.getAllItems()) {
                    ((DanmakuItem) item).draw(canvas, config);
                }
            }
        }
    }

    /** The target under the touch, asking the top layer first; null when none. */
    public TouchTarget findTouchTarget(MotionEvent event) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            DanmakuLayer layer = layers.get(i);
            if (layer instanceof TouchableLayer && shown(layer)) {
                TouchTarget target = ((TouchableLayer) layer).findItemAt(event);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    public void onConfigChanged(int code) {
        configChanged = true;
        for (DanmakuLayer layer : layers) {
            layer.onEvent(code);
        }
    }

    public void clear() {
        for (DanmakuLayer layer : layers) {
            layer.clear();
        }
    }

    /** The top-fixed layer (1002) is hidden while color.allowScrollTop is off. */
    private boolean shown(DanmakuLayer layer) {
        return layer.getType() != 1002 || controller.config.color.allowScrollTop;
    }
}
