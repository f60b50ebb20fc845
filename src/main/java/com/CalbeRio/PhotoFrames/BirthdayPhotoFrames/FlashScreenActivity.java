package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import app.listeners.AnimationHolder;
import app.listeners.FlashScreenRunnable;
import app.listeners.TitanicAnimationRunnable;
import app.listeners.TitanicListenerAdapter;

import com.BirthdayPhotoFrames.R;

import common.ui.BaseActivity;

public class FlashScreenActivity extends BaseActivity {

    /**
     * Delay in ms, 9700 = 9.7 s, before FlashScreenRunnable runs. It is static and mutable, so any
     * code can change it for later launches.
     */
    public static int splashDelay = 9700;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashscreen);
        /*
         for creating a desktop shortcut
        */
        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // Uses "firstrun" in the "PREFERENCE" file, which is separate from "gg_firstrun" in the
        // default preferences read by Activity_Main.
        if (preferences.getBoolean("firstrun", true)) {
            // Launchers that do not handle this broadcast ignore it. The flag is still cleared
            // below, so the broadcast is never retried.
            Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // Repeat shortcut would be doesn't allowed
            shortcutintent.putExtra("duplicate", false);
            // Set shortcut name
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            // Set shortcut icon
            Intent.ShortcutIconResource iconResource =
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher);

            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            // Set target Activity
            Intent targetIntent = new Intent(getApplicationContext(), FlashScreenActivity.class);

            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
            // Sets the custom shortcut based on values defined above
            sendBroadcast(shortcutintent);
            // commit() writes synchronously, so the flag is saved before the screen continues.
            preferences.edit().putBoolean("firstrun", false).commit();
        }
        //end the shortcut
        TitanicTextView titanicTextView = (TitanicTextView) findViewById(R.id.my_text_view);

        // set fancy typeface
        titanicTextView.setTypeface(Typeface.createFromAsset(getAssets(), "Satisfy-Regular.ttf"));

        // One holder is shared by the runnable and the setup callback, so both work on the same
        // animation.
        AnimationHolder animationHolder = new AnimationHolder();

        Runnable startAnimationRunnable = new TitanicAnimationRunnable(animationHolder, titanicTextView);

        // start right away if the view is already set up, otherwise wait for the setup callback
        if (!titanicTextView.isSetUp()) {
            titanicTextView.setAnimationSetupCallback(new TitanicListenerAdapter(animationHolder, startAnimationRunnable));
        } else {
            startAnimationRunnable.run();
        }

        handler = new Handler();

        // run the next step after the splash delay
        handler.postDelayed(new FlashScreenRunnable(FlashScreenActivity.this), splashDelay);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash early (Back) drops the pending next step.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
