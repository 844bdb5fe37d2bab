// Stand-in for the video site's web API, which cannot be reached here: a small local HTTP server
// (the JDK's com.sun.net.httpserver) answering the endpoints the app calls from its own generated
// data set (SiteData). Point the app at it with BiliConfig.host = server.url.
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPOutputStream
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class LocalSiteServer(val data: SiteData = SiteData()) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** How danmaku XML is sent: null follows the request's Accept-Encoding; else "gzip", "deflate" (raw), "zlib" or "identity". */
    @Volatile
    var danmakuEncoding: String? = null

    /** Every request's path, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val url: String get() = "http://127.0.0.1:" + server.address.port

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.toString()).toByteArray())
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): LocalSiteServer = apply { server.start() }

    fun stop() = server.stop(0)

    private class Call(val exchange: HttpExchange, val params: Map<String, String>, val cookies: Map<String, String>)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        requests.add(path)
        val query = parseQuery(exchange.requestURI.rawQuery) +
            if (exchange.requestMethod == "POST") parseQuery(exchange.requestBody.readBytes().decodeToString()) else emptyMap()
        val cookies = (exchange.requestHeaders.getFirst("Cookie") ?: "").split(';').mapNotNull {
            val i = it.indexOf('=')
            if (i <= 0) null else it.substring(0, i).trim() to it.substring(i + 1).trim()
        }.toMap()
        val call = Call(exchange, query, cookies)
        when {
            path == "/x/v1/dm/list.so" -> danmaku(call)
            path == "/x/polymer/web-dynamic/v1/feed/all" -> json(call) { feed(call) }
            path == "/x/web-interface/history/cursor" -> json(call) { history(call) }
            path == "/x/v2/history/report" -> json(call) { reportProgress(call) }
            path == "/x/player/videoshot" -> json(call) { videoshot(call) }
            path.startsWith("/bfs/videoshot/") && path.endsWith(".bin") -> videoshotIndex(call, path)
            // Image paths get generated PNGs rather than the real site's pictures: videoshot
            // sheets come from Png.sprite with the part's grid, and faces and all other images
            // from Png.solid with fixed sizes and the name's hashCode.
            path.startsWith("/bfs/") && path.endsWith(".png") -> image(call, path)
            path == "/x/v2/reply/main" -> json(call) { replies(call, main = true) }
            path == "/x/v2/reply" -> json(call) { replies(call, main = false) }
            path == "/x/relation" -> json(call) { relation(call) }
            path == "/x/relation/modify" -> json(call) { modifyRelation(call) }
            path == "/x/space/videos" -> json(call) { upVideos(call) }
            path == "/x/web-interface/view" -> json(call) { view(call) }
            path == "/x/player/pagelist" -> jsonArray(call) { pageList(call) }
            path == "/x/player/playurl" -> json(call) { playUrl(call) }
            path.startsWith("/media/") && path.endsWith(".m4s") -> media(call, path)
            path == "/x/web-interface/archive/related" -> jsonArray(call) { related(call) }
            path == "/x/web-interface/region/sections" -> json(call) { sections(call) }
            path == "/x/web-interface/search/type" -> json(call) { search(call) }
            path == "/main/suggest" -> json(call) { suggest(call) }
            else -> send(exchange, 404, "text/plain", "no such endpoint: $path".toByteArray())
        }
    }

    /** An API failure: the reply's code and message. */
    private class ApiError(val code: Int, message: String) : Exception(message)

    private fun json(call: Call, body: JsonObjectBuilder.() -> Unit) {
        val reply = try {
            buildJsonObject { put("code", 0); put("message", "0"); putJsonObject("data", body) }
        } catch (e: ApiError) {
            buildJsonObject { put("code", e.code); put("message", e.message) }
        }
        send(call.exchange, 200, "application/json; charset=utf-8", reply.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray, encoding: String? = null) {
        exchange.responseHeaders.set("Content-Type", type)
        if (encoding != null) exchange.responseHeaders.set("Content-Encoding", encoding)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }

    private fun Call.session(): SiteData.User =
        data.userBySession(cookies["SESSDATA"]) ?: throw ApiError(-101, "not signed in")

    private fun Call.long(name: String): Long = params[name]?.toLongOrNull() ?: 0L

    private fun Call.int(name: String, default: Int): Int = params[name]?.toIntOrNull() ?: default

    // Danmaku of one part as XML, compressed as asked.
    private fun danmaku(call: Call) {
        val part = data.partByCid(call.long("oid"))
        if (part == null) {
            send(call.exchange, 404, "text/plain", "no such cid".toByteArray())
            return
        }
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i><chatid>${part.cid}</chatid>")
        for (line in data.danmakuOf(part)) {
            xml.append("<d p=\"").append(escape(line.attributes)).append("\">").append(escape(line.text)).append("</d>")
        }
        val plain = xml.append("</i>").toString().toByteArray()
        val accepted = (call.exchange.requestHeaders.getFirst("Accept-Encoding") ?: "").split(',').map { it.trim() }
        val encoding = danmakuEncoding ?: listOf("gzip", "deflate").firstOrNull { it in accepted } ?: "identity"
        val body = when (encoding) {
            "gzip" -> compress(plain) { GZIPOutputStream(it) }
            "deflate" -> compress(plain) { DeflaterOutputStream(it, Deflater(Deflater.DEFAULT_COMPRESSION, true)) }
            "zlib" -> compress(plain) { DeflaterOutputStream(it) }
            else -> plain
        }
        send(call.exchange, 200, "text/xml", body, if (encoding == "zlib") "deflate" else encoding.takeIf { it != "identity" })
    }

    private fun compress(bytes: ByteArray, wrap: (ByteArrayOutputStream) -> java.io.OutputStream): ByteArray {
        val out = ByteArrayOutputStream()
        wrap(out).use { it.write(bytes) }
        return out.toByteArray()
    }

    // The signed-in user's follow feed: videos of the uploaders they follow, newest first, with the
    // feed's other kinds of posts in between; "offset" is the id of the last post already shown.
    private fun JsonObjectBuilder.feed(call: Call) {
        val user = call.session()
        val posts = data.feedOf(user)
        val after = call.params["offset"]?.toLongOrNull()
        val start = if (after == null) 0 else posts.indexOfFirst { it.id == after } + 1
        val page = posts.drop(start).take(FEED_PAGE)
        putJsonArray("items") {
            for (post in page) addJsonObject {
                put("id_str", post.id.toString())
                put("visible", post.visible)
                putJsonObject("modules") {
                    val video = post.video
                    val author = data.user(video.ownerMid)
                    putJsonObject("module_author") {
                        put("mid", author.mid); put("name", author.name); put("face", imageUrl("face/${author.mid}"))
                        put("pub_ts", video.pubdate)
                    }
                    putJsonObject("module_dynamic") {
                        putJsonObject("major") {
                            put("type", post.type)
                            if (post.type == "MAJOR_TYPE_ARCHIVE") putJsonObject("archive") { archive(video) }
                        }
                    }
                }
            }
        }
        put("offset", page.lastOrNull()?.id?.toString() ?: "")
        put("has_more", start + page.size < posts.size)
    }

    private fun JsonObjectBuilder.archive(video: SiteData.Video) {
        put("aid", video.aid); put("bvid", video.bvid); put("title", video.title)
        put("cover", imageUrl("cover/${video.aid}"))
        put("duration_text", formatDuration(video.duration))
        putJsonObject("stat") { put("play", video.views.toString()); put("danmaku", video.danmakuCount.toString()) }
        putJsonObject("badge") { put("text", video.badge) }
    }

    // The signed-in user's watch history, latest first; the cursor is (view_at, max = the entry's
    // oid) of the last entry shown.
    private fun JsonObjectBuilder.history(call: Call) {
        val user = call.session()
        val ps = call.int("ps", 20).coerceIn(1, 30)
        val viewAt = call.long("view_at")
        val max = call.long("max")
        val entries = data.historyOf(user).filter {
            viewAt <= 0 || it.viewAt < viewAt || (it.viewAt == viewAt && it.oid < max)
        }
        val page = entries.take(ps)
        putJsonObject("cursor") {
            put("view_at", page.lastOrNull()?.viewAt ?: 0L); put("max", page.lastOrNull()?.oid ?: 0L); put("ps", ps)
        }
        putJsonArray("list") {
            for (entry in page) addJsonObject {
                val video = entry.video
                val author = data.user(entry.ownerMid)
                put("title", entry.title)
                put("cover", if (video != null) imageUrl("cover/${video.aid}") else "")
                if (video == null) put("pic", imageUrl("live/${entry.oid}"))
                put("author_name", author.name); put("author_face", imageUrl("face/${author.mid}")); put("author_mid", author.mid)
                putJsonObject("stat") { put("view", video?.views ?: 0); put("danmaku", video?.danmakuCount ?: 0) }
                put("duration", video?.duration ?: 0)
                put("pubdate", video?.pubdate ?: 0L)
                put("badge", if (video == null) "直播" else video.badge)
                put("progress", entry.progress)
                put("view_at", entry.viewAt)
                put("videos", video?.parts?.size ?: 0)
                put("live_status", if (video == null) 1 else 0)
                putJsonObject("history") {
                    put("oid", entry.oid); put("business", if (video == null) "live" else "archive")
                    put("bvid", video?.bvid ?: ""); put("cid", entry.cid); put("page", entry.page)
                    put("part", video?.parts?.getOrNull(entry.page - 1)?.title ?: "")
                }
            }
        }
    }

    // Keeps where the signed-in user is in a video; the history shows it from then on.
    private fun JsonObjectBuilder.reportProgress(call: Call) {
        val user = call.session()
        if (call.params["csrf"] != user.csrf) throw ApiError(-111, "csrf check failed")
        val video = data.videoByAid(call.long("aid")) ?: throw ApiError(-404, "no such video")
        data.reportProgress(user, video, call.long("cid"), call.long("progress").toInt())
    }

    private fun JsonObjectBuilder.videoshot(call: Call) {
        val video = data.videoByBvid(call.params["bvid"].orEmpty()) ?: throw ApiError(-404, "no such video")
        val part = call.long("cid").let { cid -> video.parts.firstOrNull { it.cid == cid } } ?: video.parts.first()
        val shot = data.videoshotOf(video, part)
        putJsonArray("image") { for (i in 0 until shot.sheets) add("//" + host() + "/bfs/videoshot/${part.cid}-$i.png") }
        put("pvdata", "//" + host() + "/bfs/videoshot/${part.cid}.bin")
        put("img_x_len", shot.columns); put("img_y_len", shot.rows)
        put("img_x_size", shot.tileWidth); put("img_y_size", shot.tileHeight)
    }

    // The frame times of a part's sprites, as big-endian 16-bit seconds.
    private fun videoshotIndex(call: Call, path: String) {
        val part = data.partByCid(path.substringAfterLast('/').removeSuffix(".bin").toLongOrNull() ?: 0L)
        if (part == null) return send(call.exchange, 404, "text/plain", "no such cid".toByteArray())
        val times = data.videoshotOf(data.videoOfPart(part), part).frameTimes
        val bytes = ByteArray(times.size * 2)
        times.forEachIndexed { i, t -> bytes[2 * i] = (t shr 8).toByte(); bytes[2 * i + 1] = t.toByte() }
        send(call.exchange, 200, "application/octet-stream", bytes)
    }

    // Small generated images: covers, faces, live covers and videoshot sprite sheets.
    private fun image(call: Call, path: String) {
        val name = path.removePrefix("/bfs/").removeSuffix(".png")
        val png = when {
            name.startsWith("videoshot/") -> {
                val (cid, sheet) = name.removePrefix("videoshot/").split('-').map { it.toLongOrNull() ?: -1L }
                val part = data.partByCid(cid) ?: return send(call.exchange, 404, "text/plain", ByteArray(0))
                val shot = data.videoshotOf(data.videoOfPart(part), part)
                if (sheet !in 0 until shot.sheets) return send(call.exchange, 404, "text/plain", ByteArray(0))
                Png.sprite(shot.columns, shot.rows, shot.tileWidth, shot.tileHeight, sheet.toInt())
            }
            name.startsWith("face/") -> Png.solid(16, 16, name.hashCode())
            else -> Png.solid(64, 36, name.hashCode())
        }
        send(call.exchange, 200, "image/png", png)
    }

    // Comments of a video. reply/main sorts by likes (mode 3) and lists the three most liked again
    // as "hots"; reply sorts by time (sort 0) or likes (sort 2), paged by pn. Videos whose comments
    // moved to the older endpoint fail on reply/main.
    private fun JsonObjectBuilder.replies(call: Call, main: Boolean) {
        val video = data.videoByAid(call.long("oid")) ?: throw ApiError(-404, "no such video")
        if (main && video.oldReplies) throw ApiError(-400, "comments not available here")
        val ps = call.int("ps", 20).coerceIn(1, 49)
        val all = data.repliesOf(video)
        val byLikes = all.sortedWith(compareByDescending<SiteData.Comment> { it.like }.thenBy { it.id })
        val sorted = if (main && call.params["mode"] == "3" || !main && call.params["sort"] == "2") byLikes
        else all.sortedByDescending { it.ctime }
        val pn = if (main) 1 else call.int("pn", 1).coerceAtLeast(1)
        putJsonArray("replies") { for (c in sorted.drop((pn - 1) * ps).take(ps)) addJsonObject { comment(c) } }
        if (main) putJsonArray("hots") { for (c in byLikes.take(3)) addJsonObject { comment(c) } }
        putJsonObject("page") { put("num", pn); put("size", ps); put("count", all.size) }
    }

    private fun JsonObjectBuilder.comment(c: SiteData.Comment) {
        val author = data.user(c.mid)
        put("rpid", c.id); put("like", c.like); put("rcount", c.rcount); put("ctime", c.ctime)
        putJsonObject("member") { put("uname", author.name); put("avatar", imageUrl("face/${author.mid}")) }
        putJsonObject("content") { put("message", c.message) }
    }

    // 0: not following; 2: following; 6: following each other.
    private fun JsonObjectBuilder.relation(call: Call) {
        val user = call.session()
        val target = call.long("fid")
        data.userOrNull(target) ?: throw ApiError(-404, "no such user")
        put("mid", target)
        put("attribute", data.attribute(user.mid, target))
    }

    private fun JsonObjectBuilder.modifyRelation(call: Call) {
        val user = call.session()
        if (call.params["csrf"].isNullOrBlank() || call.params["csrf"] != user.csrf || call.cookies["bili_jct"] != user.csrf) {
            throw ApiError(-111, "csrf check failed")
        }
        val target = call.long("fid")
        data.userOrNull(target) ?: throw ApiError(-404, "no such user")
        if (target == user.mid) throw ApiError(-400, "cannot follow yourself")
        when (call.params["act"]) {
            "1" -> data.follow(user.mid, target, true)
            "2" -> data.follow(user.mid, target, false)
            else -> throw ApiError(-400, "bad act")
        }
    }

    // An uploader's videos, newest ("pubdate") or most played ("click") first, optionally only those
    // published within [from, to] (unix seconds), paged by pn and ps.
    private fun JsonObjectBuilder.upVideos(call: Call) {
        val mid = call.long("mid")
        data.userOrNull(mid) ?: throw ApiError(-404, "no such user")
        val from = call.long("from")
        val to = call.long("to").takeIf { it > 0 } ?: Long.MAX_VALUE
        val ps = call.int("ps", 30).coerceIn(1, 50)
        val pn = call.int("pn", 1).coerceAtLeast(1)
        val videos = data.videosOf(mid).filter { it.pubdate in from..to }.let { list ->
            when (call.params["order"]) {
                "click" -> list.sortedWith(compareByDescending<SiteData.Video> { it.views }.thenBy { it.aid })
                else -> list.sortedWith(compareByDescending<SiteData.Video> { it.pubdate }.thenBy { it.aid })
            }
        }
        putJsonArray("list") {
            for (video in videos.drop((pn - 1) * ps).take(ps)) addJsonObject {
                val author = data.user(video.ownerMid)
                put("aid", video.aid); put("bvid", video.bvid); put("title", video.title)
                put("pic", imageUrl("cover/${video.aid}")); put("author", author.name); put("face", imageUrl("face/${author.mid}"))
                put("mid", author.mid); put("play", video.views); put("danmaku", video.danmakuCount)
                put("length", formatDuration(video.duration)); put("created", video.pubdate)
            }
        }
        putJsonObject("page") { put("pn", pn); put("ps", ps); put("count", videos.size) }
    }

    // The player's endpoints: a video's metadata and parts, its part list, the DASH stream of a
    // part (the qualities the site offers, the tracks of the quality served, never above the one
    // asked for), and the videos related to it. Lists are answered with "data" as an array.
    private fun jsonArray(call: Call, body: kotlinx.serialization.json.JsonArrayBuilder.() -> Unit) {
        val reply = try {
            buildJsonObject { put("code", 0); put("message", "0"); putJsonArray("data", body) }
        } catch (e: ApiError) {
            buildJsonObject { put("code", e.code); put("message", e.message) }
        }
        send(call.exchange, 200, "application/json; charset=utf-8", reply.toString().toByteArray())
    }

    private fun Call.video(): SiteData.Video =
        data.videoByBvid(params["bvid"].orEmpty()) ?: throw ApiError(-404, "no such video")

    private fun JsonObjectBuilder.view(call: Call) {
        val video = call.video()
        val owner = data.user(video.ownerMid)
        put("aid", video.aid); put("bvid", video.bvid); put("title", video.title); put("cid", video.parts.first().cid)
        put("pic", imageUrl("cover/${video.aid}")); put("pubdate", video.pubdate); put("duration", video.duration)
        put("videos", video.parts.size)
        putJsonObject("owner") { put("mid", owner.mid); put("name", owner.name); put("face", imageUrl("face/${owner.mid}")) }
        putJsonObject("stat") { put("view", video.views); put("danmaku", video.danmakuCount) }
        putJsonArray("pages") { for (part in video.parts) addJsonObject { part(part) } }
    }

    private fun JsonObjectBuilder.part(part: SiteData.Part) {
        put("cid", part.cid); put("page", part.page); put("part", part.title); put("duration", part.duration)
    }

    private fun kotlinx.serialization.json.JsonArrayBuilder.pageList(call: Call) {
        for (part in call.video().parts) addJsonObject { part(part) }
    }

    private fun JsonObjectBuilder.playUrl(call: Call) {
        val video = call.video()
        val part = video.parts.firstOrNull { it.cid == call.long("cid") } ?: throw ApiError(-404, "no such part")
        // Exclusive videos play only for a signed-in viewer: without a session their dash is empty.
        val locked = video.badge == "Exclusive" && data.userBySession(call.cookies["SESSDATA"]) == null
        val stream = data.streamOf(part).let { if (locked) SiteData.Stream(it.qualities, emptyList(), emptyList()) else it }
        val served = stream.qualities.map { it.first }.firstOrNull { it <= call.int("qn", 32) } ?: stream.qualities.last().first
        put("quality", served); put("timelength", part.duration * 1000L)
        putJsonArray("accept_quality") { for (q in stream.qualities) add(q.first) }
        putJsonArray("accept_description") { for (q in stream.qualities) add(q.second) }
        putJsonObject("dash") {
            put("duration", part.duration)
            putJsonArray("video") { for (t in stream.video.filter { it.id == served }) addJsonObject { track(t) } }
            putJsonArray("audio") { for (t in stream.audio) addJsonObject { track(t) } }
        }
    }

    private fun JsonObjectBuilder.track(t: SiteData.Track) {
        put("id", t.id); put("baseUrl", "http://" + host() + "/media/${t.name}.m4s")
        putJsonArray("backupUrl") { add("http://" + host() + "/media/backup/${t.name}.m4s") }
        put("bandwidth", t.bandwidth); put("codecs", t.codecs); put("width", t.width); put("height", t.height)
        put("mimeType", t.mimeType)
        val media = Media.of(t)
        putJsonObject("SegmentBase") {
            put("Initialization", "${media.initRange.first}-${media.initRange.last}")
            put("indexRange", "${media.indexRange.first}-${media.indexRange.last}")
        }
    }

    // A track's bytes (its own URL or the backup one): the media of its kind, whole, or the asked
    // byte range with 206, or 416 for a range outside the file.
    private fun media(call: Call, path: String) {
        val name = path.substringAfterLast('/').removeSuffix(".m4s")
        val part = data.partByCid(name.substringBefore('-').toLongOrNull() ?: 0L)
        val track = part?.let { data.streamOf(it) }?.let { it.video + it.audio }?.firstOrNull { it.name == name }
            ?: return send(call.exchange, 404, "text/plain", "no such track".toByteArray())
        // Every video track, whatever its part or quality, gets the same bundled file, and every
        // audio track gets the other one. The bandwidth, width and height sent by playurl
        // therefore do not describe the bytes served, as they would on the real site.
        val bytes = Media.of(track).bytes
        val headers = call.exchange.responseHeaders
        headers.set("Accept-Ranges", "bytes")
        val asked = call.exchange.requestHeaders.getFirst("Range") ?: return send(call.exchange, 200, track.mimeType, bytes)
        val range = byteRange(asked, bytes.size)
        if (range == null) {
            headers.set("Content-Range", "bytes */${bytes.size}")
            return send(call.exchange, 416, "text/plain", ByteArray(0))
        }
        headers.set("Content-Range", "bytes ${range.first}-${range.last}/${bytes.size}")
        send(call.exchange, 206, track.mimeType, bytes.copyOfRange(range.first.toInt(), range.last.toInt() + 1))
    }

    /**
     * What every track of a kind plays: one small fragmented MP4 for video (H.264) and one for audio
     * (AAC-LC), each with a global sidx (stubs/media, made with ffmpeg: README). Read from its
     * top-level boxes: the init range runs from the start to the end of the moov box, the index
     * range is the sidx box.
     */
    class Media(val bytes: ByteArray) {
        val initRange: LongRange
        val indexRange: LongRange

        init {
            val boxes = HashMap<String, LongRange>()
            var at = 0
            while (at + 8 <= bytes.size) {
                // Sizes 0 (to the end) and 1 (a 64-bit size follows) end the walk: the small files have neither.
                val size = ByteBuffer.wrap(bytes, at, 4).int
                if (size < 8) break
                boxes.putIfAbsent(String(bytes, at + 4, 4, Charsets.US_ASCII), at.toLong() until at.toLong() + size)
                at += size
            }
            initRange = 0L..(boxes["moov"] ?: error("no moov box")).last
            indexRange = boxes["sidx"] ?: error("no sidx box")
        }

        companion object {
            val video by lazy { load("video.m4s") }
            val audio by lazy { load("audio.m4s") }

            private fun load(name: String) =
                Media(LocalSiteServer::class.java.getResourceAsStream("/media/$name")!!.use { it.readBytes() })

            fun of(track: SiteData.Track): Media = if (track.mimeType.startsWith("video")) video else audio
        }
    }

    private fun kotlinx.serialization.json.JsonArrayBuilder.related(call: Call) {
        for (video in data.relatedOf(call.video())) addJsonObject {
            val owner = data.user(video.ownerMid)
            put("aid", video.aid); put("bvid", video.bvid); put("title", video.title); put("pic", imageUrl("cover/${video.aid}"))
            put("duration", video.duration); put("pubdate", video.pubdate)
            putJsonObject("owner") { put("mid", owner.mid); put("name", owner.name) }
            putJsonObject("stat") { put("view", video.views); put("danmaku", video.danmakuCount) }
        }
    }

    // The home sections, each with its first ps videos (newest first).
    private fun JsonObjectBuilder.sections(call: Call) {
        val ps = call.int("ps", 8).coerceIn(1, 50)
        putJsonArray("sections") {
            for (section in data.sections()) addJsonObject {
                put("id", section.id); put("name", section.name)
                putJsonArray("archives") {
                    for (video in section.videos.take(ps)) addJsonObject {
                        val author = data.user(video.ownerMid)
                        put("aid", video.aid); put("bvid", video.bvid); put("title", video.title)
                        put("pic", imageUrl("cover/${video.aid}")); put("duration", video.duration); put("pubdate", video.pubdate)
                        putJsonObject("owner") { put("mid", author.mid); put("name", author.name) }
                        putJsonObject("stat") { put("view", video.views); put("danmaku", video.danmakuCount) }
                    }
                }
            }
        }
    }

    private fun host(): String = "127.0.0.1:" + server.address.port

    private fun imageUrl(name: String): String = "http://" + host() + "/bfs/$name.png"

    // Video search: the videos whose title or uploader name holds the keyword, in the order asked
    // ("totalrank": title matches first, then plays; "click", "pubdate", "dm"), SEARCH_PAGE a page.
    private fun JsonObjectBuilder.search(call: Call) {
        val keyword = call.params["keyword"].orEmpty().trim()
        if (keyword.isEmpty()) throw ApiError(-400, "no keyword")
        val found = data.search(keyword, call.params["order"].orEmpty())
        val pages = (found.size + SEARCH_PAGE - 1) / SEARCH_PAGE
        val page = call.int("page", 1).coerceAtLeast(1)
        putJsonArray("result") {
            for (video in found.drop((page - 1) * SEARCH_PAGE).take(SEARCH_PAGE)) addJsonObject {
                put("aid", video.aid); put("bvid", video.bvid); put("title", video.title)
                put("pic", imageUrl("cover/${video.aid}")); put("author", data.user(video.ownerMid).name)
                put("play", video.views); put("danmaku", video.danmakuCount)
                put("duration", formatDuration(video.duration)); put("pubdate", video.pubdate)
            }
        }
        put("page", page); put("numPages", pages); put("numResults", found.size)
    }

    // Keyword suggestions: the titles and uploader names that start with or hold the term.
    private fun JsonObjectBuilder.suggest(call: Call) {
        putJsonArray("tag") {
            for (value in data.suggestions(call.params["term"].orEmpty().trim())) addJsonObject { put("value", value) }
        }
    }

    companion object {
        const val FEED_PAGE = 10
        const val SEARCH_PAGE = 20

        private var shared: LocalSiteServer? = null

        /** One server for the whole run, started on first use, with the app pointed at it. */
        @JvmStatic
        @Synchronized
        fun startShared(): LocalSiteServer {
            val server = shared ?: LocalSiteServer().start().also { shared = it }
            BiliConfig.host = server.url
            return server
        }

        fun parseQuery(query: String?): Map<String, String> = (query ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val name = if (i < 0) it else it.substring(0, i)
            val value = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

        fun formatDuration(seconds: Int): String =
            if (seconds >= 3600) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
            else "%d:%02d".format(seconds / 60, seconds % 60)

        /** The bytes a Range header asks for ("bytes=first-last", "bytes=first-", "bytes=-suffix") in [size] bytes, or null for none. */
        fun byteRange(header: String, size: Int): LongRange? {
            // A header in another unit, with several ranges or with an unreadable number gives
            // null and so a 416. HTTP, by contrast, has a server ignore a Range in a unit it does
            // not know and send the whole body with 200.
            val (first, last) = Regex("""bytes=(\d*)-(\d*)""").matchEntire(header.trim())?.destructured ?: return null
            val end = size - 1L
            val range = if (first.isEmpty()) (size - (last.toLongOrNull() ?: return null)).coerceAtLeast(0L)..end
            else (first.toLongOrNull() ?: return null)..(last.toLongOrNull()?.coerceAtMost(end) ?: end)
            return range.takeIf { !it.isEmpty() && it.first < size }
        }

        private fun escape(text: String): String =
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    }
}
