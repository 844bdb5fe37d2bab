package unnamed

/** Where a danmaku line is shown. */
enum class DanmakuMode { Scroll, Bottom, Top }

/** One danmaku line: when it appears (ms into the video), its text, where and in which colour (ARGB). */
data class Danmaku(val time: Long, val text: String, val mode: DanmakuMode, val color: Int)
