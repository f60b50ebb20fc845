package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Updated;

import app.ads.AppConfig;

public class UpdatedClickListener implements View.OnClickListener {
    public final Activity_Updated activity;

    public UpdatedClickListener(Activity_Updated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // storeWebUrl already ends with the package name. If no app handles VIEW,
        // startActivity throws.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.storeWebUrl)));
    }
}
