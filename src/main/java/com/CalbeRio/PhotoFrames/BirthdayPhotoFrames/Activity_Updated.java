/*
 * Shows the screen that checkVersion opens when a newer version is known; the button is wired to
 * an UpdatedClickListener holding this activity.
 */
package com.CalbeRio.PhotoFrames.BirthdayPhotoFrames;

import android.os.Bundle;
import android.widget.Button;

import app.listeners.UpdatedClickListener;

import com.BirthdayPhotoFrames.R;

import common.ui.BaseActivity;

public class Activity_Updated extends BaseActivity {

    public Button updateButton;

    @Override
    public void onBackPressed() {
        // Back finishes this screen and sends the whole task to the background instead of
        // returning to an earlier screen.
        this.finish();
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);

        updateButton = findViewById(R.id.button_updated);

        updateButton.setOnClickListener(new UpdatedClickListener(Activity_Updated.this));
    }
}
