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

/** The home screen: sections of video cards from the server, D-pad through them, open, scroll, errors. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the dummy instrumented package sets it apart): in a sandbox where another
// Compose window ran before, a new window here stopped recomposing.
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.sandbox.homejob"])
class HomeScreenTest {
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
        Robolectric.buildActivity(type).setup().use { controller ->
            content?.invoke(controller.get())
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(controller.get().window.decorView) ?: error("no Compose root")
            Screen(controller.get(), root).block()
        }
    }

    // The job from the app's start: the home sections' cards come from the server, right from the
    // sidebar puts the focus on the first card, right moves along the row, down to the next row, back
    // leaves the cards for the sidebar.
    @Test
    fun startShowsTheSectionsAndTheDpadMovesThroughTheCards() = run(MainActivity::class.java) {
        val first = sections.first().videos
        waitFor(first[0].title)
        assertTrue(sections.first().name in tree().texts())
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor(first[0].title)
        assertTrue(first[0].title in focused())
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(first[1].title in focused())
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(first[5].title in focused())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(first[5].title !in focused())
    }
}
