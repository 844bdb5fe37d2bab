package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The data layer as the player reaches it: the video's metadata and parts, its DASH stream, the
 * local watch history (where each video was left), the progress report to the site, and the
 * repository for danmaku, thumbnails and comments. [preferences] is the helper built from a
 * Context (its flows hold the session cookie and csrf token).
 */
class PlayerData(
    private val client: ApiClient,
    private val preferences: TintRelationHelper,
    context: Context,
) {
    internal val repository = BiliRepository(client, preferences)

    /** Local progress, written off the main thread on [ProgressStore.executor]. */
    val store = ProgressStore(context.getSharedPreferences("playback_progress", Context.MODE_PRIVATE))

    val history = HistoryRepository(store)

    private suspend fun session(): String? = (preferences.tertiary as PreferenceFlow).first() as String?

    /** The video's metadata and parts; null when the item has no bvid. */
    suspend fun resolveMetadata(item: PlayerVideo): PlaylistInfo? {
        if (item.bvid.isBlank()) return null
        val text = withContext(Dispatchers.IO) {
            client.fetchJson("https://api.bilibili.com/x/web-interface/view", mapOf("bvid" to item.bvid), session())
        }
        val response = text.parseObject()
        requireApiSuccess(response, "video info")
        val data = response.getObject("data") ?: return null
        val owner = data.getObject("owner")
        val pages = (data["pages"] as? JsonArray).orEmpty().mapNotNull { element ->
            val page = element.asObject() ?: return@mapNotNull null
            PageInfo(page.getLong("cid"), page.getInt("page"), page.getString("part"))
        }
        return PlaylistInfo(
            pages, data.getString("bvid"), data.getLong("aid"), data.getString("title"),
            owner?.getLong("mid") ?: 0L, owner?.getString("name").orEmpty(),
            data.getLong("cid").takeIf { it > 0L } ?: pages.firstOrNull()?.cid ?: 0L,
        )
    }

    /** The cid of the video's first part, 0 when it has none. */
    suspend fun fetchPartId(bvid: String): Long {
        if (bvid.isBlank()) return 0L
        val text = withContext(Dispatchers.IO) {
            client.fetchJson("https://api.bilibili.com/x/player/pagelist", mapOf("bvid" to bvid), session())
        }
        val response = text.parseObject()
        requireApiSuccess(response, "part list")
        return (response["data"] as? JsonArray)?.firstOrNull()?.asObject()?.getLong("cid") ?: 0L
    }

    /**
     * The DASH stream of the item's part: the quality the item asks for (else the context's), the
     * video tracks of the quality served (HEVC ones only if the source allows them, unless there is
     * nothing else), every audio track, and the headers the media requests need.
     */
    suspend fun resolveStream(item: PlayerVideo, context: PlaybackContext, source: PlaybackSource): PlayInfo {
        val params = mapOf(
            "bvid" to item.bvid, "cid" to item.cid.toString(),
            "qn" to (item.qualityId ?: context.preferredQualityId).toString(), "fnval" to "16", "fourk" to "1",
        )
        val text = withContext(Dispatchers.IO) {
            client.fetchJson("https://api.bilibili.com/x/player/playurl", params, session())
        }
        val response = text.parseObject()
        requireApiSuccess(response, "play url")
        val data = response.getObject("data") ?: return PlayInfo(item.title, bvid = item.bvid, cid = item.cid)
        val ids = (data["accept_quality"] as? JsonArray).orEmpty().map { it.toInt() }
        val labels = (data["accept_description"] as? JsonArray).orEmpty().map { it.jsonPrimitive.contentOrNull.orEmpty() }
        val qualities = ids.mapIndexed { i, id -> QualityOption(id, labels.getOrElse(i) { "" }) }
        val served = data.getInt("quality")
        val dash = data.getObject("dash")
        val video = (dash?.get("video") as? JsonArray).orEmpty().mapNotNull { it.asObject()?.toTrack() }
        val ofQuality = video.filter { it.id == served }.ifEmpty { video }
        val videoStreams = if (source.allowHevc) ofQuality else ofQuality.filterNot { it.isHevc() }.ifEmpty { ofQuality }
        val audioStreams = (dash?.get("audio") as? JsonArray).orEmpty().mapNotNull { it.asObject()?.toTrack() }
        return PlayInfo(
            item.title,
            qualities,
            qualities.firstOrNull { it.id == served } ?: QualityOption(served, ""),
            data.getLong("timelength"),
            item.bvid,
            item.cid,
            videoStreams,
            audioStreams,
            mapOf("Referer" to "https://www.bilibili.com/", "Origin" to "https://www.bilibili.com"),
        )
    }

    private fun JsonObject.toTrack(): PlaybackTrack {
        val segment = getObject("SegmentBase") ?: getObject("segment_base")
        return PlaybackTrack(
            getInt("id"),
            BiliConfig.resolve(getString("baseUrl").ifBlank { getString("base_url") }),
            (get("backupUrl") as? JsonArray).orEmpty().map { BiliConfig.resolve(it.jsonPrimitive.contentOrNull.orEmpty()) },
            getInt("bandwidth"),
            getString("codecs"),
            getInt("width"),
            getInt("height"),
            getString("mimeType").ifBlank { getString("mime_type") },
            SegmentBase(
                segment?.getString("Initialization").orEmpty().ifBlank { segment?.getString("initialization").orEmpty() },
                segment?.getString("indexRange").orEmpty().ifBlank { segment?.getString("index_range").orEmpty() },
            ),
        )
    }

    /**
     * Tells the site where the viewer is in the part (seconds; -1 for watched to the end). Needs a
     * session and csrf token; without them nothing is sent.
     */
    suspend fun reportProgress(bvid: String, cid: Long, positionSec: Int) {
        val cookie = session()?.takeIf { it.isNotBlank() } ?: return
        val csrf = ((preferences.quaternary as PreferenceFlow).first() as String?)?.takeIf { it.isNotBlank() } ?: return
        val aid = resolveMetadata(PlayerVideo(bvid))?.aid ?: return
        val params = mapOf("aid" to aid.toString(), "cid" to cid.toString(), "progress" to positionSec.toString(), "csrf" to csrf)
        val text = withContext(Dispatchers.IO) {
            client.post("https://api.bilibili.com/x/v2/history/report", params, cookie = cookie, csrf = csrf)
        }
        requireApiSuccess(text.parseObject(), "history report")
    }
}

/**
 * Where each video was left, kept on the device: under "playback_<bvid>_<cid>" the position (ms),
 * the duration and when it was saved, under "playback_<bvid>_latest" the cid last played.
 */
class ProgressStore(private val prefs: SharedPreferences) {
    /** Saves run here, off the main thread. */
    val executor: Executor = Dispatchers.IO.asExecutor()

    fun savePosition(key: String, positionMs: Long, durationMs: Long, savedAtMs: Long) {
        prefs.edit().putLong("$key.position", positionMs).putLong("$key.duration", durationMs)
            .putLong("$key.savedAt", savedAtMs).apply()
    }

    fun saveLatestPart(key: String, cid: Long) {
        prefs.edit().putLong(key, cid).apply()
    }

    fun position(key: String): Long? = if (prefs.contains("$key.position")) prefs.getLong("$key.position", 0L) else null

    fun latestPart(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0L) else null
}

/** One watch-history entry: the part (cid) of the video and the position (ms) it was left at. */
data class HistoryRecord(val bvid: String, val cid: Long, val position: Long)

/** The local watch history, read from [ProgressStore]. */
class HistoryRepository(private val store: ProgressStore) {
    /** The part of [bvid] played last, with its position; null when the video was never played. */
    fun findByVideo(bvid: String): HistoryRecord? {
        val cid = store.latestPart("playback_${bvid}_latest") ?: return null
        return HistoryRecord(bvid, cid, store.position("playback_${bvid}_$cid") ?: 0L)
    }

    /** Where part [cid] of [bvid] was left; null when it was never played. */
    fun findByPart(bvid: String, cid: Long): HistoryRecord? {
        val position = store.position("playback_${bvid}_$cid") ?: return null
        return HistoryRecord(bvid, cid, position)
    }
}
