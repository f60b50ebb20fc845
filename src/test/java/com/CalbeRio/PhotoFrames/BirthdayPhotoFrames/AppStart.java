/*
 * Walks the app screen by screen: it starts both content servers, builds the chosen activity, then
 * repeatedly lets real time pass and runs the main looper, answering permission requests and
 * following every started activity. Each new screen goes through show, which settles the looper,
 * prints the visible texts through texts and draws the window into a bitmap. The loop ends after
 * 30 rounds without a new screen, then any dialog still open is printed and the servers stop.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AppConfig;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would, under Robolectric, with the content server from stubs/server on
 * the hosts of AppConfig: mvn test -Dtest=AppStart -Dstart=Activity_Main (or FlashScreenActivity).
 * It runs the looper and the app's tasks, answers the permission request with "allow", and prints
 * each screen it reaches with its visible texts, writing a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        File data = new File("stubs/server/data");
        // Both hosts serve the same data directory, so the app sees identical content whichever
        // host it picks.
        ContentServer primary = ContentServer.start(data, new URL(AppConfig.primaryHost).getPort());
        ContentServer backup = ContentServer.start(data, new URL(AppConfig.backupHost).getPort());
        String name = System.getProperty("start", "Activity_Main");
        Activity activity = Robolectric.buildActivity(
                Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class)).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        int screen = 1;
        ShadowActivity.PermissionsRequest answered = null;
        show(activity, dir, screen);
        // Each round sleeps 100 ms for background threads and advances the looper 500 ms; a new
        // screen resets the count, so the walk ends after 30 quiet rounds, about 3 s of real time
        // and 15 s of looper time.
        for (int quiet = 0; quiet < 30; quiet++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the same request, so answered stops it
            // from being granted twice.
            if (asked != null && asked != answered) {
                answered = asked;
                // Granting in the shadow application first makes later permission checks agree
                // with the result passed next.
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent next = shadow.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Built with the started intent, so the next screen sees the extras it was given.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                show(activity, dir, ++screen);
                quiet = 0;
            } else if (next != null) {
                System.out.println("== opens " + next.getAction() + " " + next.getData());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            texts(dialog.getWindow().getDecorView());
        }
        primary.stop();
        backup.stop();
    }

    public static void show(Activity activity, File dir, int screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name);
        View root = activity.getWindow().getDecorView();
        texts(root);
        // A window not yet laid out has size 0, which createBitmap rejects, so each side is at
        // least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by step and class, such as 2-TakeImageActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void texts(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
