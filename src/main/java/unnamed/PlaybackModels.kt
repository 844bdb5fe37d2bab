package unnamed

/**
 * The player view model's state: the item asked for (requestedItem; a new one restarts the load),
 * the item being played once its part is known (currentItem), the load status, the video's
 * metadata, the quality playing, and the position a reload resumes from.
 */
data class PlaybackState(
    val requestedItem: PlayerVideo,
    val currentItem: PlayerVideo,
    val status: PlaybackMode,
    val metadata: PlaylistInfo?,
    val quality: QualityOption?,
    val resumePosition: Long,
)

/** The load status of the player: loading, failed with a message, or ready to play. */
sealed interface PlaybackMode

/** The stream is being resolved. */
object LoadingStatus : PlaybackMode

/** The load failed; [message] is shown with a retry. */
data class FailedStatus(val message: String) : PlaybackMode

/** The stream to play and the position (ms) to start it at. */
data class PlaybackResult(val playInfo: PlayInfo, val resumePositionMs: Long) : PlaybackMode

/** Byte ranges of a DASH representation's initialization segment and segment index ("0-999"). */
data class SegmentBase(val initialization: String, val indexRange: String)

/** What the stream is resolved for: the quality id asked for when the item names none. */
data class PlaybackContext(val preferredQualityId: Int = 80)

/** Which video codecs the stream may use: HEVC tracks are dropped unless [allowHevc]. */
data class PlaybackSource(val allowHevc: Boolean = false)

/** The short codec name the player shows for a DASH codecs string ("avc1.640028" -> "AVC"). */
object StreamLabels {
    fun labelFor(codecs: String): String? {
        val family = codecs.substringBefore('.').lowercase()
        return when (family) {
            "avc1", "avc3" -> "AVC"
            "hev1", "hvc1" -> "HEVC"
            "av01" -> "AV1"
            else -> null
        }
    }
}
