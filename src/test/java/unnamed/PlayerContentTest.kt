package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.kirin.bilitv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A video played from MainActivity: the local server's DASH tracks on the stand-in device (StandInDevice). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own, as the home screen tests have (an activity after another Compose window stops recomposing).
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.sandbox.playerjob"])
class PlayerContentTest : HomeScreenDriver() {
    /** The player that PlayerContent built: the one holding the video surface (its listener's outer instance). */
    private fun Screen.player(): ExoPlayer? {
        val view = viewIn(activity.window.decorView, SurfaceView::class.java) ?: return null
        val listener = shadowOf(view).fakeSurfaceHolder.callbacks.firstOrNull { it.javaClass.name.startsWith("androidx.media3.exoplayer.") }
        return listener?.javaClass?.getDeclaredField("this$0")?.apply { isAccessible = true }?.get(listener) as ExoPlayer?
    }

    /** Moves the clock on by [ms], giving the playback and network threads real time between steps. */
    private fun Screen.play(ms: Long) {
        repeat((ms / 100).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        idle()
    }

    /** Plays on until [done] holds, for at most 30 s of real time (the effects' delays, the controls' auto-hide among them, run on it). */
    private fun Screen.playUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) play(200)
    }

    /** The bottom controls are up: they show the position over the duration. */
    private fun Screen.controlsShown() = tree().texts().any { " / " in it }

    /** Plays on until the player is READY (30 s at most). */
    private fun Screen.ready(): ExoPlayer {
        playUntil { player()?.playbackState == Player.STATE_READY }
        val player = player()!!
        assertEquals(Player.STATE_READY, player.playbackState)
        return player
    }

    // The job: from the home screen the D-pad opens a card. One the viewer may not play shows the
    // error page, whose retry has the focus each time it shows; back leaves it for the card. Signed in, a card's
    // video loads (its videoshot fetched once) and plays (the position advances); the controls come
    // up and hide by themselves each time; the tabs open the comments and the danmaku settings; OK
    // pauses and resumes, the danmaku with it; RIGHT previews a seek and OK commits it; back warns, a
    // second back leaves the player, the progress report reaches the server and the card has the focus.
    @Test
    fun opensACardAndPlaysPausesSeeksAndLeaves() {
        StandInDevice.install()
        run(MainActivity::class.java) {
            // Exclusive videos play only for a signed-in viewer, and the app starts signed out.
            val walks = sections[1].videos
            val exclusive = walks.first { it.badge == "Exclusive" }
            val card = walks.drop(walks.indexOf(exclusive)).first { it.badge != "Exclusive" }
            waitFor(sections[0].videos[0].title)
            // The window starts in touch mode without focus: a key through the view root takes it out.
            rootKey(KeyEvent.KEYCODE_DPAD_LEFT)
            key(KeyEvent.KEYCODE_DPAD_RIGHT)
            repeat(4) { if (walks.none { it.title in focused() }) key(KeyEvent.KEYCODE_DPAD_DOWN) }
            repeat(4) { if (exclusive.title !in focused()) key(KeyEvent.KEYCODE_DPAD_RIGHT) }
            assertTrue(exclusive.title in focused())
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            val retry = activity.getString(R.string.action_retry)
            waitFor(retry)
            assertEquals(listOf(retry), focused())
            // OK retries; the retry fails again, and the page's action has the focus again.
            val failed = server.requests.size
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            playUntil { "/x/player/playurl" in server.requests.drop(failed) && focused() == listOf(retry) }
            assertEquals(1, server.requests.drop(failed).count { it == "/x/player/playurl" })
            assertEquals(listOf(retry), focused())
            key(KeyEvent.KEYCODE_DPAD_LEFT)
            assertEquals(listOf(retry), focused())
            key(KeyEvent.KEYCODE_BACK)
            assertTrue(viewIn(activity.window.decorView, SurfaceView::class.java) == null)
            assertTrue(exclusive.title in focused())

            runBlocking { TintRelationHelper(activity).saveSession(server.data.viewer.session, server.data.viewer.csrf) }
            repeat(4) { if (card.title !in focused()) key(KeyEvent.KEYCODE_DPAD_RIGHT) }
            val opened = server.requests.size
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            val player = ready()
            val started = player.currentPosition
            play(2_000)
            assertTrue(player.currentPosition >= started + 1_000)
            assertEquals(1, server.requests.drop(opened).count { it == "/x/player/videoshot" })

            repeat(2) {
                key(KeyEvent.KEYCODE_DPAD_DOWN)
                assertTrue(controlsShown())
                playUntil { !controlsShown() }
                assertFalse(controlsShown())
            }
            // The tabs: episodes, uploader, related, comments, settings.
            key(KeyEvent.KEYCODE_DPAD_DOWN)
            repeat(3) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            val comments = server.data.repliesOf(card).map { it.message }
            playUntil { tree().texts().any { it in comments } }
            assertTrue(tree().texts().any { it in comments })
            key(KeyEvent.KEYCODE_BACK)
            key(KeyEvent.KEYCODE_DPAD_RIGHT)
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            key(KeyEvent.KEYCODE_DPAD_DOWN)
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            // The danmaku rows with the stored defaults.
            val rows = listOf("弹幕字号", "28", "显示区域", "50%", "弹幕速度", "5", "顶部弹幕", "底部弹幕")
            assertTrue(tree().texts().toString(), java.util.Collections.indexOfSubList(tree().texts(), rows) >= 0)
            repeat(2) { key(KeyEvent.KEYCODE_BACK) }
            assertFalse(controlsShown())

            key(KeyEvent.KEYCODE_DPAD_CENTER)
            val danmaku = viewIn(activity.window.decorView, DanmakuView::class.java)!!.controller
            assertFalse(player.playWhenReady)
            assertFalse(danmaku.started)
            val paused = player.currentPosition
            play(1_000)
            assertEquals(paused, player.currentPosition)
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(player.playWhenReady)
            assertTrue(danmaku.started)

            val shown = tree().texts()
            key(KeyEvent.KEYCODE_DPAD_RIGHT)
            assertTrue(tree().texts() != shown)
            val from = player.currentPosition
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            play(1_000)
            assertTrue(player.currentPosition >= from + 5_000)
            assertEquals(Player.STATE_READY, player.playbackState)

            val exitHint = activity.getString(R.string.player_exit_confirm_toast)
            repeat(4) { if (ShadowToast.getTextOfLatestToast() != exitHint) key(KeyEvent.KEYCODE_BACK) }
            assertEquals(exitHint, ShadowToast.getTextOfLatestToast())
            assertTrue(viewIn(activity.window.decorView, SurfaceView::class.java) != null)
            val left = server.requests.size
            key(KeyEvent.KEYCODE_BACK)
            assertTrue(viewIn(activity.window.decorView, SurfaceView::class.java) == null)
            playUntil { "/x/v2/history/report" in server.requests.drop(left) }
            assertTrue("/x/v2/history/report" in server.requests.drop(left))
            assertTrue(card.title in focused())
        }
    }

    /** The node whose text or description is [label], if one shows. */
    private fun Screen.labelled(label: String) = tree().firstOrNull { n ->
        label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || label in listOf(n).texts()
    }

    // The touch job: a tapped card plays; a long press plays at 2x until it is released; a
    // horizontal swipe seeks; a tap hides the controls and another shows them; the header's back
    // button leaves. The window starts in touch mode; the touches go through the view root, which keeps it there.
    @Test
    // A sandbox of its own too: the class's sandbox already ran an activity.
    @Config(instrumentedPackages = ["unnamed.sandbox.touchplayer"])
    fun playsByTouch() {
        StandInDevice.install()
        run(MainActivity::class.java) {
            val card = sections.first().videos.first { it.badge != "Exclusive" }
            waitFor(card.title)
            tap(labelled(card.title)!!)
            val player = ready()
            play(1_000)
            val x = root.view.width / 2f
            val y = root.view.height / 2f
            val back = activity.getString(R.string.player_control_back)
            // The gestures' timeouts (double tap, long press) run on real time.
            fun wait(ms: Long) = Thread.sleep(ms).also { play(ms) }

            val press = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, x, y, press)
            idle()
            wait(1_000)
            assertEquals(2f, player.playbackParameters.speed)
            touch(MotionEvent.ACTION_UP, x, y, press)
            idle()
            assertEquals(1f, player.playbackParameters.speed)

            // Half the width to the right: a minute on. The seek shows the controls.
            val from = player.currentPosition
            val swipe = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, x / 2, y, swipe)
            for (step in 1..10) {
                touch(MotionEvent.ACTION_MOVE, x / 2 + x * step / 10, y, swipe)
                idle()
            }
            touch(MotionEvent.ACTION_UP, x * 3 / 2, y, swipe)
            play(1_000)
            assertTrue(player.currentPosition >= from + 40_000)

            // A single tap counts once the double-tap time has passed.
            assertTrue(labelled(back) != null)
            tap(x, y)
            wait(500)
            assertTrue(labelled(back) == null)
            tap(x, y)
            wait(500)
            tap(labelled(back)!!)
            assertTrue(viewIn(activity.window.decorView, SurfaceView::class.java) == null)
            assertTrue(card.title in tree().texts())
        }
    }
}
