package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The player screen against the local server: loading a video, the remote's keys, back, touch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PlayerContentTest {
    private lateinit var server: LocalSiteServer
    private val app = RuntimeEnvironment.getApplication()
    private val recorded = ArrayList<Navigator>()
    private var backs = 0

    @Before
    fun setUp() {
        server = LocalSiteServer().start()
        BiliConfig.host = server.url
    }

    @After
    fun tearDown() {
        server.stop()
        BiliConfig.host = ""
    }

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private class Screen(val texts: () -> List<String>, val key: (Int) -> Unit, val root: ViewRootForTest)

    /**
     * PlayerContent for the server's second video, idled until the load recorded its request. One
     * activity for all cases: under Robolectric only the first activity of a class recomposes after
     * a state change. The input kind is a state, so the same screen is driven by the remote and by touch.
     */
    @Test
    fun playsTheVideoAndTheRemoteAndTouchDriveIt() {
        val video = server.data.videos[1]
        val prefs = TintRelationHelper(app)
        val api = TintRelationHelper(ApiClient(), EventSink(), RequestSigner.None, prefs)
        val input = mutableStateOf(InputKind.Remote)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                CompositionLocalProvider(LocalInputKind provides input.value) {
                    PlayerContent(
                        Navigator(video.bvid), api, DialogState(ApiClient(), prefs, app), SettingsStore(app),
                        OkHttpClient(), PlaybackContext(), PlaybackSource(), true, true, true, true, false, false,
                        false, false, false, {}, { recorded += it }, { backs++ },
                    )
                }
            }
            val root = composeRoot(controller.get().window.decorView) ?: error("no Compose root")
            fun texts(): List<String> {
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                return nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                    .flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }
            }
            fun key(code: Int) {
                root.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                root.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
                texts()
            }
            fun tap() {
                val (x, y) = root.view.width / 2f to root.view.height / 2f
                val t = SystemClock.uptimeMillis()
                root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
                root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L, MotionEvent.ACTION_UP, x, y, 0))
                repeat(3) { texts() }
            }
            // The load runs on the network threads: real time passes between the looper's turns.
            repeat(100) { if (recorded.isEmpty()) { Thread.sleep(100); texts() } }

            // Loaded: the load recorded the request for the part it plays.
            assertEquals(video.parts.first().cid, recorded.last().cid)
            val idle = texts()

            // RIGHT with nothing on screen seeks ahead: a preview shows; BACK drops it.
            key(KeyEvent.KEYCODE_DPAD_RIGHT)
            assertTrue(texts() != idle)
            key(KeyEvent.KEYCODE_BACK)
            assertEquals(idle, texts())

            // MENU brings up the controls with the title; RIGHT steps the menu to Settings, OK opens its panel.
            key(KeyEvent.KEYCODE_MENU)
            assertTrue(texts().contains(video.title))
            repeat(3) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(texts().contains(app.getString(com.kirin.bilitv.R.string.player_settings_title)))
            // BACK closes the panel, then the controls.
            key(KeyEvent.KEYCODE_BACK)
            assertTrue(!texts().contains(app.getString(com.kirin.bilitv.R.string.player_settings_title)))
            key(KeyEvent.KEYCODE_BACK)
            assertEquals(idle, texts())

            // Touch: a tap brings up the touch controls with the title, a second tap hides them.
            input.value = InputKind.Touch
            tap()
            assertTrue(texts().contains(video.title))
            tap()
            assertTrue(!texts().contains(video.title))

            // Back with nothing open: the first press only warns, the second leaves.
            input.value = InputKind.Remote
            key(KeyEvent.KEYCODE_BACK)
            assertEquals(app.getString(com.kirin.bilitv.R.string.player_exit_confirm_toast), ShadowToast.getTextOfLatestToast())
            assertEquals(0, backs)
            key(KeyEvent.KEYCODE_BACK)
            assertEquals(1, backs)
        }
    }
}
