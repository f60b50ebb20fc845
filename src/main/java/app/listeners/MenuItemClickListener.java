/*
 * Order matters: the dialog is shown before the thread starts, so a quick save cannot try to
 * dismiss a dialog that is not yet showing.
 */
package app.listeners;

import android.view.MenuItem;

import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.MultiTouch;

/**
 * Save: shows the progress dialog and saves on a background thread, which dismisses it.
 */
public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MultiTouch touch;

    public MenuItemClickListener(MultiTouch touch) {
        this.touch = touch;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MultiTouch.getProgressDialog(touch).show();
        new MultiTouchDismissThread(this).start();
        // true marks the click handled, so onOptionsItemSelected is not called for it.
        return true;
    }
}
