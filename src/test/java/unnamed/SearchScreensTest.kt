package unnamed

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search screen against the local server: with the remote, and the view model's rules. */
// A sandbox of its own (instrumentedPackages differs): an activity test leaves the process-wide UI
// dispatcher bound to its Choreographer, which stalls the next activity test in the same sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = ["unnamed.searchscreenstest"])
class SearchScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalSiteServer

    @Before
    fun start() {
        server = LocalSiteServer().start()
        BiliConfig.host = server.url
    }

    @After
    fun stop() {
        server.stop()
        BiliConfig.host = ""
    }

    private var shown: (() -> Any)? = null
    private var root: ViewRootForTest? = null

    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        root?.measureAndLayoutForTest()
    }

    /** Idles the main looper until [done] holds (the server answers on other threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; showing " + (shown?.invoke() ?: ""))
            idle()
            Thread.sleep(20)
        }
    }

    private fun composeRoot(v: View): ViewRootForTest? = when (v) {
        is ViewRootForTest -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private class Screen(val root: ViewRootForTest) {
        fun tree(): List<SemanticsNode> = allNodes(root.semanticsOwner.unmergedRootSemanticsNode)
        private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }
    }

    private fun Screen.texts() = tree().flatMap { it.texts() }

    /** The node showing [text]; the rightmost one, as the sidebar's label may show the same text. */
    private fun Screen.node(text: String) = tree().filter { text in it.texts() }.maxBy { it.boundsInWindow.left }

    private fun Screen.press(keyCode: Int) {
        root.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        root.view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idle()
    }

    /** With the remote: the focus onto the node with [text], then OK. */
    private fun Screen.pressOn(text: String) {
        val node = generateSequence(node(text)) { it.parent }.first { SemanticsActions.RequestFocus in it.config }
        node.config[SemanticsActions.RequestFocus].action!!.invoke()
        idle()
        press(KeyEvent.KEYCODE_DPAD_CENTER)
    }

    private fun withSearch(block: Screen.() -> Unit) {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            idle()
            val screen = Screen(composeRoot(controller.get().window.decorView) ?: error("no Compose root"))
            root = screen.root
            shown = { screen.texts() }
            val search = context.getString(com.kirin.bilitv.R.string.nav_search)
            val item = screen.tree().first { search in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
            generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            screen.block()
        }
        // Let the last scheduled frame run: a frame left pending at the end of a test stalls the
        // next activity's recompositions (the UI dispatcher keeps this thread's Choreographer).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        root = null
    }

    private fun titles(keyword: String, order: String = SortOptions.DEFAULT) = server.data.search(keyword, order).map { it.title }

    // One activity per run: under Robolectric only the first activity of a run recomposes after its
    // first frame (the UI dispatcher keeps the first Choreographer), as SidebarTest found.
    @Test
    fun searchesWithTheRemote() = withSearch {
        // With the remote (a key press puts the UI in key mode): the on-screen keyboard.
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor("the keyboard") { "E" in texts() }
        pressOn("E")
        waitFor("the typed query") { texts().count { it == "E" } == 2 }
        pressOn(context.getString(com.kirin.bilitv.R.string.search_action_search))
        waitFor("the first result") { titles("E").first() in texts() }
        assertTrue(context.getString(com.kirin.bilitv.R.string.search_results_title, "E") in texts())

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
        model.setText("   ")
        idle()
        assertNull(model.uiState.value.submittedQuery)
        assertTrue(server.requests.none { it.contains("search") })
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
