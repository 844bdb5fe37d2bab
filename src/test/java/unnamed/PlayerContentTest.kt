package unnamed

import android.os.Looper
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.ViewRootImpl
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.kirin.bilitv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl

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

    // The job: from the home screen the D-pad opens a card; the video loads and plays (the position
    // advances); OK pauses and resumes; RIGHT previews a seek and OK commits it; back warns, a second
    // back leaves the player.
    @Test
    fun opensACardAndPlaysPausesSeeksAndLeaves() {
        StandInDevice.install()
        run(MainActivity::class.java) {
            val row = sections.first().videos
            // Exclusive videos play only for a signed-in viewer, and the app starts signed out.
            val index = row.indexOfFirst { it.badge != "Exclusive" }
            waitFor(row[index].title)
            // The window starts in touch mode without focus: focus and a key through the view root take it out.
            val viewRoot = activity.window.decorView.parent as ViewRootImpl
            Shadow.extract<ShadowViewRootImpl>(viewRoot).callWindowFocusChanged(true)
            viewRoot.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            viewRoot.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
            idle()
            repeat(index + 1) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
            assertTrue(row[index].title in focused())
            key(KeyEvent.KEYCODE_DPAD_CENTER)

            var player: ExoPlayer? = null
            val end = System.currentTimeMillis() + 30_000
            while (player?.playbackState != Player.STATE_READY && System.currentTimeMillis() < end) {
                play(200)
                player = player()
            }
            assertEquals(Player.STATE_READY, player!!.playbackState)
            val started = player.currentPosition
            play(2_000)
            assertTrue(player.currentPosition >= started + 1_000)

            key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertFalse(player.playWhenReady)
            val paused = player.currentPosition
            play(1_000)
            assertEquals(paused, player.currentPosition)
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(player.playWhenReady)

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
            key(KeyEvent.KEYCODE_BACK)
            assertTrue(viewIn(activity.window.decorView, SurfaceView::class.java) == null)
            assertTrue(row[index].title in tree().texts())
        }
    }
}
