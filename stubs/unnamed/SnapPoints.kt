package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

/**
 * Stand-ins for what EditDispatcher kind 13 shows: a lazy grid with one item per entry of [SnapPoints.ALL],
 * keyed by a [Counter] lambda and drawn by a [PageProducer] with a [Pager], a click listener and a function.
 * The first commit holds none of these, says nothing of what the entries are, and builds kind 13 nowhere,
 * so the list is empty and an item draws nothing.
 */
object SnapPoints {
    @JvmField
    val ALL: List<Any> = emptyList()
}

class Pager

/** The key of an entry: the entry itself. */
class Counter(@Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? = entry
}

@Suppress("unused")
class PageProducer(
    private val entries: List<*>,
    private val pager: Pager,
    private val listener: () -> Unit,
    private val function: (Any?, Any?) -> Any?,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {}
}
