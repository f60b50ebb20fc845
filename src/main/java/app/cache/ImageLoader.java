/*
 * Loads remote images into ImageViews off the UI thread with a memory cache and a disk cache.
 * displayImage records the URL each view last asked for and shows a cached bitmap at once. On a
 * miss it shows a placeholder while a pooled PhotosLoader checks the disk file, downloads on a
 * miss, decodes a downsampled bitmap and stores it in memory. A BitmapDisplayer then sets the
 * bitmap on the UI thread. Because list rows are recycled, each stage compares the view's latest
 * URL with its own and drops results for views that now show something else.
 */
package app.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    public MemoryCache memoryCache = new MemoryCache();
    public FileCache fileCache;
    /**
     * Latest URL requested per view. Weak keys let discarded views be collected, and the
     * synchronized wrapper lets workers read the map while the UI thread writes it.
     */
    public Map<ImageView, String> imageViews =
			Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    public ExecutorService executor;

    public final int placeholderResId;

    public ImageLoader(Context context, int resId) {
        fileCache = new FileCache(context);
        // At most five loads run at once, and further requests wait in the queue.
        executor = Executors.newFixedThreadPool(5);
        placeholderResId = resId;
    }

    public void displayImage(String url, ImageView imageView) {
        // Recorded before any lookup, so an earlier request still in flight for this view sees a
        // different URL and discards its result.
        imageViews.put(imageView, url);
        Bitmap bitmap;
        if (!memoryCache.cache.containsKey(url)) {
            bitmap = null;
        } else {
            // The soft reference may have been cleared, or may have been stored holding null after
            // a failed load; either case gives a null bitmap and starts a new load.
            bitmap = memoryCache.cache.get(url).get();
        }

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            PhotoToLoad photoToLoad = new PhotoToLoad(url, imageView);
            executor.submit(new PhotosLoader(photoToLoad));
            imageView.setImageResource(placeholderResId);
        }
    }

    public final Bitmap decodeFile(File file) {
        try {
            // Decode the image bounds only
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(file)) {
                BitmapFactory.decodeStream(boundsStream, null, o);
            }

            // Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE = 150;
            // Halves while both halves stay at least 150. For example, 1000x800 goes to 500x400
            // (scale 2), then to 250x200 (scale 4), and stops because 125 < 150, so the bitmap
            // decodes near 250x200.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;

            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            try (FileInputStream imageStream = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(imageStream, null,
                        o2);
            }
        }
        catch (IOException e) {
            // A missing cache file throws FileNotFoundException, so null also serves as the
            // disk-cache miss signal.
            return null;
        }
    }

    public boolean isImageViewReused(PhotoToLoad photoToLoad) {
        String tag = imageViews.get(photoToLoad.imageView);

        // A view with no recorded URL also counts as reused, so nothing is set on it.
        return tag == null || !tag.equals(photoToLoad.url);
    }

    class PhotosLoader implements Runnable {
        public PhotoToLoad photoToLoad;

        public PhotosLoader(PhotoToLoad photoToLoad) {
            this.photoToLoad = photoToLoad;
        }

        @Override
        public void run() {
            // Skips all disk and network work if the view was rebound while this task waited in
            // the queue.
            if (isImageViewReused(photoToLoad)) return;

            Bitmap bitmap = null;

            String dstUrl = photoToLoad.url;
            // The disk file is named from the URL's hash code, so the same URL maps to the same
            // file across runs.
            File imageFile = fileCache.getFile(dstUrl);

            // Check disk cache for image file
            bitmap = decodeFile(imageFile);

            if (bitmap == null) {
                // Image is not available in either disk or memory cache
                // Download from web and save local copy
                try {
                    URL dstImageUrl = new URL(dstUrl);
                    HttpURLConnection connection = (HttpURLConnection)
                            dstImageUrl.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setInstanceFollowRedirects(true);

                    InputStream inputStream = connection.getInputStream();
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = inputStream.read(buffer, 0, 1024)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        // A broken download leaves no truncated file in the disk cache.
                        outputStream.close();
                        imageFile.delete();
                        // Rethrown to the outer catch, which leaves the bitmap null.
                        throw e;
                    } finally {
                        inputStream.close();
                        connection.disconnect();
                    }
                    outputStream.close();

                    // Decode the downloaded file to a bitmap
                    bitmap = decodeFile(imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
            }

            // Save bitmap to memory cache
            memoryCache.cache.put(dstUrl, new SoftReference<Bitmap>(bitmap));

            // Checked again because the download can run up to the timeouts, and the row may be
            // recycled during that time.
            if (isImageViewReused(photoToLoad)) return;

            BitmapDisplayer photoToDisplay =
                    new BitmapDisplayer(bitmap, photoToLoad);
            // Assumes the view's context is an Activity, as it is for rows inflated through the
            // adapters' Activity.
            Activity activity = (Activity) photoToLoad.imageView.getContext();
            activity.runOnUiThread(photoToDisplay);
        }
    }

    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }
    }

    class BitmapDisplayer implements Runnable {
        public Bitmap bitmap;
        public PhotoToLoad photoToLoad;

        public BitmapDisplayer(Bitmap b, PhotoToLoad p) {
            bitmap = b;
            photoToLoad = p;
        }

        @Override
        public void run() {
            // Runs on the UI thread. A last check catches a rebind between posting and running,
            // and a null bitmap leaves the placeholder in place.
            if (isImageViewReused(photoToLoad)) return;

            if (bitmap != null) {
                photoToLoad.imageView.setImageBitmap(bitmap);
            }
        }
    }
}
