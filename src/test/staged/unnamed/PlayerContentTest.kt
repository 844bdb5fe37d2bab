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

    /** PlayerContent for the server's first video, remote or touch, idled until it shows the loaded title. */
    private fun withPlayer(input: InputKind, block: (Screen) -> Unit) {
        val video = server.data.videos[1]
        val prefs = TintRelationHelper(app)
        val api = TintRelationHelper(ApiClient(), EventSink(), RequestSigner.None, prefs)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                CompositionLocalProvider(LocalInputKind provides input) {
                    PlayerContent(
                        Navigator(video.bvid), api, DialogState(ApiClient(), prefs, app), SettingsStore(app),
                        OkHttpClient(), PlaybackContext(), PlaybackSource(), true, true, true, true, false, false,
                        false, false, false, {}, { recorded += it }, { backs++ },
                    )
                }
            }
            val root = composeRoot(controller.get().window.decorView) ?: error("no Compose root")
            fun idle() {
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            }
            val texts = {
                idle()
                nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                    .flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }
            }
            val key = { code: Int ->
                root.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
                root.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
                idle()
            }
            repeat(50) { if (recorded.isEmpty()) texts() }
            block(Screen(texts, key, root))
        }
    }

    @Test
    fun playsTheVideoAndTheRemotePausesAndBackLeavesOnTheSecondPress() = withPlayer(InputKind.Remote) { screen ->
        val video = server.data.videos[1]
        // Loaded: the load recorded the request for the part it plays.
        assertEquals(video.parts.first().cid, recorded.last().cid)
        // OK with nothing on screen pauses and brings up the controls with the title.
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(screen.texts().contains(video.title))
        // BACK hides the controls; then one press only warns, the second leaves.
        screen.key(KeyEvent.KEYCODE_BACK)
        assertTrue(!screen.texts().contains(video.title))
        screen.key(KeyEvent.KEYCODE_BACK)
        assertEquals(app.getString(com.kirin.bilitv.R.string.player_exit_confirm_toast), ShadowToast.getTextOfLatestToast())
        assertEquals(0, backs)
        screen.key(KeyEvent.KEYCODE_BACK)
        assertEquals(1, backs)
    }

    @Test
    fun rightSeeksAheadWithAPreviewThatBackDrops() = withPlayer(InputKind.Remote) { screen ->
        val before = screen.texts()
        screen.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        val seeking = screen.texts()
        assertTrue(seeking.any { it !in before && it.contains("/") || it == app.getString(com.kirin.bilitv.R.string.player_seek_preview) })
        screen.key(KeyEvent.KEYCODE_BACK)
        assertEquals(before, screen.texts())
    }

    private fun Screen.tap(x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L, MotionEvent.ACTION_UP, x, y, 0))
        repeat(3) { texts() }
    }

    @Test
    fun aTapTogglesTheTouchControls() = withPlayer(InputKind.Touch) { screen ->
        val title = server.data.videos[1].title
        val middle = root(screen)
        screen.tap(middle.first, middle.second)
        assertTrue(screen.texts().contains(title))
        screen.tap(middle.first, middle.second)
        assertTrue(!screen.texts().contains(title))
    }

    private fun root(screen: Screen) = screen.root.view.width / 2f to screen.root.view.height / 2f

    @Test
    fun theMenuKeyAndTheSettingsTabOpenTheSettingsPanel() = withPlayer(InputKind.Remote) { screen ->
        screen.key(KeyEvent.KEYCODE_MENU)
        repeat(3) { screen.key(KeyEvent.KEYCODE_DPAD_RIGHT) }
        screen.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(screen.texts().contains(app.getString(com.kirin.bilitv.R.string.player_settings_title)))
    }
}
