package unnamed

/** The tab buttons of the touch player layout, in display order. */
enum class ControlTab {
    Episodes,
    Up,
    Related,
    Comments,
    Settings,
}
