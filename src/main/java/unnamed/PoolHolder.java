package unnamed;

import androidx.core.util.Pools;

public final class PoolHolder {
    /**
     * A single pool built with 16, shared through this static field.
     */
    public static final Pools.SynchronizedPool sharedPool = new Pools.SynchronizedPool(16);
}
