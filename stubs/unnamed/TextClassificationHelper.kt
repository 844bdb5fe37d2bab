// Stand-in for Compose foundation's internal platform selection behaviours (the TextClassifier side
// of a text field's selection) as the selection suggestion reaches it: the locales of its requests,
// the mutex guarding the last classification, that classification's state, the separate
// classification when a suggestion comes without one, and the context the classifier runs on.
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

class TextClassificationHelper(
    @JvmField val dispatcher: CoroutineContext = Dispatchers.Default,
    private val locales: LocaleList = LocaleList.getDefault(),
) {
    @JvmField val mutex: Mutex = Mutex()
    @JvmField val classification: MutableState<TextClassificationResult?> = mutableStateOf(null)

    fun localeList(): LocaleList = locales

    companion object {
        /** Classifies [text] at [range] (packed TextRange) and keeps the result. */
        @JvmStatic
        fun classifyText(helper: TextClassificationHelper, text: CharSequence, range: Long, classifier: TextClassifier) {
            val request = TextClassification.Request.Builder(text, TextRangeValue.getMin(range), TextRangeValue.getMax(range))
                .setDefaultLocales(helper.locales)
                .build()
            helper.classification.value = TextClassificationResult(text, range, classifier.classifyText(request))
        }
    }
}

/** The classification of [text] at [range] (packed TextRange). */
class TextClassificationResult(
    @JvmField val text: CharSequence,
    @JvmField val range: Long,
    @JvmField val classification: TextClassification,
)
