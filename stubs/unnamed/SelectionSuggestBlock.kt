// Stand-ins for the two lambdas of Compose foundation's (Android) text smart selection as
// DanmakuLoadContinuation case 3 builds them: the suggestion block (the TextClassifier's
// suggestSelection for a range of the text, as suggestSelection in SelectionSuggestSuspend.kt) and its withContext wrapper.
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class SelectionSuggestBlock(
    private val range: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val helper: TextClassificationHelper,
    private val text: String,
    private val classifier: TextClassifier = TextClassifier.NO_OP,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(cont: Continuation<Any?>): Any? =
        suspend { suggestSelection(classifier, range, helper, text) }.startCoroutineUninterceptedOrReturn(cont)
}

class TextLayoutBlock(
    @Suppress("unused") private val helper: TextClassificationHelper,
    private val block: Function1<Continuation<Any?>, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, cont: Continuation<Any?>): Any? = block.invoke(cont)
}
