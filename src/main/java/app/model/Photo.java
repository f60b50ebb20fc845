package app.model;

/**
 * The image URL is folder, a slash, then fileName; only the folder's spaces are encoded.
 */
public class Photo {
    public String folder;
    public String fileName;
    public String title;

    /**
     * get folder name
     * 
     * @return folder name
     */
    public String getFolder() {
        return folder;
    }

    /**
     * get image file name
     * 
     * @return image file name
     */
    public String getFileName() {
        return fileName;
    }
}
