package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.TakeImageActivity;

public class TakeImageCallback implements app.callback.AdFallbackListener {
    public final TakeImageActivity activity;

    public TakeImageCallback(TakeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int id, String tag) {
        int i = -1;
        // The hash picks a candidate and equals confirms it; a null tag throws.
        switch (tag.hashCode()) {
            case -314498168:
                if (tag.equals("privacy")) {
                    i = 0;
                    break;
                }
                break;
            case 983466305:
                if (tag.equals("rateapp")) {
                    i = 1;
                    break;
                }
                break;
            case 1985941072:
                if (tag.equals("setting")) {
                    i = 2;
                    break;
                }
                break;
        }
        // Unknown tags fall to default and do nothing.
        switch (i) {
            case 0:
                // "privacy" opens privacy, "rateapp" rating, "setting" the settings screen.
                TakeImageActivity.openPrivacy(activity);
                return;
            case 1:
                TakeImageActivity.openRateApp(activity);
                return;
            case 2:
                TakeImageActivity.openSettings(activity);
                return;
            default:
                return;
        }
    }
}
