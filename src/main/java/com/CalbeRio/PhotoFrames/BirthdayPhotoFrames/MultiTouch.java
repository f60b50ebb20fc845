/*
 * Composes the user's photo with a frame. onCreate loads the frame from the frameUrl extra into
 * previewView through Universal Image Loader, and ImageLoadListener takes over once it arrives.
 * onTouch turns gestures into one Matrix for imageView; each gesture starts from the copy saved at
 * touch-down, so moves replace the last step instead of adding to it. Saving goes through
 * MenuItemClickListener and saveImage, and the frame-choice item starts an interstitial.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ads.AdController;
import app.ads.AppConfig;
import app.listeners.GridViewLaunchRunnable;
import app.listeners.ImageLoadListener;
import app.listeners.MenuItemClickListener;
import app.listeners.MultiTouchCallback;

import com.BirthdayPhotoFrames.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import common.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the user's photo (imageView) under the chosen frame (previewView). Dragging moves
 * the photo and pinching scales it; Save writes frameContainer as one picture.
 */
public class MultiTouch extends BaseActivity implements View.OnTouchListener {
    /** The user's photo, set by the home screen. */
    public static ImageState imageState = new ImageState();

    public ImageView imageView;
    public ImageView previewView;
    public FrameLayout frameContainer;
    public ProgressBar loadingBar;
    public ProgressDialog progressDialog;
    public AdController imageHelper;

    // Touch state: NONE, DRAG (one finger) or ZOOM (two fingers).
    public Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; every move rebuilds the matrix from it.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF start = new PointF();
    /**
     * Midpoint of the two fingers when a pinch starts, the fixed point of scaling.
     */
    public PointF mid = new PointF();
    public float oldDist;
    public int mode;

    /**
     * A holder, so the static field keeps one object while the bitmap inside can be replaced.
     */
    public static class ImageState {
        public Bitmap bitmap;
    }

    public static Context getActivityContext(MultiTouch touch) {
        return touch.context;
    }

    public static ProgressDialog getProgressDialog(MultiTouch touch) {
        return touch.progressDialog;
    }

    /** Back to the grid after a short delay. */
    public static void triggerDelayedAction(MultiTouch touch) {
        // The main looper runs the runnable on the UI thread whichever thread calls this, 300 ms
        // later.
        new Handler(Looper.getMainLooper()).postDelayed(new GridViewLaunchRunnable(touch), 300);
    }

    /**
     * Draws frameContainer into a bitmap and writes it to the app's Pictures folder as
     * frame_<time>.png (png true) or .jpg. Runs off the main thread.
     */
    public static void saveImage(MultiTouch touch, boolean png) throws IOException {
        View view = touch.frameContainer;
        // ARGB_8888 takes four bytes a pixel, so a 1080 by 1080 container needs about 4.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container draws its children too, so the photo, with its current matrix, and
        // the frame end up in one picture.
        view.draw(new Canvas(bitmap));
        // App-specific external storage, removed when the app is uninstalled.
        File dir = touch.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "frame_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // finally closes the stream even if compress throws, and the exception still reaches
            // the caller.
            out.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_touch);
        imageHelper = new AdController(this, new MultiTouchCallback(this));
        imageView = (ImageView) findViewById(R.id.photo);
        previewView = (ImageView) findViewById(R.id.preview);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        // Built once and reused by every save; MenuItemClickListener shows it through
        // getProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        progressDialog.setCancelable(false);

        // The frame loads into previewView; ImageLoadListener shows the photo when it is done.
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide instance; it is configured on first use and reused by later
        // screens.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageLoader.displayImage(getIntent().getStringExtra("frameUrl"), previewView, new ImageLoadListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_touch_menu, menu);
        // The item's own listener handles Save, so onOptionsItemSelected only sees other items,
        // such as frame_choice.
        menu.findItem(R.id.save).setOnMenuItemClickListener(new MenuItemClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.frame_choice) {
            // MultiTouchCallback goes back to the grid when the interstitial is done.
            imageHelper.showInterstitial(0, "frame", !AppConfig.alwaysAdGrid);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers closer than 10 px are too near to give a steady scale.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    // Midpoint of the first two pointers: fingers at (100, 200) and (300, 400)
                    // pivot the scale at (200, 300).
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a finger left on the screen moves nothing
                // until it touches down again.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    // Offset from touch-down: a finger moving from (50, 50) to (80, 40) moves the
                    // photo by (30, -10) from the saved matrix.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == 2 && spacing(event) > 10f) {
                    matrix.set(savedMatrix);
                    // Ratio to the starting spacing: 100 px growing to 150 px gives 1.5, and
                    // shrinking to 50 px gives 0.5.
                    float scale = spacing(event) / oldDist;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
        }
        imageView.setImageMatrix(matrix);
        // true keeps the rest of the gesture's events coming to this listener.
        return true;
    }

    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Distance between pointers 0 and 1: a 30 by 40 px offset gives 50.
        return (float) Math.sqrt(x * x + y * y);
    }
}
