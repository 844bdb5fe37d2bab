package unnamed

/**
 * A video in a list (uploader videos, related videos): ids, title, cover, author, counts, duration
 * in seconds and pubdate in seconds; for a history entry the progress in seconds (-1: watched to the
 * end), the uploader's mid, and the parts (count, index of the part watched); cid and page name one
 * part when the card stands for a part (0 otherwise).
 */
data class VideoCard(
    val bvid: String,
    val aid: Long = 0L,
    val title: String = "",
    val cover: String = "",
    val author: String = "",
    val views: Int = 0,
    val danmaku: Int = 0,
    val duration: Int = 0,
    val pubdate: Long = 0L,
    val progress: Int = 0,
    val ownerMid: Long = 0L,
    val pageCount: Int = 1,
    val pageIndex: Int = 0,
    val cid: Long = 0L,
    val page: Int = 0,
)
