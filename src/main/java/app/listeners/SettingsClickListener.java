/*
 * Click handler on the settings screen that calls onUpdate on the consent form's callback, so
 * consentForm and its callback must be set beforehand.
 */
package app.listeners;

import android.view.View;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Settings;

public class SettingsClickListener implements View.OnClickListener {
    public final Activity_Settings settings;

    public SettingsClickListener(Activity_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.consentForm.callback.onUpdate();
    }
}
