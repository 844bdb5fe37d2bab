package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray

/**
 * The videos related to [video], fetched through the relation/UP API facade (a TintRelationHelper
 * built with the ApiClient: its primary is the client, its secondary the preference helper).
 */
class RelatedFeed(private val helper: TintRelationHelper, private val video: PlayerVideo) {
    suspend fun fetch(): List<VideoCard> {
        if (video.bvid.isBlank()) return emptyList()
        val client = helper.primary as ApiClient
        val session = ((helper.secondary as TintRelationHelper).tertiary as PreferenceFlow).first() as String?
        val text = withContext(Dispatchers.IO) {
            client.fetchJson("https://api.bilibili.com/x/web-interface/archive/related", mapOf("bvid" to video.bvid), session)
        }
        val response = text.parseObject()
        requireApiSuccess(response, "related videos")
        return (response["data"] as? JsonArray).orEmpty().mapNotNull { element ->
            val item = element.asObject() ?: return@mapNotNull null
            val owner = item.getObject("owner")
            val stat = item.getObject("stat")
            VideoCard(
                item.getString("bvid"), item.getLong("aid"), item.getString("title"),
                BiliConfig.imageUrl(item.getString("pic")), owner?.getString("name").orEmpty(),
                stat?.getInt("view") ?: 0, stat?.getInt("danmaku") ?: 0, item.getInt("duration"), item.getLong("pubdate"),
            )
        }.filter { it.bvid.isNotBlank() && it.bvid != video.bvid }
    }
}

/** The uploader-video lists as the panel shows them. */
object UpVideoLists {
    /**
     * [videos] (as fetched or cached: DynamicVideo or VideoCard) as cards for the panel of
     * [video]: the video playing is left out.
     */
    @JvmStatic
    fun forVideo(videos: List<*>, video: PlayerVideo): List<VideoCard> = videos.mapNotNull { item ->
        when (item) {
            is VideoCard -> item
            is DynamicVideo -> VideoCard(
                item.bvid, 0L, item.title, item.cover, item.authorName, item.views, item.danmaku, item.duration, item.pubTs,
            )
            else -> null
        }
    }.filter { it.bvid != video.bvid }
}
