/*
 * Fetches and parses data from a video site's web API: danmaku overlays, a feed of followed video
 * posts, watch-history pages, preview sprite sheets, images and comments. Most calls first read
 * the stored session value from the first emission of the preferences' tertiary flow. They send it
 * as a cookie or as session data through ApiClient. The feed and history calls return an empty
 * page when no session is stored. JSON responses pass through parseObject and requireApiSuccess
 * before any field is read. Danmaku bytes go through decompress, then parseDanmakuXml, then
 * parseDanmakuLine.
 */
package unnamed

import android.graphics.Color
import android.util.Xml
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.xmlpull.v1.XmlPullParser

/**
 * Holds only read-only references and keeps no cached session, so each call reads the current
 * stored value and sees a login or logout on its next run.
 */
internal class BiliRepository(
    private val client: ApiClient,
    private val preferences: TintRelationHelper
) {
    /**
     * A non-positive cid returns an empty list without any network call. Fetching, decompressing
     * and XML parsing all run inside withContext(Dispatchers.IO).
     */
    suspend fun fetchDanmaku(cid: Long): List<Danmaku> {
        if (cid <= 0L) return emptyList()
        val sessionData = (preferences.tertiary as PreferenceFlow).first() as String?
        // No buvid3 is stored: the preferences' quaternary flow is the csrf token (setFollowState).
        val buvid3: String? = null
        val headers = buildMap<String, String> {
            put(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/147.0.0.0 Safari/537.36"
            )
            put("Referer", "https://www.bilibili.com/")
            put("Origin", "https://www.bilibili.com")
            put("Accept", "text/xml,application/xml,*/*;q=0.8")
            // Because compressed encodings are requested here, the body may arrive gzip or deflate
            // encoded, which is why decompress runs before parsing.
            put("Accept-Encoding", "gzip, deflate")
            // The Cookie header is added only when buildCookie returns a non-null value.
            buildCookie(sessionData, buvid3)?.let { put("Cookie", it) }
        }
        return withContext(Dispatchers.IO) {
            parseDanmakuXml(decompress(client.fetchRawBytes("https://api.bilibili.com/x/v1/dm/list.so?oid=$cid", headers)))
        }
    }

    suspend fun dynamicFeed(offset: String): DynamicFeedPage {
        // A null or blank session value short-circuits to an empty page with hasMore false, so
        // callers stop paging without sending a request.
        val cookie = ((preferences.tertiary as PreferenceFlow).first() as String?)?.takeIf { it.isNotBlank() }
            ?: return DynamicFeedPage(emptyList(), "", false)
        val params = buildMap<String, String> {
            put("type", "all")
            // A blank offset requests the first page; later pages pass back the offset returned by
            // the previous page.
            if (offset.isNotBlank()) put("offset", offset)
        }
        val text = client.fetchJson("https://api.bilibili.com/x/polymer/web-dynamic/v1/feed/all", params, cookie)
        val response = text.parseObject()
        requireApiSuccess(response, "dynamic feed")
        val data = response.getObject("data")
            ?: return DynamicFeedPage(emptyList(), "", false)
        val items = data["items"] as? JsonArray
            ?: return DynamicFeedPage(emptyList(), "", false)
        // An item is dropped if it is not an object, or if any object on the path modules,
        // module_dynamic, major is missing. It is also dropped when major's type is anything but
        // MAJOR_TYPE_ARCHIVE, so only video posts remain.
        val videos = items.mapNotNull { element ->
            val item = element.asObject() ?: return@mapNotNull null
            // Only an explicit false hides an item; a missing or non-boolean visible field keeps
            // it.
            if (item["visible"]?.jsonPrimitive?.booleanOrNull == false) return@mapNotNull null
            val modules = item.getObject("modules") ?: return@mapNotNull null
            val dynamic = modules.getObject("module_dynamic") ?: return@mapNotNull null
            val major = dynamic.getObject("major") ?: return@mapNotNull null
            if (major.getString("type") != "MAJOR_TYPE_ARCHIVE") return@mapNotNull null
            val archive = major.getObject("archive") ?: return@mapNotNull null
            val author = modules.getObject("module_author")
            val stat = archive.getObject("stat")
            // The play count falls back to the view field when play is absent.
            DynamicVideo(
                archive.getString("bvid"),
                archive.getString("title"),
                BiliConfig.imageUrl(archive.getString("cover")),
                author?.getString("name").orEmpty(),
                BiliConfig.imageUrl(author?.getString("face") ?: ""),
                author?.getLong("mid") ?: 0L,
                (stat?.get("play") ?: stat?.get("view")).toInt(),
                stat?.get("danmaku").toInt(),
                archive["duration_text"].toSeconds(),
                author?.getLong("pub_ts") ?: 0L,
                BiliConfig.label(archive.getObject("badge")?.getString("text").orEmpty())
            )
        }.filter { it.bvid.isNotBlank() }
        // The offset and has_more are read from data even when every item was filtered out, so a
        // page with no video posts still lets paging continue.
        return DynamicFeedPage(
            videos,
            data.getString("offset"),
            data["has_more"]?.jsonPrimitive?.booleanOrNull ?: false
        )
    }

    /**
     * viewAt and max are the cursor returned by the previous page. Values of zero or less are left
     * out of the request, which asks for the newest entries.
     */
    suspend fun history(pageSize: Int, viewAt: Long, max: Long): HistoryPage {
        val cookie = ((preferences.tertiary as PreferenceFlow).first() as String?)?.takeIf { it.isNotBlank() }
            ?: return HistoryPage(emptyList(), 0L, 0L, false)
        val params = buildMap<String, String> {
            put("ps", pageSize.toString())
            if (viewAt > 0) put("view_at", viewAt.toString())
            if (max > 0) put("max", max.toString())
        }
        val text = client.fetchJson("https://api.bilibili.com/x/web-interface/history/cursor", params, cookie)
        val response = text.parseObject()
        requireApiSuccess(response, "history")
        val data = response.getObject("data") ?: return HistoryPage(emptyList(), 0L, 0L, false)
        val items = data["list"] as? JsonArray ?: return HistoryPage(emptyList(), 0L, 0L, false)
        val videos = items.mapNotNull { element ->
            val item = element.asObject() ?: return@mapNotNull null
            val history = item.getObject("history")
            // The cover falls back to the pic field when cover is blank.
            val rawCover = item.getString("cover").ifBlank { item.getString("pic") }
            val badgeText = item.getString("badge")
            val business = history?.getString("business").orEmpty()
            // Live rooms stay in the list even without a bvid
            val isLive = item.getInt("live_status") == 1 ||
                business == "live" ||
                badgeText.contains("直播") ||
                badgeText == "未开播"
            // The cid is history.cid unless it is 0, in which case history.oid is used. A missing
            // history object gives a cid and page of 0 and an empty part and bvid, so the entry
            // survives the filter only if it counts as live.
            DynamicVideo(
                history?.getString("bvid").orEmpty(),
                item.getString("title"),
                BiliConfig.imageUrl(rawCover),
                item.getString("author_name"),
                BiliConfig.imageUrl(item.getString("author_face")),
                item.getLong("author_mid"),
                item.getObject("stat")?.get("view").toInt(),
                item.getObject("stat")?.get("danmaku").toInt(),
                item["duration"].toSeconds(),
                item.getLong("pubdate"),
                BiliConfig.label(badgeText),
                item.getInt("progress"),
                item.getLong("view_at"),
                history?.let { it.getLong("cid").takeIf { c -> c != 0L } ?: it.getLong("oid") } ?: 0L,
                history?.getInt("page") ?: 0,
                history?.getString("part").orEmpty(),
                item.getInt("videos"),
                isLive
            )
        }.filter { it.isLive || it.bvid.isNotBlank() }
        val cursor = data.getObject("cursor")
        // hasMore needs both a non-empty filtered list and a cursor object, so a page whose
        // entries were all dropped ends paging.
        return HistoryPage(
            videos,
            cursor?.getLong("view_at") ?: 0L,
            cursor?.getLong("max") ?: 0L,
            videos.isNotEmpty() && cursor != null
        )
    }

    /**
     * Returns null for a blank bvid, a missing data object or no usable image URLs; the cid is
     * sent only when it is positive.
     */
    suspend fun videoshot(bvid: String, cid: Long): VideoshotData? {
        if (bvid.isBlank()) return null
        val params = buildMap<String, String> {
            put("bvid", bvid)
            if (cid > 0) put("cid", cid.toString())
        }
        val response = client.fetchJson("https://api.bilibili.com/x/player/videoshot", params).parseObject()
        requireApiSuccess(response, "player videoshot")
        val data = response.getObject("data") ?: return null
        val images = (data["image"] as? JsonArray)?.map {
            // Non-primitive entries fall back to their JSON text with quotes trimmed. Each URL is
            // normalized, and blank results are removed.
            normalizeUrl((it as? JsonPrimitive)?.contentOrNull ?: it.toString().trim('"'))
        }?.filter { it.isNotBlank() }.orEmpty()
        if (images.isEmpty()) return null
        val indexUrl = normalizeUrl(data.getString("pvdata")).takeIf { it.isNotBlank() }
        // Any failure while fetching or reading the index becomes an empty list, so the sprite
        // sheets are still returned, just without timestamps.
        val frameTimestamps = indexUrl?.let {
            runCatching {
                val bytes = client.fetchRawBytes(it)
                // The index file is a sequence of big-endian 16-bit values
                val values = ArrayList<Int>()
                var offset = 0
                // Reads pairs of bytes, so an odd trailing byte is ignored. For example, five
                // bytes give values from offsets 0 and 2, and the bytes 0x01 0x2C give 300.
                while (offset < bytes.size - 1) {
                    values.add(((bytes[offset].toInt() and 0xff) shl 8) or (bytes[offset + 1].toInt() and 0xff))
                    offset += 2
                }
                values
            }.getOrDefault(emptyList())
        }.orEmpty()
        // A zero or negative grid size in the response falls back to 10 by 10 tiles of 160 by 90
        // pixels each.
        return VideoshotData(
            images,
            data.getInt("img_x_len").takeIf { it > 0 } ?: 10,
            data.getInt("img_y_len").takeIf { it > 0 } ?: 10,
            data.getInt("img_x_size").takeIf { it > 0 } ?: 160,
            data.getInt("img_y_size").takeIf { it > 0 } ?: 90,
            indexUrl,
            frameTimestamps
        )
    }

    /**
     * A blank URL returns null without a request; an empty body is also mapped to null.
     */
    suspend fun fetchImage(url: String): ByteArray? {
        if (url.isBlank()) return null
        val sessionData = (preferences.tertiary as PreferenceFlow).first() as String?
        // No buvid3 is stored: the preferences' quaternary flow is the csrf token (setFollowState).
        val buvid3: String? = null
        val headers = buildMap<String, String> {
            put(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/147.0.0.0 Safari/537.36"
            )
            put("Referer", "https://www.bilibili.com/")
            put("Origin", "https://www.bilibili.com")
            put("Accept", "image/avif,image/webp,image/apng,image/svg+xml,image/*,*/*;q=0.8")
            buildCookie(sessionData, buvid3)?.let { put("Cookie", it) }
        }
        return client.fetchRawBytes(url, headers).takeIf { it.isNotEmpty() }
    }

    suspend fun fetchHotComments(aid: Long): List<Reply> {
        if (aid <= 0L) return emptyList()
        val sessionData = (preferences.tertiary as PreferenceFlow).first() as String?
        // No buvid3 is stored: the preferences' quaternary flow is the csrf token (setFollowState).
        val buvid3: String? = null
        // Any exception in this first attempt, including a failed requireApiSuccess, becomes an
        // empty list and leads to the fallback request below.
        val hot = runCatching {
            val params = mapOf(
                "type" to "1",
                "oid" to aid.toString(),
                "mode" to "3",
                "ps" to "20",
                "plat" to "1",
                "web_location" to "1315875",
                "seek_rpid" to "0",
                "pagination_str" to "{\"offset\":\"\"}"
            )
            val payload = withContext(Dispatchers.IO) {
                client.fetchJson("https://api.bilibili.com/x/v2/reply/main", params, sessionData, buvid3)
            }
            val response = payload.parseObject()
            requireApiSuccess(response, "archive main replies")
            response.getObject("data")?.parseReplies() ?: emptyList()
        }.getOrDefault(emptyList())
        // The fallback endpoint is queried only when the first attempt produced no replies.
        if (hot.isNotEmpty()) return hot

        // The fallback asks for page 1 with 20 replies and sort 2. Unlike the first attempt, its
        // errors propagate to the caller.
        val params = mapOf(
            "type" to "1",
            "oid" to aid.toString(),
            "sort" to "2",
            "pn" to "1",
            "ps" to "20"
        )
        val payload = withContext(Dispatchers.IO) {
            client.fetchJson("https://api.bilibili.com/x/v2/reply", params, sessionData, buvid3)
        }
        val response = payload.parseObject()
        requireApiSuccess(response, "archive replies")
        val replies = response.getObject("data")?.get("replies") as? JsonArray ?: return emptyList()
        return replies.mapNotNull { it.asObject()?.parseReply() }
    }

    private fun JsonObject.parseReplies(): List<Reply> {
        // Hot replies come before regular ones. distinctBy keeps the first occurrence, so a reply
        // present in both lists stays in its hot position.
        return listOf("hots", "replies").flatMap { key -> (get(key) as? JsonArray)?.toList() ?: emptyList() }
            .mapNotNull { it.asObject()?.parseReply() }
            .distinctBy { it.id }
    }

    private fun JsonObject.parseReply(): Reply? {
        val message = getObject("content")?.getString("message").orEmpty().trim()
        // A reply whose message is blank after trimming is skipped by returning null.
        if (message.isBlank()) return null
        val member = getObject("member")
        return Reply(
            getLong("rpid"),
            member?.getString("uname").orEmpty(),
            member?.getString("avatar").orEmpty(),
            message,
            get("like").toInt(),
            getInt("rcount"),
            getLong("ctime")
        )
    }

    /**
     * Parsing stops once 5,000 entries are collected. nextText consumes each d element's text and
     * leaves the parser on its end tag, which next() then steps past. The final stable sort keeps
     * document order for equal times.
     */
    private fun parseDanmakuXml(data: ByteArray): List<Danmaku> {
        if (data.isEmpty()) return emptyList()
        val parser = Xml.newPullParser()
        val danmaku = ArrayList<Danmaku>()
        data.inputStream().use { input ->
            parser.setInput(input, null)
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT && danmaku.size < 5_000) {
                if (event == XmlPullParser.START_TAG && parser.name == "d") {
                    val line = parseDanmakuLine(parser.getAttributeValue(null, "p").orEmpty(), parser.nextText().trim())
                    line?.let(danmaku::add)
                }
                event = parser.next()
            }
        }
        return danmaku.sortedBy { it.time }
    }

    // The "p" attribute is comma separated: time in seconds, mode, size, colour, ...
    private fun parseDanmakuLine(attributes: String, text: String): Danmaku? {
        if (text.isBlank()) return null
        val parts = attributes.split(',')
        // A p attribute with fewer than four fields, or an unparsable time, drops the line.
        if (parts.size < 4) return null
        val seconds = parts[0].toDoubleOrNull() ?: return null
        // For example, "12.5" seconds becomes 12500 ms; a negative time is clamped to 0 when the
        // Danmaku is built.
        val timeMs = (seconds * 1000.0).toLong()
        // Modes 1, 2, 3 and 6 scroll, 4 is bottom and 5 is top; any other or unparsable mode drops
        // the line.
        val mode = when (parts[1].toIntOrNull()) {
            1, 2, 3, 6 -> DanmakuMode.Scroll
            4 -> DanmakuMode.Bottom
            5 -> DanmakuMode.Top
            else -> return null
        }
        // The colour is a decimal integer clamped to 0..16777215 and split into bytes. For
        // example, 16711680 gives rgb(255, 0, 0). An unparsable value gives white.
        val color = parts[3].toLongOrNull()?.let {
            val rgb = it.coerceIn(0L, 16777215L).toInt()
            Color.rgb(rgb shr 16 and 0xff, rgb shr 8 and 0xff, rgb and 0xff)
        } ?: Color.WHITE
        return Danmaku(timeMs.coerceAtLeast(0L), text, mode, color)
    }

    private fun normalizeUrl(url: String): String {
        return when {
            // Protocol-relative URLs get https, and http is upgraded to https; everything else,
            // including an empty string, is returned unchanged.
            url.startsWith("//") -> "https:$url"
            url.startsWith("http://") -> "https://${url.removePrefix("http://")}"
            else -> url
        }
    }

    // Unpacks gzip, zlib or raw deflate payloads; plain XML is returned unchanged
    private fun decompress(data: ByteArray): ByteArray {
        if (data.isEmpty()) return data
        // These two bytes are the gzip magic number.
        if (data.size >= 2 && data[0] == 0x1f.toByte() && data[1] == 0x8b.toByte()) {
            return GZIPInputStream(data.inputStream()).use { it.readBytes() }
        }
        // A first byte of 0x78 is treated as a zlib header. Errors in this branch and the gzip
        // branch propagate, unlike the raw deflate attempt below.
        if (data[0] == 0x78.toByte()) {
            return InflaterInputStream(data.inputStream()).use { it.readBytes() }
        }
        // A leading '<' means the data is already plain XML.
        if (data[0] == '<'.code.toByte()) return data
        // Any other data is tried as raw deflate with no header. On failure the original bytes are
        // returned, and end() always releases the inflater's native memory.
        return runCatching {
            val inflater = Inflater(true)
            try {
                InflaterInputStream(data.inputStream(), inflater).use { it.readBytes() }
            } finally {
                inflater.end()
            }
        }.getOrDefault(data)
    }
}
