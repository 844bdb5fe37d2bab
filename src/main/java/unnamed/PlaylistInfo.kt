package unnamed

/** One part (episode) of a video: its cid, its part number and its title. */
data class PageInfo(val cid: Long, val number: Int, val title: String)

/** The parts of the video playing, as the episode list shows them. */
data class PlaylistInfo(val pages: List<PageInfo>)
