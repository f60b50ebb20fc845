/*
 * Home screen: a click starts the camera or the gallery for a result, or an interstitial tagged
 * with the button's purpose. onActivityResult turns the result into a file path, decodes it and
 * passes it through AdController.rotateBitmap. It then keeps the bitmap in MultiTouch.imageState
 * and opens ListActivity. Back asks before leaving.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import app.ads.AdController;
import app.ads.AppConfig;
import app.listeners.CancelDialogListener;
import app.listeners.ExitDialogListener;
import app.listeners.TakeImageCallback;
import app.listeners.TakeImageNoopCallback;

import com.BirthdayPhotoFrames.R;

import common.ui.BaseActivity;

import java.io.File;

/**
 * Home screen. The user takes a photo with the camera or picks one from the gallery; it is fitted
 * to the display width, rotated by its EXIF angle and kept for the editor, then the frame
 * categories open. Privacy, rate and settings go through an interstitial first.
 */
public class TakeImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matched in onActivityResult; a result with any other code is ignored.
     */
    public static final int CAMERA_REQUEST = 1;
    public static final int GALLERY_REQUEST = 2;

    public AdController adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_image);

        adController = new AdController(this, new TakeImageCallback(this), new TakeImageNoopCallback(this));

        findViewById(R.id.button_camera).setOnClickListener(this);
        findViewById(R.id.button_gallery).setOnClickListener(this);
        findViewById(R.id.button_privacy).setOnClickListener(this);
        findViewById(R.id.button_rate).setOnClickListener(this);
        findViewById(R.id.button_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_camera) {
            // The camera writes the full picture to photoFile; its result carries no data.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // photoFile builds the same path again in onActivityResult, so both sides agree on the
            // file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile(this)));
            startActivityForResult(intent, CAMERA_REQUEST);
        } else if (id == R.id.button_gallery) {
            // Picking from the media store returns a content Uri, which picturePath turns into a
            // file path.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
        } else if (id == R.id.button_privacy) {
            // TakeImageCallback routes the tag once the interstitial ends.
            adController.showInterstitial(0, "privacy", !AppConfig.alwaysAdHome);
        } else if (id == R.id.button_rate) {
            // The three buttons differ only in the tag; nExit is 0 for all of them.
            adController.showInterstitial(0, "rateapp", !AppConfig.alwaysAdHome);
        } else if (id == R.id.button_settings) {
            adController.showInterstitial(0, "setting", !AppConfig.alwaysAdHome);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or pick keeps nothing and stays here.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri;
        String picturePath;
        if (requestCode == CAMERA_REQUEST) {
            // Rebuilt from photoFile, not read from data.
            uri = Uri.fromFile(photoFile(this));
            picturePath = photoFile(this).getPath();
        } else if (requestCode == GALLERY_REQUEST) {
            // A gallery result carries the picked item's Uri.
            uri = data.getData();
            picturePath = picturePath(this, uri);
        } else {
            return;
        }
        // The full-size decode goes to rotateBitmap together with its Uri and path; decodeFile
        // gives null when the file cannot be decoded.
        Bitmap bitmap = adController.rotateBitmap(uri, picturePath, BitmapFactory.decodeFile(picturePath));
        // rotateBitmap has already told the user when the picture could not be read.
        if (bitmap == null) {
            return;
        }
        // A static holder, so the bitmap reaches MultiTouch without passing through any Intent.
        MultiTouch.imageState.bitmap = bitmap;
        startActivity(new Intent(context, ListActivity.class));
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only opens the dialog.
        new AlertDialog.Builder(context)
                .setMessage("Exit the app?")
                .setPositiveButton("Yes", new ExitDialogListener(this))
                .setNegativeButton("No", new CancelDialogListener(this))
                .show();
    }

    /** The file the camera writes the photo to. */
    public static File photoFile(TakeImageActivity activity) {
        // Private app storage under one fixed name, so each camera shot replaces the last.
        return new File(activity.getFilesDir(), "photo.jpg");
    }

    /** A file Uri holds its path; a gallery (media store) Uri gives it through its DATA column. */
    public static String picturePath(TakeImageActivity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is asked for, so it sits at index 0.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        // Closed right after the single value is read.
        cursor.close();
        return path;
    }

    public static void openPrivacy(TakeImageActivity activity) {
        // Opens privacyUrl in whatever app handles a view intent for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyUrl)));
    }

    /** storeDeepLink is the store deep link LoadDataTask computed for this package. */
    public static void openRateApp(TakeImageActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeDeepLink)));
    }

    public static void openSettings(TakeImageActivity activity) {
        activity.startActivity(new Intent(activity, Activity_Settings.class));
    }
}
