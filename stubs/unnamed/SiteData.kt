// The local server's data set (stand-in for the video site's data): users, videos with their parts,
// danmaku, comments, follows, watch history and videoshot sprites, generated from a fixed seed. Follow
// state and reported progress change as the server is called.
package unnamed

import kotlin.random.Random

class SiteData(seed: Int = 7) {
    class User(val mid: Long, val name: String, val session: String, val csrf: String)
    class Part(val cid: Long, val page: Int, val title: String, val duration: Int)
    class Video(
        val aid: Long, val bvid: String, val title: String, val ownerMid: Long, val pubdate: Long,
        val duration: Int, val views: Int, val danmakuCount: Int, val badge: String, val parts: List<Part>,
        val oldReplies: Boolean,
    )
    class DanmakuLine(val attributes: String, val text: String)
    class Comment(val id: Long, val mid: Long, val message: String, val like: Int, val rcount: Int, val ctime: Long)
    class Post(val id: Long, val type: String, val visible: Boolean, val video: Video)
    class HistoryEntry(
        val oid: Long, val video: Video?, val ownerMid: Long, val title: String, val cid: Long, val page: Int,
        val progress: Int, val viewAt: Long,
    )
    class Videoshot(
        val columns: Int, val rows: Int, val tileWidth: Int, val tileHeight: Int, val sheets: Int, val frameTimes: List<Int>,
    )

    private val random = Random(seed)
    val users: List<User>
    val videos: List<Video>
    /** The signed-in viewer the tests and runs use; the others are uploaders. */
    val viewer: User
    private val follows = HashSet<Pair<Long, Long>>()
    private val history = ArrayList<HistoryEntry>()
    private val feedTypes = HashMap<Long, Pair<String, Boolean>>()

    init {
        val names = listOf("Aster", "Birch", "Cobalt", "Dune", "Ember", "Fjord", "Garnet", "Heron", "Indigo", "Juniper",
            "Kestrel", "Lumen")
        users = names.mapIndexed { i, name ->
            val mid = 1000L + i
            User(mid, name, "sess${mid}x" + random.nextLong(1L shl 40).toString(36), "csrf" + random.nextLong(1L shl 40).toString(36))
        }
        viewer = users.first()
        val topics = listOf("Night train", "Mountain walk", "Piano etude", "Street food", "Tiny robots", "Old maps",
            "Rainy city", "Chess endgame", "Paper boats", "Star trails")
        var cid = 5000L
        videos = (0 until 48).map { i ->
            val aid = 100L + i
            val owner = users[1 + i % (users.size - 1)]
            val parts = (1..(if (i % 7 == 0) 3 else 1)).map { p ->
                Part(cid++, p, "Part $p", 60 + random.nextInt(600))
            }
            Video(aid, "BV1" + (aid * 7919).toString(36).uppercase().padStart(9, 'A'), topics[i % topics.size] + " #" + (i + 1),
                owner.mid, 1_700_000_000L + i * 86_400L + random.nextLong(3_600), parts.sumOf { it.duration },
                random.nextInt(100, 2_000_000), random.nextInt(0, 9_000), if (i % 9 == 0) "Exclusive" else "",
                parts, oldReplies = i % 5 == 4)
        }
        // The viewer follows every other uploader; every third uploader follows the viewer back.
        for ((i, user) in users.drop(1).withIndex()) {
            if (i % 2 == 0) follows.add(viewer.mid to user.mid)
            if (i % 3 == 0) follows.add(user.mid to viewer.mid)
        }
        // Watch history: 26 videos, one minute apart, plus one live room.
        for (i in 0 until 26) {
            val video = videos[(i * 5) % videos.size]
            val part = video.parts[i % video.parts.size]
            history.add(HistoryEntry(video.aid, video, video.ownerMid, video.title, part.cid, part.page,
                if (i % 4 == 0) -1 else random.nextInt(part.duration), 1_710_000_000L - i * 60L))
        }
        history.add(HistoryEntry(88_001L, null, users[3].mid, users[3].name + " live", 0L, 0, 0, 1_710_000_000L - 30L))
        // Some feed posts are not videos, and some are hidden.
        for (video in videos) {
            feedTypes[video.aid] = when {
                video.aid % 6 == 1L -> "MAJOR_TYPE_DRAW" to true
                video.aid % 11 == 3L -> "MAJOR_TYPE_ARCHIVE" to false
                else -> "MAJOR_TYPE_ARCHIVE" to true
            }
        }
    }

    fun user(mid: Long): User = userOrNull(mid) ?: users.first()
    fun userOrNull(mid: Long): User? = users.firstOrNull { it.mid == mid }
    fun userBySession(session: String?): User? = users.firstOrNull { session != null && it.session == session }
    fun videoByAid(aid: Long): Video? = videos.firstOrNull { it.aid == aid }
    fun videoByBvid(bvid: String): Video? = videos.firstOrNull { it.bvid == bvid }
    fun partByCid(cid: Long): Part? = videos.firstNotNullOfOrNull { v -> v.parts.firstOrNull { it.cid == cid } }
    fun videoOfPart(part: Part): Video = videos.first { part in it.parts }
    fun videosOf(mid: Long): List<Video> = videos.filter { it.ownerMid == mid }

    @Synchronized
    fun follow(from: Long, to: Long, follow: Boolean) {
        if (follow) follows.add(from to to) else follows.remove(from to to)
    }

    /** 0 not following, 2 following, 6 following each other. */
    @Synchronized
    fun attribute(from: Long, to: Long): Int = when {
        (from to to) !in follows -> 0
        (to to from) in follows -> 6
        else -> 2
    }

    /** The posts of the uploaders [user] follows, newest first. */
    @Synchronized
    fun feedOf(user: User): List<Post> = videos.filter { (user.mid to it.ownerMid) in follows }
        .sortedWith(compareByDescending<Video> { it.pubdate }.thenByDescending { it.aid })
        .map { Post(it.aid * 10, feedTypes.getValue(it.aid).first, feedTypes.getValue(it.aid).second, it) }

    /** The viewer's history, latest first (only the viewer has one). */
    @Synchronized
    fun historyOf(user: User): List<HistoryEntry> = if (user != viewer) emptyList()
    else history.sortedWith(compareByDescending<HistoryEntry> { it.viewAt }.thenByDescending { it.oid })

    @Synchronized
    fun reportProgress(user: User, video: Video, cid: Long, progress: Int) {
        if (user != viewer) return
        val part = video.parts.firstOrNull { it.cid == cid } ?: video.parts.first()
        history.removeAll { it.oid == video.aid }
        val latest = (history.maxOfOrNull { it.viewAt } ?: 0L) + 1
        history.add(HistoryEntry(video.aid, video, video.ownerMid, video.title, part.cid, part.page, progress, latest))
    }

    /** A part's danmaku: valid lines of every mode, and a few broken ones a client must drop. */
    fun danmakuOf(part: Part): List<DanmakuLine> {
        val r = Random(part.cid)
        val lines = ArrayList<DanmakuLine>()
        for (i in 0 until 40) {
            val time = r.nextInt(part.duration * 10) / 10.0
            val mode = listOf(1, 1, 1, 4, 5, 6)[i % 6]
            val color = listOf(16777215, 16711680, 65280, 255)[i % 4]
            lines.add(DanmakuLine("$time,$mode,25,$color,${1_700_000_000 + i},0,u$i,${part.cid * 100 + i}", "line $i of ${part.cid}"))
        }
        lines.add(DanmakuLine("3.0,9,25,16777215", "unknown mode"))
        lines.add(DanmakuLine("4.0,1", "too few fields"))
        lines.add(DanmakuLine("x,1,25,16777215", "bad time"))
        lines.add(DanmakuLine("5.0,1,25,16777215", "   "))
        return lines
    }

    /** Comments of a video: a few with no text, and different like counts and times. */
    fun repliesOf(video: Video): List<Comment> {
        val r = Random(video.aid)
        return (0 until 30).map { i ->
            Comment(video.aid * 1000 + i, users[i % users.size].mid, if (i % 10 == 9) " " else "comment $i on ${video.title}",
                r.nextInt(0, 500), r.nextInt(0, 20), video.pubdate + i * 600L + r.nextLong(600))
        }
    }

    /** Sprite sheets of 5 x 5 tiles, one frame every 5 seconds of the part. */
    fun videoshotOf(video: Video, part: Part): Videoshot {
        val frames = part.duration / 5 + 1
        val times = (0 until frames).map { it * 5 }
        return Videoshot(5, 5, 32, 18, (frames + 24) / 25, times)
    }

    /** One DASH track of a part: its quality id (or audio id) and codec; its bytes are the server's media of its kind. */
    class Track(
        val id: Int, val name: String, val codecs: String, val mimeType: String, val width: Int, val height: Int,
        val bandwidth: Int,
    )
    /** A part's stream: the qualities offered (id, label; best first), video tracks of each, audio tracks. */
    class Stream(val qualities: List<Pair<Int, String>>, val video: List<Track>, val audio: List<Track>)

    /** Every part has 1080P, 720P and 360P in AVC and HEVC, and two audio tracks. */
    fun streamOf(part: Part): Stream {
        val qualities = listOf(80 to "1080P", 64 to "720P", 16 to "360P")
        val sizes = mapOf(80 to (1920 to 1080), 64 to (1280 to 720), 16 to (640 to 360))
        val video = qualities.flatMap { (id, _) ->
            val (w, h) = sizes.getValue(id)
            listOf("avc1.640028" to "avc", "hev1.1.6.L120.90" to "hevc").map { (codecs, tag) ->
                Track(id, "${part.cid}-$id-$tag", codecs, "video/mp4", w, h, w * h * 2)
            }
        }
        val audio = listOf(30280 to 320_000, 30216 to 64_000).map { (id, rate) ->
            Track(id, "${part.cid}-$id", "mp4a.40.2", "audio/mp4", 0, 0, rate)
        }
        return Stream(qualities, video, audio)
    }

    /** Up to 8 other videos on the same topic or by the same uploader, most played first. */
    fun relatedOf(video: Video): List<Video> {
        val topic = video.title.substringBefore(" #")
        return videos.filter { it != video && (it.title.substringBefore(" #") == topic || it.ownerMid == video.ownerMid) }
            .sortedWith(compareByDescending<Video> { it.views }.thenBy { it.aid }).take(8)
    }

    /** A home section: its id, name and videos. */
    class Section(val id: Int, val name: String, val videos: List<Video>)

    /**
     * The home sections: ids 1 to 20 but 11 and 17, each named and holding every sixth video (by
     * aid and id), newest first.
     */
    fun sections(): List<Section> {
        val names = listOf("Trains", "Walks", "Piano", "Food", "Robots", "Maps", "Cities", "Chess", "Boats", "Stars",
            "Gardens", "Bridges", "Clocks", "Kites", "Lakes", "Lanterns", "Markets", "Tides")
        val ids = (1..20).filter { it != 11 && it != 17 }
        return ids.mapIndexed { i, id ->
            Section(id, names[i], videos.filter { (it.aid + id) % 6 == 0L }
                .sortedWith(compareByDescending<Video> { it.pubdate }.thenBy { it.aid }))
        }
    }

    /** Videos whose title or uploader name holds [keyword] (any case), in [order] (see LocalSiteServer.search). */
    fun search(keyword: String, order: String): List<Video> {
        val found = videos.filter { it.title.contains(keyword, true) || user(it.ownerMid).name.contains(keyword, true) }
        return when (order) {
            "click" -> found.sortedWith(compareByDescending<Video> { it.views }.thenBy { it.aid })
            "pubdate" -> found.sortedWith(compareByDescending<Video> { it.pubdate }.thenBy { it.aid })
            "dm" -> found.sortedWith(compareByDescending<Video> { it.danmakuCount }.thenBy { it.aid })
            else -> found.sortedWith(compareByDescending<Video> { it.title.contains(keyword, true) }
                .thenByDescending { it.views }.thenBy { it.aid })
        }
    }

    /** Up to ten suggestions for [term]: titles (without their "#n") and uploader names, prefix matches first. */
    fun suggestions(term: String): List<String> {
        if (term.isEmpty()) return emptyList()
        val names = videos.map { it.title.substringBefore(" #") } + users.drop(1).map { it.name }
        val matching = names.distinct().filter { it.contains(term, true) }
        return matching.sortedByDescending { it.startsWith(term, true) }.take(10)
    }
}
