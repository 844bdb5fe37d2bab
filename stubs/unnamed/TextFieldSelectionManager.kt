package unnamed

/*
 * Stand-in for Compose foundation's internal TextFieldSelectionManager, reduced to the member the
 * cursor handle's gestures call: showing the selection toolbar (copy, paste, ...).
 */
interface TextFieldSelectionManager {
    fun showSelectionToolbar()
}
