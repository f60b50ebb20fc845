/*
 * Runs with native graphics, so bitmaps hold real pixels that can be read back from the saved
 * file. Each test puts a 100x100 red photo in the static MultiTouch.imageState and builds the
 * editor with a frameUrl extra on the test server; the loading bar turning GONE marks that the
 * frame has arrived. One test drags the photo, saves through the options menu and checks three
 * pixels of the written file. The others check the toast shown for a missing frame and the return
 * to GridViewActivity.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AppConfig;

import com.BirthdayPhotoFrames.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchTest extends AppTest {
    /** Opens the editor on a 100x100 red photo and the frame file of the Balloons category. */
    public MultiTouch open(String frame) {
        // The photo goes in through a static field, not the intent, and stays there after the
        // test.
        MultiTouch.imageState.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        MultiTouch.imageState.bitmap.eraseColor(Color.RED);
        // A name not in the data folder, such as none.png, gives the editor a failed download.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiTouch.class)
                .putExtra("frameUrl", server.url() + "/frames/Balloons/" + frame);
        return Robolectric.buildActivity(MultiTouch.class, intent).setup().get();
    }

    /** decodeFile's stream needs java.io opened to Robolectric; bytes do not. */
    public static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void touch(View v, int action, float x, float y) {
        // A single-pointer event at x, y in view coordinates; its times are 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragAndSaveWritesTheFramedPhoto() throws IOException {
        MultiTouch touch = open("frame1.png");
        // The editor is ready once the frame has loaded and the bar is hidden.
        settle(() -> touch.loadingBar.getVisibility() == View.GONE);
        touch(touch.previewView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(touch.previewView, MotionEvent.ACTION_MOVE, 110, 110);
        touch(touch.previewView, MotionEvent.ACTION_UP, 110, 110);

        // Chooses the save item as the options menu would; the dialog shows at once and the save
        // ends later.
        shadowOf(touch).getOptionsMenu().performIdentifierAction(R.id.save, 0);
        assertTrue(MultiTouch.getProgressDialog(touch).isShowing());
        settle(() -> !MultiTouch.getProgressDialog(touch).isShowing());

        // One file: a single save wrote a single picture.
        File[] files = touch.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        Bitmap saved = decode(files[0]);
        // The frame's border, the photo moved by 100 px, and the frame's clear middle where the
        // photo was.
        int border = decode(new File(data, "frames/Balloons/frame1.png")).getPixel(0, 0);
        // The expected colour is read from the frame file itself, so the check holds whatever the
        // frame's colours are.
        assertEquals(border, saved.getPixel(5, 5));
        assertEquals(Color.RED, saved.getPixel(150, 150));
        // 0 is fully transparent, not opaque black.
        assertEquals(0, saved.getPixel(70, 70));
    }

    @Test
    public void missingFrameShowsTheFailure() {
        open("none.png");
        // The failure is reported later, so the test waits for a toast.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherFrameGoesBackToTheGrid() {
        // With ads on, choosing another frame still ends on the grid.
        AppConfig.adsEnabled = true;
        MultiTouch touch = open("frame1.png");
        settle(() -> touch.loadingBar.getVisibility() == View.GONE);
        shadowOf(touch).getOptionsMenu().performIdentifierAction(R.id.frame_choice, 0);
        // One second of looper time lets posted and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(touch).getNextStartedActivity();
        assertEquals(GridViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(touch.isFinishing());
    }
}
