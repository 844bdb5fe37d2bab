// Adapter: FocusRequester.requestFocus() for Java; its Java-callable form is hidden behind the
// mangled requestFocus(FocusDirection).
package unnamed

import androidx.compose.ui.focus.FocusRequester

object FocusRequesters {
    @JvmStatic
    fun requestFocus(requester: FocusRequester): Boolean = requester.requestFocus()
}
