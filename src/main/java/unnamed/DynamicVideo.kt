package unnamed

/**
 * A video card from the follow feed, the watch history or an uploader's list. The last seven
 * values are only known for history entries (progress in seconds, -1 when watched to the end).
 */
data class DynamicVideo(
    val bvid: String,
    val title: String,
    val cover: String,
    val authorName: String,
    val authorFace: String,
    val authorMid: Long,
    val views: Int,
    val danmaku: Int,
    val duration: Int,
    val pubTs: Long,
    val badge: String,
    val progress: Int = 0,
    val viewAt: Long = 0L,
    val cid: Long = 0L,
    val page: Int = 0,
    val part: String = "",
    val videos: Int = 0,
    val isLive: Boolean = false,
)

/** One page of the follow feed; [offset] asks for the next. */
data class DynamicFeedPage(val videos: List<DynamicVideo>, val offset: String, val hasMore: Boolean)

/** One page of the watch history; [viewAt] and [max] are the cursor of the next. */
data class HistoryPage(val videos: List<DynamicVideo>, val viewAt: Long, val max: Long, val hasMore: Boolean)

/** One comment under a video. */
data class Reply(
    val id: Long,
    val uname: String,
    val avatar: String,
    val message: String,
    val like: Int,
    val rcount: Int,
    val ctime: Long,
)

/** One seek-preview tile: its sprite sheet, its place and size there, and the sheet's size (px). */
data class VideoshotTile(
    val url: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val sheetWidth: Int,
    val sheetHeight: Int,
)
