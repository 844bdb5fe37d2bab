package unnamed

/**
 * The video the player shows: its ids, the part playing (cid), and what the header and stats show
 * about it. pubdate counts seconds.
 */
data class Navigator(
    val bvid: String,
    val cid: Long = 0L,
    val title: String = "",
    val ownerMid: Long = 0L,
    val ownerName: String = "",
    val ownerFace: String = "",
    val views: Int = 0,
    val danmaku: Int = 0,
    val pubdate: Long = 0L,
)
