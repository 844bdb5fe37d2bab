package unnamed

/** One playback quality the site offers: its id and its label ("1080P"). */
data class QualityOption(val id: Int, val label: String)

/** What the player plays: the title, the qualities offered, the one chosen, and the duration. */
data class PlayInfo(
    val title: String,
    val qualities: List<QualityOption> = emptyList(),
    val quality: QualityOption = QualityOption(0, ""),
    val durationMs: Long = 0L,
)
