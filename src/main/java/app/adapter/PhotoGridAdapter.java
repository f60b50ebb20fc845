/*
 * Binds Photo objects to grid cells. Each cell's image view is sized to the given column width
 * with a 3:4 portrait height and cropped to fill. An ImageLoader fills it from a URL built from
 * the photo's folder and file name. Cells are recycled through an ImageHolder kept in the view's
 * tag.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.ads.AppConfig;
import app.cache.ImageLoader;
import app.model.Photo;

import com.BirthdayPhotoFrames.R;

import java.util.List;

public class PhotoGridAdapter extends ArrayAdapter<Photo> {
    public Activity activity;
    public int layoutResId;
    public List<Photo> photos;
    public Photo currentItem;
    public ImageLoader imageLoader;
    /**
     * Cell width in pixels, since AbsListView.LayoutParams takes pixels; it sets both the cell
     * width and, through the 4:3 ratio, its height.
     */
    public int columnWidth;

    public PhotoGridAdapter(Activity activity, int layoutResourceId, List<Photo> photos, int width) {
        super(activity, layoutResourceId, photos);
        this.activity = activity;
        this.layoutResId = layoutResourceId;
        this.photos = photos;
        this.imageLoader = new ImageLoader(this.activity, R.drawable.zz2);
        columnWidth = width;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;

        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) activity.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                    );
            convertView = inflater.inflate(layoutResId, null);

            holder = new ImageHolder();
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        if (photos != null && photos.size() >= (position + 1)) {
            currentItem = photos.get(position);

            // Integer math truncates: a width of 300 gives 400, and a width of 301 gives 1204 / 3
            // = 401.
            int height = columnWidth * 4 / 3;

            holder.image = (ImageView) convertView.findViewById(R.id.item);

            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setLayoutParams(new AbsListView.LayoutParams(columnWidth, height));

            // Only the folder has its spaces escaped: folder "kids cakes" with file "a.png" gives
            // host + frame path + "kids%20cakes/a.png".
            String url = AppConfig.apiHost + AppConfig.framePath + currentItem.folder.replace(" ", "%20") + "/" + currentItem.fileName;
            imageLoader.displayImage(url, holder.image);
        }
        return convertView;
    }

    public class ImageHolder {
        public ImageView image;
    }


}
