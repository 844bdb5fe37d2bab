// Stand-in for the missing danmaku render engine: the draw-item pools and factories by draw type
// (1001 is text), and the cache the layers give items back to.
package unnamed;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pools;

public final class FactoryRegistry {
    public final SparseArrayCompat pools = new SparseArrayCompat();
    public final SparseArrayCompat factories = new SparseArrayCompat();

    public void release(DanmakuItem item) {
        item.reset();
        Pools.SimplePool pool = (Pools.SimplePool) pools.get(1001);
        if (pool == null) {
            pool = new Pools.SimplePool(8);
            pools.put(1001, pool);
        }
        pool.release(item);
    }
}
