package unnamed

/** Why a list is fetched: the user is waiting (Interactive), or a background retry (Recovery). */
enum class RequestPriority { Interactive, Recovery }

/**
 * How TintRelationHelper.fetchAccountVideos asks for a page of the account's videos: by item
 * position, by page number, or by page number in the order that [value] names.
 */
enum class FetchMode(val value: String?) {
    Position(null),
    Version(null),
    Latest("pubdate"),
    Popular("click"),
}
