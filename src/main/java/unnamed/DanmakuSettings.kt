package unnamed

/**
 * The player's danmaku settings as the danmaku panel edits them: danmaku on, their opacity, font
 * size, display area (a share of the screen's height), scroll speed level, and whether the top and
 * bottom danmaku show.
 */
data class DanmakuSettings(
    val danmakuEnabled: Boolean = true,
    val opacity: Float = 1.0f,
    val fontSize: Int = 0,
    val areaRatio: Float = 1.0f,
    val speedLevel: Int = 0,
    val allowScrollTop: Boolean = false,
    val allowScrollBottom: Boolean = false,
)
