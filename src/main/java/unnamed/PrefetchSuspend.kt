package unnamed

import androidx.datastore.preferences.core.edit

suspend fun PrefetchSuspend(tag: Int, receiver: AppModel): Unit {
    // Tag 0 goes through the events dependency; any other tag, negative included, uses the store
    // from the context.
    when (tag) {
        0 -> {
            val events = receiver.dependencies.events
            events.post(AppEvent(4, receiver))
        }
        else -> {
            val dependencies = receiver.dependencies
            val store = StoreProvider.get(dependencies.context)
            store.edit(ClearAccountEdit())
        }
    }
}
