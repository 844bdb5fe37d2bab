/*
 * Checks that suggestSelection asks the classifier for a wider selection and stores the
 * classification that belongs to it in the helper. The fake TextClassifier records each request as
 * "start-end" and always answers 6-11. The `attach` flag decides whether that answer carries its
 * own classification. Without one, the second call has to ask classifyText about the new range.
 */
package unnamed

import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selection suggested by the TextClassifier, and the classification kept with it. */
@RunWith(RobolectricTestRunner::class)
class SelectionSuggestSuspendTest {
    @Test
    fun suggestionWidensTheSelectionAndKeepsItsClassification() {
        val withSuggestion = TextClassification.Builder().setText("hello").build()
        val separate = TextClassification.Builder().setText("world").build()
        // Holds every classifier call in the order it happened, so the final assertion checks
        // which calls were made and in what order.
        val requests = ArrayList<String>()
        var attach = true
        val classifier = object : TextClassifier {
            override fun suggestSelection(request: TextSelection.Request): TextSelection {
                requests += "${request.startIndex}-${request.endIndex}"
                // The suggestion is always 6 to 11, which is "world" in "hello world", whatever
                // range was asked about.
                val builder = TextSelection.Builder(6, 11)
                if (attach) builder.setTextClassification(withSuggestion)
                return builder.build()
            }
            override fun classifyText(request: TextClassification.Request): TextClassification {
                requests += "classify ${request.startIndex}-${request.endIndex}"
                return separate
            }
        }
        val helper = TextClassificationHelper()

        // A range of 7-8 lies inside "world" and is widened to the suggested 6-11.
        val range = runBlocking { suggestSelection(classifier, TextRangeValue.pack(7, 8), helper, "hello world") }
        assertEquals(TextRangeValue.pack(6, 11), range.packedValue)
        assertSame(withSuggestion, helper.classification.value!!.classification)

        // no classification with the suggestion: the new range is classified on its own
        attach = false
        // The range is given reversed (9, 7). The "7-9" recorded below shows that the classifier
        // gets it with the smaller index first.
        runBlocking { suggestSelection(classifier, TextRangeValue.pack(9, 7), helper, "hello world") }
        assertSame(separate, helper.classification.value!!.classification)
        // There are two suggest calls but only one classify call, for 6-11, because the first
        // suggestion already carried its classification.
        assertEquals(listOf("7-8", "7-9", "classify 6-11"), requests)
    }
}
