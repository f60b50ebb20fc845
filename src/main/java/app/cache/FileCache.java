package app.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Disk cache for downloaded images, holding one file per URL in a single flat folder.
 */
public class FileCache {

    public File dir;

    public FileCache(Context context){
        // Use a folder on the SD card if mounted, else the app cache dir
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(),
                    "LazyList");
        } else {
            dir = context.getCacheDir();
        }

        // Create it if it does not exist
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public File getFile(String imageUrl){

        // File name is the hash code of the image URL
        String fileName = String.valueOf(imageUrl.hashCode());

        File file = new File(dir, fileName);

        return file;
    }

}
