package unnamed;

import android.graphics.Bitmap;
import coil.memory.MemoryCache;

import java.util.Map;

/**
 * Stores bitmaps by MemoryCache.Key; each put also carries extras and a size.
 */
public interface BitmapCache {
    public abstract MemoryCache.Value get(MemoryCache.Key key);

    void trimMemory(int level);

    void clearMemory();

    void put(MemoryCache.Key key, Bitmap bitmap, Map extras, int size);
}
