/*
 * Covers the home screen in two parts. The camera and gallery buttons start an intent whose
 * result, fed back through receiveResult, becomes the scaled, upright photo kept in
 * MultiTouch.imageState before the category list opens; no camera or gallery runs, so the test
 * writes the photo file itself. The privacy, rate and settings options open their target only
 * after the ad controller's interstitial step. imageState is cleared before each test and
 * adFrequency is reset after, because both are static and would carry over between tests.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import app.ads.AppConfig;

import com.BirthdayPhotoFrames.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TakeImageActivityTest extends AppTest {
    public TakeImageActivity home;

    @Before
    public void openHome() {
        // Cleared before building, so a photo from an earlier test cannot pass the checks.
        MultiTouch.imageState.bitmap = null;
        home = Robolectric.buildActivity(TakeImageActivity.class).setup().get();
    }

    @After
    public void restore() {
        // One test sets the static frequency to 1, so it is put back for the tests that follow.
        AppConfig.adFrequency = 3;
    }

    /** What the host's camera or gallery leaves: a 400x300 JPEG whose EXIF says "rotate 90". */
    public static void writePhoto(File file) throws IOException {
        // A new BufferedImage is all black; the JVM writes the JPEG, not Android.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The tag is stored as text; saveAttributes then rewrites the file with it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
    }

    public Intent click(int id) {
        home.findViewById(id).performClick();
        // Gives the intent the click started, or null if it started none, and takes it off the
        // shadow's queue.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The photo is scaled to the display width, then turned upright; the categories open. */
    public void assertKeptAndCategoriesOpen() {
        int width = home.getWindowManager().getDefaultDisplay().getWidth();
        Bitmap kept = MultiTouch.imageState.bitmap;
        // A 400x300 photo scaled to display width w is w*300/400 high; turning it by 90 swaps the
        // sides. For w = 480 the kept bitmap is 360 wide and 480 high.
        assertEquals(width * 300 / 400, kept.getWidth());
        assertEquals(width, kept.getHeight());
        assertEquals(ListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraAndGalleryPhotosAreKeptAndOpenTheCategories() throws IOException {
        Intent camera = click(R.id.button_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names an output file Uri; the test writes the photo there and answers
        // with no data, since the app reads that file.
        writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        assertKeptAndCategoriesOpen();

        // Cleared so the gallery path has to set it again.
        MultiTouch.imageState.bitmap = null;
        Intent pick = click(R.id.button_gallery);
        File picked = tmp.newFile("picked.jpg");
        writePhoto(picked);
        // The gallery answer carries the picked file's Uri as its data.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertKeptAndCategoriesOpen();
    }

    @Test
    public void cancelledPickKeepsNothingAndStaysHome() {
        // The gallery intent is answered with RESULT_CANCELED and no data.
        shadowOf(home).receiveResult(click(R.id.button_gallery), Activity.RESULT_CANCELED, null);
        assertNull(MultiTouch.imageState.bitmap);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** Clicks an option; an interstitial is asked for on every call, and its end opens the target. */
    public Intent option(int id) {
        assertNull(click(id));
        // The ad controller's progress dialog shows while the interstitial is requested.
        assertTrue(home.adController.progressDialog.isShowing());
        // The stubbed ad networks reply on the main looper with no fill; the target is started
        // after that.
        settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void optionsOpenTheirTargetAfterTheInterstitial() {
        AppConfig.adsEnabled = true;
        AppConfig.adFrequency = 1;
        AppConfig.adNetwork = "GG";
        // The rate option must open this link, built from marketUrl and the package name.
        AppConfig.storeDeepLink = AppConfig.marketUrl + "com.BirthdayPhotoFrames";
        assertEquals(AppConfig.privacyUrl, option(R.id.button_privacy).getDataString());
        Intent rate = option(R.id.button_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConfig.storeDeepLink, rate.getDataString());
        assertEquals(Activity_Settings.class.getName(), option(R.id.button_settings).getComponent().getClassName());
    }
}
