package unnamed

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.saveable.SaveableStateRegistry
import kotlin.jvm.internal.Ref

/**
 * Stand-ins for what EditDispatcher's effect kinds 7 and 10 register with (library internals):
 * kind 7 adds a [ChangeListener] to a [Registry]'s observers; kind 10 is the keyed registration of a
 * saveable-state holder (a [SaveableStateHolderImpl] of [RegistryHolder]s by key, plus the saved states by key).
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

/** Stand-in for Compose runtime-saveable's private SaveableStateHolderImpl: the registry holders by key ([registries]) and the saved states by key ([savedStates]). */
class SaveableStateHolderImpl {
    @JvmField val registries = MutableScatterMap<Any, RegistryHolder>()
    @JvmField val savedStates: MutableMap<Any, Map<String, List<Any?>>> = HashMap()
}

/** Stand-in for its RegistryHolder: one key's holder, saving through its [registry]. */
class RegistryHolder(@JvmField val registry: SaveableStateRegistry)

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
            val holder = owner as SaveableStateHolderImpl
            val key = item!!
            if (holder.registries.remove(key) === slot) {
                holder.savedStates[key] = (slot as RegistryHolder).registry.performSave()
            }
        }
    }
}
