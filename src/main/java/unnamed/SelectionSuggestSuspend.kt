package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier

/**
 * The classification returned with the suggestion is reused only on API 31 and above; older
 * levels, or a null classification, go through v52.a instead.
 */
suspend fun SelectionSuggestSuspend(classifier: TextClassifier, range: Long, source: v52, text: CharSequence): rd3 {
    u2.z()
    val builder = u2.k(text, rd3.f(range), rd3.e(range))
        .setDefaultLocales(source.b())
    if (Build.VERSION.SDK_INT >= 31) {
        pq1.A(builder)
    }
    val suggestion = classifier.suggestSelection(builder.build())
    val newRange = y81.d(suggestion.selectionStartIndex, suggestion.selectionEndIndex)
    if (Build.VERSION.SDK_INT >= 31 && suggestion.textClassification != null) {
        val classification = suggestion.textClassification!!
        val mutex = source.e
        mutex.e()
        try {
            source.g.value = va3(text, newRange, classification)
        } finally {
            mutex.h(null)
        }
    } else {
        v52.a(source, text, newRange, classifier)
    }
    return rd3(newRange)
}
