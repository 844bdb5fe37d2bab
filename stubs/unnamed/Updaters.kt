// Adapter for androidx.compose.runtime.Updater (a value class the compiled-form Java UI cannot name):
// set(setter, composer, value) is Updater.set(value, setter) on the current node, reconcile is
// Updater.reconcile, and setKeyHash is the pair Layout applies for the key hash: set the hash, then
// reconcile with the given block.
package unnamed

import androidx.compose.runtime.Updater

object Updaters {
    @JvmStatic
    fun <T, V> set(setter: T.(V) -> Unit, composer: UiComposer, value: V) {
        Updater<T>(composer.composer).set(value, setter)
    }

    @JvmStatic
    fun <T> reconcile(composer: UiComposer, block: T.() -> Unit) {
        Updater<T>(composer.composer).reconcile(block)
    }

    @JvmStatic
    fun <T> setKeyHash(hash: Int, composer: UiComposer, setter: T.(Int) -> Unit, target: UiComposer, block: T.() -> Unit) {
        Updater<T>(composer.composer).set(hash, setter)
        Updater<T>(target.composer).reconcile(block)
    }
}
