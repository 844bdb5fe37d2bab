/*
 * Asks the platform TextClassifier to widen or adjust a packed selection range, and returns the
 * suggested range packed the same way. The classification for the new range is then stored in the
 * helper's state, either directly or through classifyText.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

/**
 * The classification returned with the suggestion is reused only on API 31 and above; older
 * levels, or a null classification, go through TextClassificationHelper.classifyText instead.
 */
suspend fun suggestSelection(classifier: TextClassifier, range: Long, helper: TextClassificationHelper, text: CharSequence): TextRangeValue {
    // The packed range is unpacked into start and end, and the helper's locales are used as the
    // request's default locales.
    val builder = TextSelection.Request.Builder(text, TextRangeValue.getMin(range), TextRangeValue.getMax(range))
        .setDefaultLocales(helper.localeList())
    if (Build.VERSION.SDK_INT >= 31) {
        builder.setIncludeTextClassification(true)
    }
    val suggestion = classifier.suggestSelection(builder.build())
    val newRange = TextRangeValue.pack(suggestion.selectionStartIndex, suggestion.selectionEndIndex)
    if (Build.VERSION.SDK_INT >= 31 && suggestion.textClassification != null) {
        val classification = suggestion.textClassification!!
        val mutex = helper.mutex
        // The write to helper.classification is done while holding helper.mutex; unlock sits in
        // finally so a throwing assignment cannot leave the lock held.
        mutex.lock()
        try {
            helper.classification.value = TextClassificationResult(text, newRange, classification)
        } finally {
            mutex.unlock(null)
        }
    } else {
        TextClassificationHelper.classifyText(helper, text, newRange, classifier)
    }
    return TextRangeValue(newRange)
}
