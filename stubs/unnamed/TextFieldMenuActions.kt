// Stand-ins for Compose foundation's text-field context-menu lambdas (R8-merged in the compiled
// code): the suspend clipboard actions (cut, copy, paste), the launcher that runs one in the
// field's coroutine scope, and the item's onClick that runs an action and then closes the menu
// session (or runs a follow-up instead of closing).
package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** kind 1 cut, 2 copy (selection kept collapsed to its end), 3 paste on [host]. */
class ClipboardAction(
    private val host: TextFieldSelectionManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(cont: Continuation<Any?>): Any? {
        when (kind) {
            1 -> host.cut()
            2 -> host.copy(true)
            else -> host.paste()
        }
        return Unit
    }
}

/** onClick of a menu item: runs [action], then [after] when given, else closes the session. */
class MenuItemAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val action: Function0<*>,
    private val after: Function0<*>?,
) : Function1<TextContextMenuSession, Unit> {
    override fun invoke(session: TextContextMenuSession) {
        action.invoke()
        if (after != null) after.invoke() else session.close()
    }
}

/** Launches a suspend [action] in [scope] without dispatching first (kind 24 of the merged class); kinds 7 and 23 are menu clicks (below). */
class MenuItemClick(
    private val kind: Int,
    private val scope: Any?,
    private val action: Any?,
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 7 || kind == 23) return menuClick()
        @Suppress("UNCHECKED_CAST")
        val block = action as Function1<Continuation<Any?>, Any?>
        (scope as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(cont) }
        }
    }

    /**
     * Kind 7: a dropdown item's click, running the item's onClick with the menu session ([scope]
     * the TextContextMenuItem, [action] the session). Kind 23: a text classification's own action,
     * its intent started from the context ([scope] the Context, [action] the TextClassification).
     */
    private fun menuClick() {
        if (kind == 7) {
            (scope as TextContextMenuItem).onClick.invoke(action as TextContextMenuSession)
        } else {
            (action as TextClassification).intent?.let { (scope as Context).startActivity(it) }
        }
    }
}
