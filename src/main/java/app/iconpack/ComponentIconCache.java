package app.iconpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrovan.editlib.EditInfoActivity;

/**
 * Icons kept for components in place of their own (a theme's), read from
 * "<package>_<class>.png" in the icon directory.
 */
public final class ComponentIconCache {
    private static ComponentIconCache instance;

    public static synchronized ComponentIconCache getInstance(Context context) {
        if (instance == null)
            instance = new ComponentIconCache();
        return instance;
    }

    /** The icon kept for the component, or null when it has none. */
    public Bitmap getIcon(String packageName, String className) {
        return BitmapFactory.decodeFile(EditInfoActivity.getIconDirectory() + "/" + packageName + "_" + className + ".png");
    }
}
