package unnamed

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the home screen rests on: load error and retry, focus across sections, open, the section index. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.homescreenrulestest"])
class HomeScreenRulesTest {
    private val server = LocalSiteServer.startShared()
    private val sections = server.data.sections()

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    private fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }

    private class Screen(val activity: ComponentActivity, val root: ViewRootForTest) {
        // Nothing draws the window here, so the layout passes a draw would run (lazy lists compose
        // their items in them) are run by hand.
        fun idle() {
            repeat(6) {
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                root.measureAndLayoutForTest()
            }
        }

        fun tree(): List<SemanticsNode> = nodesOf(root.semanticsOwner.unmergedRootSemanticsNode)
        private fun nodesOf(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodesOf(it) }

        /** Idles until [text] shows (the server answers on another thread). */
        fun waitFor(text: String) {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                idle()
                if (text in tree().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }) return
                Thread.sleep(50)
            }
            error("\"$text\" never showed")
        }

        /** The texts of the focused node and its children. */
        fun focused(): List<String> {
            val node = tree().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: return emptyList()
            return nodesOf(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }

        fun key(code: Int) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            idle()
        }

        fun click(text: String) {
            val node = tree().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
    }

    private fun <T : ComponentActivity> run(type: Class<T>, content: (ComponentActivity.() -> Unit)? = null, block: Screen.() -> Unit) {
        freshUiDispatcher()
        Robolectric.buildActivity(type).setup().use { controller ->
            content?.invoke(controller.get())
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(controller.get().window.decorView) ?: error("no Compose root")
            Screen(controller.get(), root).block()
        }
        freshUiDispatcher()
    }

    // The main thread's Compose dispatcher outlives a test, and Robolectric's reset between tests
    // drops the frame it may be waiting for: a later window would then never recompose. Each test
    // starts and leaves with a new one.
    private fun freshUiDispatcher() {
        val field = androidx.compose.ui.platform.AndroidUiDispatcher::class.java.getDeclaredField("currentThread")
        field.isAccessible = true
        (field.get(null) as ThreadLocal<*>).remove()
    }

    // One activity for every case: in a second test of a class the window no longer recomposes
    // (as SidebarTest found). A failed load shows a retry that loads the sections once the server
    // answers; the focus that reaches the screen goes to the first card; down from a section's last
    // row goes to the next section's first card; OK opens the focused card; picking a section in
    // the index scrolls to it and focuses its first card.
    @Test
    fun retryFocusAcrossSectionsOpenAndTheIndex() {
        var opened: VideoCard? = null
        val areaFocused = mutableStateOf(false)
        BiliConfig.host = "http://127.0.0.1:1"
        try {
            run(ComponentActivity::class.java, { setContent { HomeScreen({ opened = it }, areaFocused.value) } }) {
            waitFor(activity.getString(com.kirin.bilitv.R.string.home_retry))
            BiliConfig.host = server.url
            click(activity.getString(com.kirin.bilitv.R.string.home_retry))
            waitFor(sections[0].videos[0].title)
            areaFocused.value = true
            idle()
            assertTrue(sections[0].videos[0].title in focused())
            key(KeyEvent.KEYCODE_DPAD_DOWN)
            key(KeyEvent.KEYCODE_DPAD_DOWN)
            assertTrue(sections[1].videos[0].title in focused())
            key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertEquals(sections[1].videos[0].bvid, opened?.bvid)

            val far = sections[8]
            click(far.name)
            assertTrue(far.videos[0].title in focused())
        }
        } finally {
            BiliConfig.host = server.url
        }
    }
}
