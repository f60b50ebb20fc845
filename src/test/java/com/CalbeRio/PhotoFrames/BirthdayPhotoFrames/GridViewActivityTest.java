/*
 * Tests drive the screens against the AppTest content server and read what was fetched from
 * server.requests. A screen counts as loaded once its categoryAdapter or photoAdapter is non-null,
 * and the intent one screen started is handed to the next activity built, since Robolectric
 * launches nothing itself. The ImageLoader tests look into its memory cache, file cache and
 * executor directly to tell a memory hit, a disk hit and a download apart. Two tests start their
 * own HttpServer, one serving a truncated image and one serving a list with a malformed entry.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.ads.AppConfig;
import app.cache.ImageLoader;

import com.BirthdayPhotoFrames.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Categories, grid and editor as the app joins them; the thumbnail cache; lists with a bad entry. */
public class GridViewActivityTest extends AppTest {
    @Before
    public void config() {
        // The api host is set apart from the primary and backup hosts; the last test points it at
        // its own server.
        AppConfig.apiHost = server.url();
        AppConfig.apiPath = "/api.php";
        AppConfig.apiCategoryQuery = "?cat_list=1";
        AppConfig.framePath = "/frames/";
        // Thumbnails and frames come from the same folder on the test server.
        AppConfig.thumbnailPath = "/frames/";
        AppConfig.adsEnabled = true;
    }

    /**
     * Counts exact request lines such as "GET /api.php?cat_id=2", so a repeated download shows up
     * as 2.
     */
    long count(String r) {
        return server.requests.stream().filter(r::equals).count();
    }

    static Bitmap shown(ImageView v) {
        // Fails with ClassCastException while the view shows a drawable that is not a bitmap.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void categoryThenFrameOpensEditor() {
        ActivityController<ListActivity> listScreen = Robolectric.buildActivity(ListActivity.class).setup();
        ListActivity list = listScreen.get();
        // The adapter is only set once the category list has arrived.
        settle(() -> list.categoryAdapter != null);
        // Position 1 is the second category, whose id 2 appears in the grid's request below.
        list.categoryListView.performItemClick(null, 1, 1);
        settle(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The intent the list started is used to build the grid.
        ActivityController<GridViewActivity> gridScreen = Robolectric.buildActivity(GridViewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        GridViewActivity grid = gridScreen.get();
        settle(() -> grid.photoAdapter != null);
        // Exactly one request for that category's frames.
        assertEquals(1, count("GET /api.php?cat_id=2"));
        assertEquals("Birthday Cake", grid.titleView.getText().toString());
        assertEquals(2, grid.photoAdapter.getCount());
        grid.gridView.performItemClick(null, 1, 1);
        settle(() -> shadowOf(grid).peekNextStartedActivity() != null);
        Intent editor = shadowOf(grid).getNextStartedActivity();
        assertEquals(MultiTouch.class.getName(), editor.getComponent().getClassName());
        // The url joins framePath, the category name with its space percent-encoded, and the file
        // name.
        assertEquals(server.url() + "/frames/Birthday%20Cake/frame2.png", editor.getStringExtra("frameUrl"));
        // The loaders' worker threads end with their screens.
        gridScreen.destroy();
        listScreen.destroy();
        // isShutdown only shows that shutdown was called; a running download may still be
        // finishing.
        assertTrue(grid.photoAdapter.imageLoader.executor.isShutdown());
        assertTrue(list.categoryAdapter.imageLoader.executor.isShutdown());
    }

    /**
     * Shows url in a fresh view and waits until the memory cache holds it and the view shows that
     * same bitmap.
     */
    static void load(Activity a, ImageLoader loader, String url) {
        ImageView v = new ImageView(a);
        loader.displayImage(url, v);
        // The cache holds a SoftReference, so its get() is null if the bitmap was reclaimed.
        settle(() -> loader.memoryCache.cache.containsKey(url) && shown(v) == loader.memoryCache.cache.get(url).get());
    }

    @Test
    public void imageLoaderCacheOrderAndReuse() throws Exception {
        // A plain activity is enough as the loader's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.url() + "/frames/Balloons/frame1.png";
        ImageLoader loader = new ImageLoader(activity, R.drawable.zz2);
        load(activity, loader, url);
        // Decoding from disk closes its files.
        File cached = loader.fileCache.getFile(url);
        // /proc/self/fd lists this process's open descriptors; this check needs Linux.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            loader.decodeFile(cached);
        }
        // Fifty decodes that each left a stream open would add 50; a bound of open + 50 leaves
        // room for a few descriptors opened elsewhere meanwhile.
        assertTrue(new File("/proc/self/fd").list().length < open + 50);
        // Memory: shown at once.
        ImageView again = new ImageView(activity);
        loader.displayImage(url, again);
        // The same instance and no settle: a memory hit is shown during displayImage itself.
        assertSame(loader.memoryCache.cache.get(url).get(), shown(again));
        // Disk: a fresh loader finds the file; one download in all.
        load(activity, new ImageLoader(activity, R.drawable.zz2), url);
        // The second loader's memory cache was empty, so its picture came from the cached file,
        // not a second download.
        assertEquals(1, count("GET /frames/Balloons/frame1.png"));
        // A view rebound before its load ends keeps the newer picture.
        ImageLoader third = new ImageLoader(activity, R.drawable.zz2);
        Bitmap newer = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Seeding memory makes the display of "other" a hit, shown at once.
        third.memoryCache.cache.put("other", new SoftReference<>(newer));
        ImageView reused = new ImageView(activity);
        third.displayImage(url, reused);
        // The same view is rebound while the load of url is still queued or running.
        third.displayImage("other", reused);
        // Shutdown and awaitTermination let the pending load of url finish on the worker first.
        third.executor.shutdown();
        assertTrue(third.executor.awaitTermination(10, TimeUnit.SECONDS));
        // One idle of the looper delivers what the finished worker posted, which must not replace
        // the newer bitmap.
        settle(() -> true);
        assertSame(newer, shown(reused));
    }

    @Test
    public void brokenDownloadLeavesNoFileInTheDiskCache() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            // A length of 0 sends a chunked body of unknown length, so the client gets 5000 bytes
            // and then a dropped connection, not a complete short response.
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[5000]);
            ex.getResponseBody().flush();
            // Throwing from the handler aborts the exchange before the body's end is sent.
            throw new IOException("connection dropped");
        });
        broken.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader loader = new ImageLoader(activity, R.drawable.zz2);
        String url = "http://127.0.0.1:" + broken.getAddress().getPort() + "/frame.png";
        loader.displayImage(url, new ImageView(activity));
        // The url appearing in the memory cache is taken as the sign that the failed load has
        // ended.
        settle(() -> loader.memoryCache.cache.containsKey(url));
        // A partial file would be taken by later loads as the cached picture.
        assertFalse(loader.fileCache.getFile(url).exists());
        broken.stop(0);
    }

    @Test
    public void listsStopAtTheFirstBadEntry() throws Exception {
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // An entry with every field the lists read; the JSON is single-quoted, so the parser in
        // use must accept that.
        String good = "{'category_name':'A','cid':'1','category_image':'A/a.png','images':'a.png'}";
        // Good, then one with only cid, then good again; a count of 1 shows that parsing stops at
        // the bad entry instead of skipping it.
        byte[] body = ("{'HDwallpaper':[" + good + ",{'cid':'2'}," + good + "]}").getBytes();
        bad.createContext("/", ex -> {
            // A fixed length and close give a complete response, unlike the broken server above.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        // Both screens now read from this server; the grid is built with no intent from the list
        // and still gets the same body.
        AppConfig.apiHost = "http://127.0.0.1:" + bad.getAddress().getPort();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        settle(() -> list.categoryAdapter != null);
        assertEquals(1, list.categoryAdapter.getCount());
        GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        settle(() -> grid.photoAdapter != null);
        assertEquals(1, grid.photoAdapter.getCount());
        bad.stop(0);
    }
}
