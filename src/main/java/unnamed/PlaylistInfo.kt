package unnamed

/** One part (episode) of a video: its cid, its part number and its title. */
data class PageInfo(val cid: Long, val number: Int, val title: String)

/**
 * The parts of the video playing, as the episode list shows them, with the video's metadata: its
 * ids, title, uploader, and the part played when none is asked for (defaultPartId, a cid).
 */
data class PlaylistInfo(
    val pages: List<PageInfo>,
    val bvid: String = "",
    val aid: Long = 0L,
    val title: String = "",
    val ownerMid: Long = 0L,
    val ownerName: String = "",
    val defaultPartId: Long = pages.firstOrNull()?.cid ?: 0L,
)
