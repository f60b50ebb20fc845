/*
 * Fallback listener that opens the grid image with the given id; the tag argument is ignored.
 */
package app.listeners;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.GridViewActivity;

public class GridViewCallback implements app.callback.AdFallbackListener {
    public final GridViewActivity activity;

    public GridViewCallback(GridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int id, String tag) {
        GridViewActivity.openImage(activity, id);
    }
}
