/*
 * Drives a laid-out DanmakuView one 16 ms frame at a time and reads back the items the engine has
 * placed on each layer. The tests treat layer type 1001 as the scrolling layer and 1002 as the
 * fixed top layer. Config fields are changed first and the matching listener is called afterwards,
 * because these tests only expect the new values to be picked up once that listener has been
 * called. Robolectric's clock is the only time source, so every position follows from the number
 * of frames drawn.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * DanmakuView and TrackManager on the engine stand-in: a 1000 x 600 view drawn frame by frame.
 * The app package is instrumented so that System.currentTimeMillis, which TrackManager reads,
 * follows Robolectric's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["unnamed"])
class DanmakuViewTest {
    /**
     * The view is laid out to 1000 x 600 to match the canvas, so the view's width of 1000 is the
     * scroll distance that the expected positions below are computed from.
     */
    private val view = DanmakuView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 1000, 600) }
    private val controller = view.controller
    private val config = controller.config
    private val canvas = Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888))

    /**
     * Each frame advances the clock before drawing, so after n frames the engine has seen 16·n ms
     * since start(0).
     */
    private fun frames(n: Int) = repeat(n) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16))
        view.draw(canvas)
    }

    /**
     * first throws if no layer has this type; the items are cast because the layer holds them
     * under a more general type.
     */
    private fun shown(layerType: Int) =
        controller.engine.layers.first { it.type == layerType }.allItems.map { it as DanmakuItem }

    /**
     * start(0) puts playback at time 0, so an item's own time is counted from the first frame.
     */
    private fun play(vararg data: DanmakuData) {
        controller.setData(data.toList())
        controller.start(0)
    }

    @Test
    fun scrollItemEntersAtItsTimeAndMovesLeftAtTheConfiguredSpeed() {
        play(DanmakuData(500, 1001, "hello", 0xFFFFFF))
        // At 496 ms the item, due at 500 ms, must not be placed yet; the next frame (512 ms) is
        // the first one to show it.
        frames(31) // 496 ms
        assertTrue(shown(1001).isEmpty())
        frames(1)
        val item = shown(1001).single()
        // it crosses width + its own width in timer.durationMs, 16 ms a frame
        val step = (item.width + 1000f) / 8000f * 16f
        // On its first frame the item has already moved one step, so it sits at 1000 − step and
        // not at the right edge.
        assertEquals(1000f - step, item.x, 0.01f)
        frames(10)
        assertEquals(1000f - 11 * step, item.x, 0.01f)

        // Halving durationMs halves the time for the same crossing, so the step per frame doubles;
        // the frame after this notification moves the item by 2 · step.
        config.timer.durationMs = 4000L
        config.timer.listener.onChanged(1400)
        val x = item.x
        frames(1)
        assertEquals(x - 2 * step, item.x, 0.01f)
        // 250 more frames are 4000 ms, longer than the rest of the crossing at the doubled speed,
        // so the item has left the layer.
        frames(250)
        assertTrue(shown(1001).isEmpty())
    }

    @Test
    fun topItemStaysPutForItsTimeThenLeaves() {
        // A top item is centred horizontally; for example, a 200 px wide item sits at x = 400.
        play(DanmakuData(0, 1002, "top", 0xFF0000))
        frames(1)
        val item = shown(1002).single()
        val x = item.x
        val y = item.y
        assertEquals((1000f - item.width) / 2f, x, 0.01f)
        frames(248) // 249 frames of 16 ms: just under 4000 ms
        // assertSame checks that the item stays the same object for its whole lifetime, not a new
        // item rebuilt each frame.
        assertSame(item, shown(1002).single())
        assertEquals(x, item.x, 0f)
        assertEquals(y, item.y, 0f)
        // This frame reaches 4000 ms after start, and the item is removed.
        frames(1)
        assertTrue(shown(1002).isEmpty())
    }

    @Test
    fun lineCountSpacingAndFontSizeFromTheConfigLayOutTheTracks() {
        // Two lines make two tracks, so of the four items due at time 0 only two can be placed at
        // once.
        config.timer.lineCount = 2
        config.timer.listener.onChanged(1402)
        config.layout.fontSize = 30f
        config.layout.listener.onChanged(1200)
        play(*Array(4) { DanmakuData(0, 1001, "line $it", 0xFFFFFF) })
        frames(1)
        val items = shown(1001)
        // two tracks take one each; the other two wait
        assertEquals(2, items.size)
        // The item's height is the font size plus the stroke on both sides; for example, a stroke
        // of 2 gives 34.
        val height = 30f + 2 * config.layout.strokeWidth
        assertEquals(height, items[0].height, 0.01f)
        // Each item is centred vertically in its line. With a line height of 40 and a spacing of
        // 10, the inset is 3, so the two y values are 3 and 53.
        val inset = (config.timer.lineHeight - height) / 2f
        val trackStep = config.timer.lineHeight + config.timer.lineSpacing
        assertEquals(listOf(inset, trackStep + inset), items.map { it.y })
    }

    @Test
    fun aTapFindsTheItemUnderIt() {
        val tapped = mutableListOf<DanmakuData>()
        controller.onItemClick = { tapped += it }
        val top = DanmakuData(0, 1002, "top", 0xFFFFFF)
        val scroll = DanmakuData(0, 1001, "scroll", 0xFFFFFF)
        play(top, scroll)
        frames(1)
        // Taps at a horizontal offset dx from the item's left edge, at its vertical middle. It
        // returns whether the view handled the down event, which is the event that decides a hit.
        fun tap(item: DanmakuItem, dx: Float): Boolean {
            val x = item.x + dx
            val y = item.y + item.height / 2
            val down = view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
            return down
        }
        // Five pixels left of the top item's left edge hits no item: the down event is not handled
        // and nothing is reported.
        assertFalse(tap(shown(1002).single(), -5f))
        assertTrue(tap(shown(1002).single(), 5f))
        assertTrue(tap(shown(1001).single(), 5f))
        // Only the two hits reach onItemClick, in the order they were tapped.
        assertEquals(listOf(top, scroll), tapped)
    }
}
