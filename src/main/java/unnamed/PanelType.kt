package unnamed

/**
 * The player's side panels, in the order the UI routes them by ordinal: the settings menu and its
 * three pickers, then the episode, uploader-video, related-video and comment lists.
 */
enum class PanelType {
    None,
    Main,
    Quality,
    Danmaku,
    Speed,
    Episodes,
    UpVideos,
    RelatedVideos,
    Comments,
}
