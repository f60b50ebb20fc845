/*
 * Turns the settings consent switch into a consent update: checked means PERSONALIZED and
 * unchecked means NON_PERSONALIZED. Each change is logged under the "aaa-consent" tag.
 */
package app.listeners;

import android.util.Log;
import android.widget.CompoundButton;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.Activity_Settings;
import com.google.ads.consent.ConsentStatus;

public class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_Settings settings;

    public ConsentSwitchListener(Activity_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("aaa-consent",""+isChecked);
        // Android also calls this for changes made from code through setChecked, so those changes
        // reach updateConsent too.
        if(isChecked){
            Activity_Settings.updateConsent(settings, ConsentStatus.PERSONALIZED);
        }else{
            Activity_Settings.updateConsent(settings, ConsentStatus.NON_PERSONALIZED);
        }
    }
}
