package unnamed

/** The stored danmaku settings, as DispatchCollector builds them from the preferences. */
data class RenderSettings(
    val enabled: Boolean,
    val opacity: Float,
    val fontSize: Int,
    val areaRatio: Float,
    val speedLevel: Int,
    val allowScrollTop: Boolean,
    val allowScrollBottom: Boolean,
)
