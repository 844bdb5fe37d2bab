// Stand-in for Compose foundation's internal HandleState of a text field's selection.
package unnamed

enum class SelectionHandleState { None, Selection, Cursor }
