package unnamed

/**
 * The video the player shows: its ids, the part playing (cid), and what the header and stats show
 * about it. pubdate counts seconds. A request also carries where to start (startPositionMs), the
 * quality asked for, the part index to resume in, the part the watch history prefers, a start
 * position that overrides the history (playbackOverride), and whether history is kept out.
 */
data class PlayerVideo(
    val bvid: String,
    val cid: Long = 0L,
    val title: String = "",
    val ownerMid: Long = 0L,
    val ownerName: String = "",
    val ownerFace: String = "",
    val views: Int = 0,
    val danmaku: Int = 0,
    val pubdate: Long = 0L,
    val aid: Long = 0L,
    val cover: String = "",
    val startPositionMs: Long = 0L,
    val qualityId: Int? = null,
    val pageIndex: Int = 0,
    val resumeInPage: Boolean = false,
    val preferredPartId: Long = 0L,
    val playbackOverride: Long? = null,
    val noHistory: Boolean = false,
)
