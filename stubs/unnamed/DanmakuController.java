// Stand-in for the missing danmaku render engine: its controller. It owns the config, the
// danmaku queue and the engine with its two layers (scroll, top-fixed), and is how the host
// gives the danmaku, plays, pauses and seeks.
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DanmakuController {
    public final View view;
    public final DanmakuConfig config;
    public final DanmakuEngine engine;
    public final DanmakuQueue queue;
    public final DrawProfiler stats;
    public final TouchState touchState = new TouchState();
    /** Every layer's tracks. */
    public final List<Track> tracks = new ArrayList<>();
    /** Playing: frames take new danmaku and move the shown ones. */
    public boolean started;
    public boolean touchEnabled = true;
    /** Told the danmaku of a tapped item. */
    public Function1<? super DanmakuData, Unit> onItemClick;

    public DanmakuController(View view) {
        this.view = view;
        this.config = new DanmakuConfig(this::onConfigChanged);
        this.engine = new DanmakuEngine(this);
        this.queue = new DanmakuQueue(config);
        this.stats = new DrawProfiler(config);
        engine.factoryRegistry.factories.put(1001, new ItemFactory(0));
        engine.layers.add(newLayer(0, config.timer.screenFactor, 4000L));
        engine.layers.add(newLayer(1, config.range.bottomFactor, 2000L));
    }

    private TrackManager newLayer(int type, int bufferLimit, long maxWaitMs) {
        TrackManager layer = new TrackManager(type);
        layer.controller = this;
        layer.config = config;
        layer.cachePool = engine.factoryRegistry;
        layer.buffer = new DanmakuBuffer(layer, config, bufferLimit, maxWaitMs);
        return layer;
    }

    /** Replaces the danmaku; what is shown goes. */
    public void setData(List<DanmakuData> data) {
        engine.clear();
        queue.setData(data);
        view.invalidate();
    }

    /** Plays on from positionMs (playback time). */
    public void start(long positionMs) {
        queue.anchor(positionMs);
        queue.playing = true;
        started = true;
        view.invalidate();
    }

    /** Holds the danmaku where they are. */
    public void pause() {
        queue.now();
        queue.playing = false;
        started = false;
        view.invalidate();
    }

    /** Jumps to positionMs: what is shown goes and the danmaku from there on follow. */
    public void seekTo(long positionMs) {
        engine.clear();
        queue.seek(positionMs);
        view.invalidate();
    }

    public void requestRender(RenderRequests request) {
        view.postInvalidateOnAnimation();
    }

    private void onConfigChanged(int code) {
        if (code == 1101) {
            // the clock runs at the new speed from the last frame's time on
            queue.anchor(queue.currentTime);
        }
        engine.onConfigChanged(code);
        view.postInvalidateOnAnimation();
    }
}
