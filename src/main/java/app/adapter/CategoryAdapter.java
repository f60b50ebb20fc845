/*
 * Binds a list of Category objects to list rows. getView reuses a recycled row when the list
 * passes one and keeps a CategoryHolder in that row's tag. It then fills the title and, when
 * thumbnails are shown, hands a built URL to a shared ImageLoader, which fetches the picture off
 * the UI thread.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AppConfig;
import app.cache.ImageLoader;
import app.model.Category;

import com.BirthdayPhotoFrames.R;

import java.util.List;

/**
 * Adapter for the category list. Each row shows a name and, unless AppConfig.hideThumbnails is
 * set, a remote thumbnail.
 */
public class CategoryAdapter extends ArrayAdapter<Category> {
    public Activity  activity;
    public int       layoutResId;
    public List<Category> categories;
    public Category      currentItem;
    public ImageLoader   imageLoader;

    public CategoryAdapter(Activity activity, int layoutResourceId, List<Category> categories) {
        super(activity, layoutResourceId, categories);
        this.activity      = activity;
        this.layoutResId   = layoutResourceId;
        this.categories    = categories;
        // One loader per adapter, so every row shares its memory cache, disk cache and worker
        // pool; ic_launcher is the placeholder drawn while a thumbnail loads.
        this.imageLoader   = new ImageLoader(this.activity, R.mipmap.ic_launcher);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;

        // A null convertView means no recycled row is available, so a fresh one is inflated and
        // tagged with a new holder; otherwise the holder stored earlier is read back from the tag.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                    );
            convertView = inflater.inflate(layoutResId, null);

            holder = new CategoryHolder();
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        // Equivalent to position < size; for a null list or an out-of-range position the row is
        // returned with its contents untouched.
        if (categories != null && categories.size() >= (position + 1)) {
            currentItem = categories.get(position);

            // Update text view title with JSON data
            holder.title = (TextView) convertView.findViewById(R.id.txt_allphotos_categty);
            holder.title.setText(currentItem.name);

            if (!AppConfig.hideThumbnails) {
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_category);
                // Only spaces are escaped: a thumbnail named "party hats.png" becomes
                // "party%20hats.png" after host and thumbnail path, while other URL-special
                // characters pass through as they are.
                String url = AppConfig.apiHost + AppConfig.thumbnailPath + currentItem.thumbnail.replace(" ", "%20");
                imageLoader.displayImage(url, holder.thumbnail);
            }
        }

        return convertView;
    }

    public class CategoryHolder {
        public TextView  title;
        public ImageView thumbnail;
    }
}
