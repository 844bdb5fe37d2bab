package unnamed

/**
 * The player's load state as the display-metadata reference reaches it: resolves the current
 * item's metadata (the cached value when there is one).
 */
interface PlayerLoadStateHolder {
    suspend fun resolveMetadata(): Any?
}
