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

class SelectionAction(
    private val range: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val host: SelectionBehaviors,
    private val text: String,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(cont: Continuation<Any?>): Any? = host.onSelectionAction(text, range)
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
