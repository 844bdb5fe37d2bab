package unnamed

/** The tabs of the D-pad player layout, in display order. */
enum class MenuTab {
    Episodes,
    Up,
    Related,
    Comments,
    Settings,
}
