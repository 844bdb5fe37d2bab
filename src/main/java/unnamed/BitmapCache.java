package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Stores bitmaps by CacheKey; each put also carries extras and a size.
 */
public interface BitmapCache {
    public abstract CacheEntry get(CacheKey key);

    void trimMemory(int level);

    void clearMemory();

    void put(CacheKey key, Bitmap bitmap, Map extras, int size);
}
