package unnamed

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry
import kotlin.jvm.internal.Ref

/**
 * Stand-ins for what EditDispatcher's effect kinds 7 and 10 register with (library internals):
 * kind 7 adds a [ChangeListener] to a [Registry]'s observers; kind 10 is the keyed registration of a
 * saveable-state holder (a [KeyedRegistry] of [KeyedSlot]s by key, plus the saved states by key).
 * [RegistrationDisposer] is the onDispose of both (an R8-merged DisposableEffectResult).
 */
class Registry {
    private val observers = Observers()

    fun observers(): Observers = observers

    class Observers {
        private val listeners = ArrayList<ChangeListener>()

        fun register(listener: ChangeListener) { listeners.add(listener) }
        fun unregister(listener: ChangeListener) { listeners.remove(listener) }
    }
}

/** Stand-in: the source a [ChangeListener] watches. */
interface ChangeSource

/** Stand-in: a listener on [source] that reports to [callback], with a per-registration [slot]. */
class ChangeListener(
    @JvmField val source: ChangeSource,
    @JvmField val slot: Ref.ObjectRef<*>,
    @JvmField val callback: (Any?) -> Any?,
)

/** Stand-in: the registered slots by key ([table]) and the saved states by key ([map]). */
class KeyedRegistry {
    @JvmField val table = MutableScatterMap<Any, KeyedSlot>()
    @JvmField val map: MutableMap<Any, Map<String, List<Any?>>> = HashMap()
}

/** Stand-in: one key's slot, saving through its [registry]. */
class KeyedSlot(@JvmField val registry: SaveableStateRegistry)

/** onDispose of kind 7 (1: unregister the listener) and kind 10 (2: save the key's state and free the key). */
class RegistrationDisposer(
    private val owner: Any,
    private val item: Any?,
    private val slot: Any?,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 1) {
            (owner as Registry).observers().unregister(item as ChangeListener)
        } else {
            val registry = owner as KeyedRegistry
            val key = item!!
            if (registry.table.remove(key) === slot) {
                registry.map[key] = (slot as KeyedSlot).registry.performSave()
            }
        }
    }
}
