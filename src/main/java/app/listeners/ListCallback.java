/*
 * Fallback listener that moves the list screen on to the grid view, whatever id and tag it
 * receives.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.ListActivity;

public class ListCallback implements app.callback.AdFallbackListener {
    public final ListActivity activity;

    public ListCallback(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int id, String tag) {
        ListActivity.launchGridView(activity);
    }
}
