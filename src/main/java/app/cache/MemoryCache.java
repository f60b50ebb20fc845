package app.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps URL to bitmap. Soft references let the collector reclaim bitmaps under memory pressure.
 * The map is synchronized, since the loader's worker threads fill it while the UI thread reads it.
 */
public class MemoryCache {

    public Map<String, SoftReference<Bitmap>> cache;

    public MemoryCache() {
        cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    }
}
