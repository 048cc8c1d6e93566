package x4;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A wallpaper of the store's wallpaper list.
 */
public class WallpaperItem implements Serializable {
    public String id;
    public String url;
    public String thumbUrl;
    public String category = "";
    public boolean isLatest;
    public ArrayList<String> tags = new ArrayList<String>();
}
