/*
 * Runs one of two actions chosen by tag: 0 posts AppEvent(4, model) to model.dependencies.events,
 * and any other value applies ClearAccountEdit to the store for the dependencies' context.
 */
package unnamed

import androidx.datastore.preferences.core.edit

suspend fun PrefetchSuspend(tag: Int, model: AppModel): Unit {
    when (tag) {
        0 -> {
            val events = model.dependencies.events
            events.post(AppEvent(4, model))
        }
        else -> {
            val dependencies = model.dependencies
            val store = StoreProvider.get(dependencies.context)
            store.edit(ClearAccountEdit())
        }
    }
}
