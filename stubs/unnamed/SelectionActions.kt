// Stand-ins for Compose foundation's platform selection behaviours as the text field's selection
// coroutine reaches them: the behaviours host (its coroutine context and the TextClassifier action
// run on a selected text), the action lambda, the host's wrapper lambda, and withContext called
// with an explicit continuation.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

interface SelectionBehaviors {
    val coroutineContext: CoroutineContext

    /** Runs the platform action (e.g. the TextClassifier's) for [text] selected at [range] (packed TextRange). */
    fun onSelectionAction(text: String, range: Long)
}

/**
 * One name for two merged lambdas: the selection behaviours' action (range, host, text) and the
 * text-field menu's selection actions on a [TextFieldSelectionManager] (kind 0 shows the toolbar
 * again, 1 selects all, 2 asks for autofill).
 */
class SelectionAction private constructor(
    private val range: Long,
    private val host: SelectionBehaviors?,
    private val text: String?,
    private val field: TextFieldSelectionManager?,
    private val kind: Int,
) : Function1<Continuation<Any?>, Any?>, Function0<Any?> {
    constructor(range: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, host: SelectionBehaviors, text: String) :
        this(range, host, text, null, -1)

    constructor(field: TextFieldSelectionManager, kind: Int) : this(0L, null, null, field, kind)

    override fun invoke(cont: Continuation<Any?>): Any? = host!!.onSelectionAction(text!!, range)

    override fun invoke(): Any? {
        val manager = field!!
        when (kind) {
            0 -> manager.showSelectionToolbar()
            1 -> manager.selectAll()
            else -> manager.autofill()
        }
        return Unit
    }
}

class HostActionCoroutine(
    @Suppress("unused") private val host: SelectionBehaviors,
    private val action: Function1<Continuation<Any?>, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, cont: Continuation<Any?>): Any? = action.invoke(cont)
}

object StdFunctions {
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, cont: Continuation<*>): Any? {
        val call: suspend () -> Any? = {
            kotlinx.coroutines.withContext(context) {
                kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { c -> block.invoke(this, c) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return call.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
    }
}
