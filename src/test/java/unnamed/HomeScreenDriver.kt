package unnamed

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl

/**
 * What the two home-screen test classes share: the local server and its sections, and a driver for
 * one activity (idle with layout passes, the semantics tree, the focused texts, keys and clicks).
 * Each class keeps its own sandbox (its own @Config).
 */
abstract class HomeScreenDriver {
    protected val server = LocalSiteServer.startShared()
    protected val sections = server.data.sections()

    /** The first view of [type] in the tree under [v]. */
    protected fun <T> viewIn(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { viewIn(v.getChildAt(it), type) }
        else -> null
    }

    protected fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    protected fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }

    protected class Screen(val activity: ComponentActivity, val root: ViewRootForTest) {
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

        /** A key through the view root as the device sends it, the window focused first (this takes it out of touch mode). */
        fun rootKey(code: Int) {
            val viewRoot = activity.window.decorView.parent as ViewRootImpl
            Shadow.extract<ShadowViewRootImpl>(viewRoot).callWindowFocusChanged(true)
            viewRoot.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            viewRoot.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            idle()
        }

        /** One touch event at ([x], [y]) in the window, through the view root as the screen sends it (the window stays in touch mode). */
        fun touch(action: Int, x: Float, y: Float, downTime: Long) {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            (activity.window.decorView.parent as ViewRootImpl).dispatchInputEvent(event)
        }

        fun tap(x: Float, y: Float) {
            val down = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, x, y, down)
            touch(MotionEvent.ACTION_UP, x, y, down)
            idle()
        }

        /** A tap on the middle of [node]. */
        fun tap(node: SemanticsNode) = node.boundsInWindow.center.let { tap(it.x, it.y) }

        fun click(text: String) {
            val node = tree().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
    }

    protected fun <T : ComponentActivity> run(type: Class<T>, content: (ComponentActivity.() -> Unit)? = null, block: Screen.() -> Unit) {
        Robolectric.buildActivity(type).setup().use { controller ->
            content?.invoke(controller.get())
            shadowOf(Looper.getMainLooper()).idle()
            val root = viewIn(controller.get().window.decorView, ViewRootForTest::class.java) ?: error("no Compose root")
            Screen(controller.get(), root).block()
        }
    }
}
