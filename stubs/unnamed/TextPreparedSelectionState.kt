// Stand-in for Compose foundation's internal TextPreparedSelectionState: the x position a caret
// keeps across vertical moves (cleared by every horizontal move).
package unnamed

class TextPreparedSelectionState {
    @JvmField var stickyX: Float? = null
}
