package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kirin.bilitv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the results area shows: loading, nothing found, a failure, or the videos found so far. */
sealed class ResultState

object ResultLoading : ResultState()

object ResultEmpty : ResultState()

class ResultError(@JvmField val message: String) : ResultState()

class ResultSuccess(@JvmField val items: List<VideoCard>) : ResultState()

/**
 * The search screen's state: the query being typed, its suggestions, the recent searches, the
 * submitted query (null while the keyboard shows), the sort key and the results.
 */
data class SearchUiState(
    @JvmField val query: String = "",
    @JvmField val suggestions: List<String> = emptyList(),
    @JvmField val history: List<String> = emptyList(),
    @JvmField val submittedQuery: String? = null,
    @JvmField val sortKey: String = SortOptions.DEFAULT,
    @JvmField val resultState: ResultState = ResultLoading,
)

/** One sort order of the results: the site's order key and its label. */
class SortOption(@JvmField val key: String, @JvmField val labelRes: Int)

object SortOptions {
    const val DEFAULT = "totalrank"

    /** Best match, most played, newest, most danmaku. */
    @JvmField
    val all: List<SortOption> = listOf(
        SortOption(DEFAULT, R.string.search_sort_default),
        SortOption("click", R.string.search_sort_views),
        SortOption("pubdate", R.string.search_sort_newest),
        SortOption("dm", R.string.search_sort_danmaku),
    )
}

/**
 * The results grid's saved place: the key of the focused card (SearchScreens.itemKey), its index
 * as a fallback, and whether focus must be put into the grid once the results show.
 */
class ResultsListState : InputHost {
    @JvmField val selectedKey: MutableState<String> = mutableStateOf("")
    @JvmField val indexState: MutableIntState = mutableIntStateOf(0)
    @JvmField val focusPending: MutableState<Boolean> = mutableStateOf(false)

    /** New results: back to the first card, which takes the focus when they show. */
    override fun reset() {
        selectedKey.value = ""
        indexState.intValue = 0
        focusPending.value = true
    }
}

/** How the user last drove the UI; the search screen lays itself out for it. */
enum class InputMode { Keys, Touch }

object InputModes {
    @JvmField
    val local: ProvidableCompositionLocal<InputMode> = staticCompositionLocalOf { InputMode.Keys }
}

/**
 * The search screen's view model: the query and its suggestions, the recent searches (latest
 * first, at most [HISTORY_SIZE]), the sort order and the result pages loaded so far.
 * [setText] submits a query (EditDispatcher kind 11 calls it).
 */
class SearchViewModel(private val client: ApiClient = ApiClient()) : ViewModel(), TextBuffer {
    private val state = MutableStateFlow(SearchUiState())
    @JvmField
    val uiState: StateFlow<SearchUiState> = state

    private var page = 0
    private var hasMore = false
    private var loading: Job? = null
    private var suggesting: Job? = null

    /** The query as typed; its suggestions follow. */
    fun updateSearchText(text: String) {
        state.value = state.value.copy(query = text)
        suggesting?.cancel()
        if (text.isBlank()) {
            state.value = state.value.copy(suggestions = emptyList())
            return
        }
        suggesting = viewModelScope.launch {
            val found = try {
                searchSuggestions(client, text.trim())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            if (state.value.query == text) state.value = state.value.copy(suggestions = found)
        }
    }

    /** Submits [text] (trimmed, not blank): it joins the history and its first page loads. */
    override fun setText(text: String) {
        val query = text.trim()
        if (query.isEmpty()) return
        suggesting?.cancel()
        val history = (listOf(query) + state.value.history.filter { it != query }).take(HISTORY_SIZE)
        state.value = state.value.copy(query = query, suggestions = emptyList(), history = history, submittedQuery = query)
        load(1)
    }

    /** Another sort order: the results load again from the first page. */
    fun changeSort(key: String) {
        if (key == state.value.sortKey) return
        state.value = state.value.copy(sortKey = key)
        if (state.value.submittedQuery != null) load(1)
    }

    /** The next page, appended to the results, when there is one and nothing is loading. */
    fun loadNextPage() {
        if (!hasMore || loading?.isActive == true || state.value.resultState !is ResultSuccess) return
        load(page + 1)
    }

    /** After a failure: the results again, from the first page. */
    fun retry() {
        load(1)
    }

    /** Leaves the results for the keyboard; the query stays for editing. */
    fun backToKeyboard() {
        loading?.cancel()
        state.value = state.value.copy(submittedQuery = null, resultState = ResultLoading)
    }

    fun clearSearchHistory() {
        state.value = state.value.copy(history = emptyList())
    }

    private fun load(pageNumber: Int) {
        val query = state.value.submittedQuery ?: return
        val order = state.value.sortKey
        loading?.cancel()
        if (pageNumber == 1) state.value = state.value.copy(resultState = ResultLoading)
        loading = viewModelScope.launch {
            val result = try {
                searchVideos(client, query, order, pageNumber)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = state.value.copy(resultState = ResultError(e.message ?: e.toString()))
                return@launch
            }
            val before = (state.value.resultState as? ResultSuccess)?.items.takeIf { pageNumber > 1 }.orEmpty()
            val items = before + result.videos.filter { new -> before.none { it.bvid == new.bvid } }
            page = pageNumber
            hasMore = pageNumber < result.pages
            state.value = state.value.copy(resultState = if (items.isEmpty()) ResultEmpty else ResultSuccess(items))
        }
    }

    companion object {
        const val HISTORY_SIZE = 10
    }
}
