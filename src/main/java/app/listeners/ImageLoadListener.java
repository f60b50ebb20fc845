/*
 * Image-loader callbacks for the MultiTouch editor. The target view is hidden while loading. On
 * success the view is shown again, the frame container is looked up, the editor image is set,
 * touch handling is attached to the preview and the loading bar is hidden. A failure shows a
 * toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.BirthdayPhotoFrames.R;
import com.CalbeRio.PhotoFrames.BirthdayPhotoFrames.MultiTouch;

public class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    public final MultiTouch touch;

    public ImageLoadListener(MultiTouch touch) {
        this.touch = touch;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        String message = null;
        // The switch uses the ordinal of the FailReason type, so each message depends on the
        // declaration order of that enum; an ordinal outside 0 to 4 leaves message null.
        switch (failReason.getType().ordinal()) {
            case 0:
                message = "Input/Output error";
                break;
            case 1:
                message = "Image can't be decoded";
                break;
            case 2:
                message = "Downloads are denied";
                break;
            case 3:
                message = "Out Of Memory error";
                break;
            case 4:
                message = "Unknown error";
                break;
        }
        touch.imageHelper.showToast(message);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
        touch.frameContainer = (FrameLayout) touch.findViewById(R.id.frame);
        // The image shown comes from imageState.bitmap, not from the loadedImage argument, so
        // imageState must already hold a bitmap when loading completes.
        touch.imageView.setImageBitmap(touch.imageState.bitmap);
        touch.previewView.setOnTouchListener(touch);
        touch.loadingBar.setVisibility(View.GONE);
    }
}
