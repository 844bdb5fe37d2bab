package unnamed

/**
 * Stand-ins for the key and content-type lambdas of Compose foundation's inline `items(List)` on a lazy
 * scope, which R8 merged into lambda classes: for an index, the key of the list's item ([keyOf] of it) and
 * its content type (none given, so null).
 */
class ListItemKey(private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}

@Suppress("unused")
class ListItemContentType(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
