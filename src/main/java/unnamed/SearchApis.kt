/*
 * Both calls fetch JSON on the IO dispatcher, parse it, and pass it through requireApiSuccess
 * before reading data. A missing data part gives an empty result.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray

// Video search by keyword in an order ("totalrank", "click", "pubdate", "dm"), a page at a time,
// and the keyword suggestions for what is typed.
private const val SEARCH_URL = "https://api.bilibili.com/x/web-interface/search/type"
private const val SUGGEST_URL = "https://s.search.bilibili.com/main/suggest"

/** One page of search results; [pages] is how many pages the query has. */
data class SearchPage(val videos: List<VideoCard>, val pages: Int)

internal suspend fun searchVideos(client: ApiClient, keyword: String, order: String, page: Int): SearchPage {
    /**
     * page is sent as its decimal string, and search_type limits the results to videos.
     */
    val params = mapOf("search_type" to "video", "keyword" to keyword, "order" to order, "page" to page.toString())
    val response = withContext(Dispatchers.IO) { client.fetchJson(SEARCH_URL, params) }.parseObject()
    requireApiSuccess(response, "video search")
    val data = response.getObject("data") ?: return SearchPage(emptyList(), 0)
    /**
     * Entries that are not objects are skipped and cards with a blank bvid are dropped, so the
     * list can be shorter than a full page. Duration is read with toSeconds rather than as an int.
     */
    val videos = (data["result"] as? JsonArray).orEmpty().mapNotNull { element ->
        val item = element.asObject() ?: return@mapNotNull null
        VideoCard(
            item.getString("bvid"),
            item.getLong("aid"),
            item.getString("title"),
            BiliConfig.imageUrl(item.getString("pic")),
            item.getString("author"),
            item["play"].toInt(),
            item["danmaku"].toInt(),
            item["duration"].toSeconds(),
            item.getLong("pubdate"),
        )
    }.filter { it.bvid.isNotBlank() }
    return SearchPage(videos, data.getInt("numPages"))
}

/**
 * Suggestions keep the order of the tag array. Entries that are not objects and blank values are
 * dropped, and a missing data or tag part gives an empty list.
 */
internal suspend fun searchSuggestions(client: ApiClient, term: String): List<String> {
    val response = withContext(Dispatchers.IO) { client.fetchJson(SUGGEST_URL, mapOf("term" to term)) }.parseObject()
    requireApiSuccess(response, "search suggestions")
    val tags = response.getObject("data")?.get("tag") as? JsonArray ?: return emptyList()
    return tags.mapNotNull { it.asObject()?.getString("value")?.takeIf(String::isNotBlank) }
}
