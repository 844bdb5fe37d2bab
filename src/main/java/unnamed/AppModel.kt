package unnamed

import android.content.Context

/** Receives the app's events (refresh requests and the like) and hands each to its listener. */
class EventSink(private val listener: (Any) -> Unit = {}) {
    fun post(event: Any) = listener(event)
}

/** An app event: what happened ([kind]) and to which model. */
data class AppEvent(val kind: Int, val source: Any?)

/** What the app's models share: the application context and the event sink. */
class AppDependencies(val context: Context, val events: EventSink)

class AppModel(val dependencies: AppDependencies)

/** Adds what the site asks of a request's parameters before it is sent; [None] adds nothing. */
fun interface RequestSigner {
    fun sign(params: Map<String, String>): Map<String, String>

    companion object {
        @JvmField
        val None = RequestSigner { it }
    }
}
