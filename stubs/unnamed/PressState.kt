package unnamed

/**
 * Stand-in for the state handed to EditDispatcher's kind 1 (an app focus/press callback; the library
 * type is not identified): whether the target is pressed and whether it is focused.
 */
interface PressState {
    fun isPressed(): Boolean
    fun isFocused(): Boolean
}
