package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TakeImageActivity;

public class TakeImageCallback implements app.callback.AdFallbackListener {
    public final TakeImageActivity activity;

    public TakeImageCallback(TakeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int id, String tag) {
        // "privacy" opens privacy, "rateapp" rating, "setting" the settings screen.
        // Unknown tags do nothing; a null tag throws.
        switch (tag) {
            case "privacy":
                TakeImageActivity.openPrivacy(activity);
                break;
            case "rateapp":
                TakeImageActivity.openRateApp(activity);
                break;
            case "setting":
                TakeImageActivity.openSettings(activity);
                break;
        }
    }
}
