package app.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Maps URL to bitmap. Soft references let the collector reclaim bitmaps under memory pressure.
 */
public class MemoryCache {

    public HashMap<String, SoftReference<Bitmap>> cache;

    public MemoryCache() {
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }
}
