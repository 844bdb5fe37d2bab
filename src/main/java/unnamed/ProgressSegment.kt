package unnamed

/** A stretch of the video drawn on the progress bar (a chapter or marked part), in ms. */
data class ProgressSegment(val title: String, val startMs: Long, val endMs: Long)
