package unnamed

/**
 * The player's danmaku and caption settings as the danmaku panel edits them: danmaku on, their
 * opacity, their time offset, caption scale, audio gain in dB, captions on, advanced danmaku on.
 */
data class VideoDetail(
    val danmakuEnabled: Boolean = true,
    val opacity: Float = 1.0f,
    val offsetMs: Int = 0,
    val captionScale: Float = 1.0f,
    val audioGain: Int = 0,
    val captionsEnabled: Boolean = false,
    val advancedDanmaku: Boolean = false,
)
