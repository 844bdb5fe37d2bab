package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.kirin.bilitv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search by touch from MainActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as the other activity tests have.
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.sandbox.touchsearch"])
class TouchSearchTest : HomeScreenDriver() {
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun Screen.node(text: String) = tree().last { text in it.texts() }

    /** The titles of [titles] that show in the window (laid out inside it), in reading order. */
    private fun Screen.shown(titles: List<String>) = tree().filter { n -> n.texts().any { it in titles } }
        .filter { it.boundsInWindow.height > 0f && it.boundsInWindow.bottom <= root.view.height }
        .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left })).flatMap { it.texts() }

    // The job: a tap on Search shows the touch layout; text typed into its field brings suggestions;
    // a tapped suggestion shows its results in the window (the first row of cards under the sort
    // buttons); a sort button reorders them; BACK returns to the field.
    @Test
    fun searchesByTouch() = run(MainActivity::class.java) {
        val search = activity.getString(R.string.nav_search)
        tap(tree().first { search in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        val input = root.view.onCreateInputConnection(EditorInfo()) ?: error("no text field takes input")
        input.commitText("train", 1)
        waitFor("Night train")
        tap(node("Night train"))
        val byRank = server.data.search("Night train", SortOptions.DEFAULT).map { it.title }
        waitFor(byRank.first())
        assertEquals(byRank.take(GRID_COLUMNS), shown(byRank))

        tap(node(activity.getString(R.string.search_sort_newest)))
        val newest = server.data.search("Night train", "pubdate").map { it.title }
        assertTrue(newest != byRank)
        waitFor(newest.first())
        assertEquals(newest.take(GRID_COLUMNS), shown(newest))

        rootKey(KeyEvent.KEYCODE_BACK)
        assertFalse(activity.isFinishing)
        assertTrue(newest.none { it in tree().texts() })
        assertEquals("Night train", tree().firstNotNullOf { it.config.getOrNull(SemanticsProperties.EditableText) }.text)
    }
}
