package unnamed

/** One playback quality the site offers: its id and its label ("1080P"). */
data class QualityOption(val id: Int, val label: String)

/**
 * What the player plays: the title, the qualities offered, the one chosen, and the duration; the
 * video and part (bvid, cid) the stream is for, its DASH video and audio tracks, and the HTTP
 * headers the media requests must carry.
 */
data class PlayInfo(
    val title: String,
    val qualities: List<QualityOption> = emptyList(),
    val quality: QualityOption = QualityOption(0, ""),
    val durationMs: Long = 0L,
    val bvid: String = "",
    val cid: Long = 0L,
    val videoStreams: List<PlaybackTrack> = emptyList(),
    val audioStreams: List<PlaybackTrack> = emptyList(),
    val headers: Map<String, String> = emptyMap(),
)
