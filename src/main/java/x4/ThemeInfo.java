package x4;

import java.util.ArrayList;

/**
 * A theme of the store, online (from the store's config) or installed.
 */
public class ThemeInfo {
    public String name;
    public String label;
    public String packageName;
    /** Where the theme's wallpaper is cached. */
    public String imagePath;
    public String previewPath;
    public String previewUrl;
    public String dirPath;
    public String category;
    public String zipUrl;
    public int id;
    public int likeNum;
    public int position;
    public double zipSize;
    public boolean isPrime;
    /** Offered for download by the store, not installed. */
    public boolean isOnline;
    public boolean isLiked;
    public final ArrayList<String> previewUrls = new ArrayList<String>();
    public final ArrayList<String> categories = new ArrayList<String>();
    public final ArrayList<String> tagCategories = new ArrayList<String>();

    /** Drops what the theme refers to once the grid is released. */
    public void release() {
        previewUrls.clear();
        categories.clear();
        tagCategories.clear();
    }
}
