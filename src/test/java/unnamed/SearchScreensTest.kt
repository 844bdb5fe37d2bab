package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.kirin.bilitv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search screen against the local server: with the remote, and the view model's rules. */
// A sandbox of its own (instrumentedPackages differs): an activity test leaves the process-wide UI
// dispatcher bound to its Choreographer, which stalls the next activity test in the same sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.searchscreenstest"])
class SearchScreensTest : HomeScreenDriver() {
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** Idles the main looper until [done] holds (the server answers on other threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    private fun titles(keyword: String, order: String = SortOptions.DEFAULT) = server.data.search(keyword, order).map { it.title }

    /** Idles, with layout passes, until the focused node's first text is [text] (the focus may follow a layout). */
    private fun Screen.waitForFocus(text: String) = waitFor("the focus on $text") { idle(); focused().firstOrNull() == text }

    /** The content descriptions of the focused node and its children (a sidebar entry shows no text). */
    private fun Screen.focusedDescriptions() = tree().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        ?.let { nodes(it) }.orEmpty().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    // The job with the remote from MainActivity, in one activity (under Robolectric only the first
    // activity of a run recomposes after its first frame, as SidebarTest found): right from the
    // sidebar's Search entry lands on the keyboard's first key (clear), and back returns to the
    // sidebar at once; keys type the query and submit it, and the focus goes to the first result;
    // up from it reaches the sort chips, one row (right goes to the next chip), down the grid again;
    // page 2 arriving while a move scrolls the grid; back from the results puts the focus on the
    // keyboard again, and back once more on the sidebar.
    @Test
    fun searchesWithTheRemote() = run(MainActivity::class.java) {
        val search = activity.getString(R.string.nav_search)
        val clear = activity.getString(R.string.search_action_clear)
        val found = titles("E")
        // The window starts in touch mode without focus: a key through the view root takes it out
        // (the focus is on the sidebar's Home entry), then down and OK select Search.
        rootKey(KeyEvent.KEYCODE_DPAD_LEFT)
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor(clear)
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf(clear), focused())
        key(KeyEvent.KEYCODE_BACK)
        assertTrue(search in focusedDescriptions())
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf(clear), focused())

        // Down to the first row of keys (B under clear), right to E, OK types it; down to search.
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        repeat(3) { key(KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(listOf("E"), focused())
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        repeat(6) { key(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(listOf(activity.getString(R.string.search_action_search)), focused())
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor(found[0])
        assertTrue(activity.getString(R.string.search_results_title, "E") in tree().texts())
        waitForFocus(found[0])

        // The sort chips: one row in order, no two overlapping.
        val labels = SortOptions.all.map { activity.getString(it.labelRes) }
        val chips = labels.map { label -> tree().first { n -> label in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.parent!!.boundsInWindow }
        assertEquals(1, chips.map { it.top }.distinct().size)
        assertTrue(chips.zipWithNext().all { (a, b) -> a.right <= b.left })
        key(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf(labels[0]), focused())
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf(labels[1]), focused())
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(found[0], focused().first())

        // Page 2 is asked for and answered before a move that scrolls the grid (down to the third
        // row), so it arrives while the move runs; the move still ends on its card.
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(found[4], focused().first())
        val searches = { server.requests.count { it.endsWith("/search/type") } }
        val before = searches()
        ViewModelProvider(activity)[SearchViewModel::class.java].loadNextPage()
        val end = System.currentTimeMillis() + 10_000
        while (searches() == before && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(found[8], focused().first())

        // Back from the results: the keyboard, focus on its clear key; back again: the sidebar.
        key(KeyEvent.KEYCODE_BACK)
        waitForFocus(clear)
        key(KeyEvent.KEYCODE_BACK)
        assertTrue(search in focusedDescriptions())
    }

    private fun model(): SearchViewModel = SearchViewModel(ApiClient())

    private fun SearchViewModel.results() = (uiState.value.resultState as? ResultSuccess)?.items?.map { it.title }

    private fun SearchViewModel.search(query: String) {
        setText(query)
        waitFor("results of $query") { uiState.value.resultState !is ResultLoading }
    }

    @Test
    fun blankSubmitIsIgnored() {
        val model = model()
        val before = server.requests.size
        model.setText("   ")
        idle()
        assertNull(model.uiState.value.submittedQuery)
        assertTrue(server.requests.drop(before).none { it.contains("search") })
    }

    @Test
    fun sortChangeReloadsAndLoadMoreAppends() {
        val model = model()
        model.search("e")
        assertEquals(titles("e").take(LocalSiteServer.SEARCH_PAGE), model.results())
        model.loadNextPage()
        waitFor("the second page") { model.results()?.size != LocalSiteServer.SEARCH_PAGE }
        assertEquals(titles("e"), model.results())

        model.changeSort("click")
        assertEquals(ResultLoading, model.uiState.value.resultState)
        waitFor("results by plays") { model.uiState.value.resultState !is ResultLoading }
        assertEquals(titles("e", "click").take(LocalSiteServer.SEARCH_PAGE), model.results())
    }

    @Test
    fun failureRetriesAndNothingFoundIsEmpty() {
        val model = model()
        BiliConfig.host = "http://127.0.0.1:1"
        model.search("train")
        assertTrue(model.uiState.value.resultState is ResultError)
        BiliConfig.host = server.url
        model.retry()
        waitFor("results after retry") { model.uiState.value.resultState !is ResultLoading }
        assertEquals(titles("train"), model.results())

        model.search("zzz")
        assertEquals(ResultEmpty, model.uiState.value.resultState)
    }

    @Test
    fun historyKeepsRecentSearchesUntilCleared() {
        val model = model()
        for (query in listOf("train", " maps ", "train")) model.search(query)
        assertEquals(listOf("train", "maps"), model.uiState.value.history)
        model.backToKeyboard()
        assertNull(model.uiState.value.submittedQuery)
        model.clearSearchHistory()
        assertEquals(emptyList<String>(), model.uiState.value.history)
    }
}
