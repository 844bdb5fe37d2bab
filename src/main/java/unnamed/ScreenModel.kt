package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray

/** One home section: its id (a key of SectionHeaderScreen's SectionState map), name and videos. */
data class HomeSection(val id: Int, val name: String, val videos: List<VideoCard>)

/** What the home screen shows: loading, the sections, or a failure with its message. */
sealed class HomeSectionsState {
    object Loading : HomeSectionsState()
    data class Loaded(val sections: List<HomeSection>) : HomeSectionsState()
    data class Failed(val message: String) : HomeSectionsState()
}

/** The home sections from the site: each section with its first [pageSize] videos. */
internal suspend fun fetchHomeSections(client: ApiClient, pageSize: Int): List<HomeSection> {
    val text = withContext(Dispatchers.IO) {
        client.fetchJson("https://api.bilibili.com/x/web-interface/region/sections", mapOf("ps" to pageSize.toString()))
    }
    val response = text.parseObject()
    requireApiSuccess(response, "home sections")
    val sections = response.getObject("data")?.get("sections") as? JsonArray ?: return emptyList()
    return sections.mapNotNull { element ->
        val section = element.asObject() ?: return@mapNotNull null
        val videos = (section["archives"] as? JsonArray).orEmpty().mapNotNull { item ->
            val archive = item.asObject() ?: return@mapNotNull null
            val stat = archive.getObject("stat")
            VideoCard(
                archive.getString("bvid"),
                archive.getLong("aid"),
                archive.getString("title"),
                BiliConfig.imageUrl(archive.getString("pic")),
                archive.getObject("owner")?.getString("name").orEmpty(),
                stat?.get("view").toInt(),
                stat?.get("danmaku").toInt(),
                archive.getInt("duration"),
                archive.getLong("pubdate"),
            )
        }.filter { it.bvid.isNotBlank() }
        HomeSection(section.getInt("id"), section.getString("name"), videos)
    }
}

/** The layout of the home screen: the card style and how many videos a section shows. */
data class ScreenConfig(val style: CardStyle = CardStyle(), val pageSize: Int = 8)

/** The home screen's view model: loads the sections and keeps the last result. */
class ScreenModel(private val client: ApiClient = ApiClient(), private val pageSize: Int = ScreenConfig().pageSize) {
    private val _state = MutableStateFlow<HomeSectionsState>(HomeSectionsState.Loading)
    val state: StateFlow<HomeSectionsState> get() = _state

    /** Whether the root's content area holds the focus itself; the screen then hands it to a card. */
    val areaFocused = mutableStateOf(false)

    /** The selected section's id (the focused card's), -1 until the sections show; the index enters there. */
    val selected = mutableIntStateOf(-1)

    /** Loads the sections again; a failure is kept as its message. */
    suspend fun load() {
        _state.value = HomeSectionsState.Loading
        _state.value = try {
            HomeSectionsState.Loaded(fetchHomeSections(client, pageSize))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            HomeSectionsState.Failed(e.message ?: e.toString())
        }
    }
}

/** The right pane of the home screen: the section index, or the loader while the sections load. */
enum class ScreenType { HomeSections, Loader }
