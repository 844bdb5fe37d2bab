package unnamed

import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray

// An uploader's videos, newest ("pubdate") or most played ("click") first, a page at a time.
private const val UP_VIDEOS_URL = "https://api.bilibili.com/x/space/videos"

internal suspend fun fetchUpVideos(
    client: ApiClient,
    signer: RequestSigner,
    preferences: TintRelationHelper,
    params: Map<String, String>,
): ArrayList<DynamicVideo> {
    val session = (preferences.tertiary as PreferenceFlow).first() as String?
    val text = withContext(Dispatchers.IO) { client.fetchJson(UP_VIDEOS_URL, signer.sign(params), session) }
    val response = text.parseObject()
    requireApiSuccess(response, "uploader videos")
    val list = response.getObject("data")?.get("list") as? JsonArray ?: return ArrayList()
    return list.mapNotNullTo(ArrayList()) { element ->
        val item = element.asObject() ?: return@mapNotNullTo null
        DynamicVideo(
            item.getString("bvid"),
            item.getString("title"),
            BiliConfig.imageUrl(item.getString("pic")),
            item.getString("author"),
            BiliConfig.imageUrl(item.getString("face")),
            item.getLong("mid"),
            item["play"].toInt(),
            item["danmaku"].toInt(),
            item["length"].toSeconds(),
            item.getLong("created"),
            ""
        )
    }.filterTo(ArrayList()) { it.bvid.isNotBlank() }
}

/** The signed-in account's id, 0 when signed out. */
private suspend fun accountMid(preferences: TintRelationHelper): Long =
    ((preferences.quinary as PreferenceFlow).first() as Long?) ?: 0L

/** One uploader's videos by page and order. */
class UploaderVideosApi(
    private val client: ApiClient,
    @Suppress("UNUSED_PARAMETER") events: EventSink,
    private val signer: RequestSigner,
    private val preferences: TintRelationHelper,
) {
    suspend fun fetch(mid: Long, page: Int, order: String, @Suppress("UNUSED_PARAMETER") priority: RequestPriority): List<DynamicVideo> {
        if (mid <= 0L) return emptyList()
        return fetchUpVideos(client, signer, preferences, mapOf(
            "mid" to mid.toString(), "pn" to page.toString(), "ps" to PAGE_SIZE.toString(),
            "order" to order.ifBlank { "pubdate" }))
    }
}

/** The signed-in account's own videos, a page at a time (empty when signed out). */
class PagingApi(
    private val client: ApiClient,
    @Suppress("UNUSED_PARAMETER") events: EventSink,
    private val signer: RequestSigner,
    private val preferences: TintRelationHelper,
) {
    /** The page holding the item at [position] (0-based), newest first. */
    suspend fun fetchByPosition(position: Int): Serializable = page(position.coerceAtLeast(0) / PAGE_SIZE + 1, "pubdate")

    /** Page [pageNumber] (1-based), newest first. */
    suspend fun fetchByVersion(pageNumber: Int): Serializable = page(pageNumber, "pubdate")

    /** Page [pageNumber] in the order [order] names. */
    suspend fun fetchByValue(order: Any, pageNumber: Int): Serializable = page(pageNumber, order.toString())

    private suspend fun page(page: Int, order: String): ArrayList<DynamicVideo> {
        val mid = accountMid(preferences)
        if (mid <= 0L) return ArrayList()
        return fetchUpVideos(client, signer, preferences, mapOf(
            "mid" to mid.toString(), "pn" to page.coerceAtLeast(1).toString(), "ps" to PAGE_SIZE.toString(),
            "order" to order))
    }
}

/** The signed-in account's videos published between two times (unix seconds, 0 leaves that end open). */
class RangeApi(private val client: ApiClient, private val preferences: TintRelationHelper) {
    suspend fun fetch(pageSize: Int, from: Long, to: Long): List<DynamicVideo> {
        val mid = accountMid(preferences)
        if (mid <= 0L) return emptyList()
        val params = buildMap {
            put("mid", mid.toString())
            put("pn", "1")
            put("ps", pageSize.toString())
            put("order", "pubdate")
            if (from > 0) put("from", from.toString())
            if (to > 0) put("to", to.toString())
        }
        return fetchUpVideos(client, RequestSigner.None, preferences, params)
    }
}

private const val PAGE_SIZE = 30
