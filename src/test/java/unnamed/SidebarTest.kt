package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The root's sidebar: every destination, the account entry, selecting a destination. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SidebarTest {
    private val context = RuntimeEnvironment.getApplication()
    private val home = context.getString(com.kirin.bilitv.R.string.nav_home)
    private val search = context.getString(com.kirin.bilitv.R.string.nav_search)
    private val login = context.getString(com.kirin.bilitv.R.string.nav_login)

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun withRoot(block: (() -> List<SemanticsNode>) -> Unit) {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val idle = {
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            }
            idle()
            val root = composeRoot(controller.get().window.decorView) ?: error("no Compose root")
            block {
                idle()
                nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            }
        }
    }

    private fun List<SemanticsNode>.descriptions() = flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }
    private fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.map { it.text }

    // One activity for the three cases: run as separate tests, only the first test's activity
    // recomposed after a state change here (the later ones kept their first frame).
    @Test
    fun showsDestinationsAndAccountAndMovesToTheSelectedOne() = withRoot { tree ->
        var descriptions = tree().descriptions()
        assertTrue(descriptions.containsAll(listOf(home, search)))
        assertTrue(login in descriptions)

        assertTrue(home in tree().texts())
        val item = tree().first { search in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
        val clickable = generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        val texts = tree().texts()
        assertTrue(search in texts)
        assertEquals(false, home in texts)

        runBlocking {
            StoreProvider.get(context).edit {
                it[ACCOUNT_TOKEN] = "token"
                it[ACCOUNT_LOGGED_IN] = true
                it[ACCOUNT_NAME] = "Uploader One"
                it[ACCOUNT_AVATAR] = "http://127.0.0.1:1/face.png"
            }
        }
        Thread.sleep(200)
        descriptions = tree().descriptions()
        assertTrue("Uploader One" in descriptions)
        assertTrue(login !in descriptions)
    }
}
