package app.iconpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrovan.editlib.EditInfoActivity;

import java.util.HashMap;

/**
 * Icons kept for components in place of their own (a theme's), read from
 * "<package>_<class>.png" in the icon directory.
 */
public final class ComponentIconCache {
    private static ComponentIconCache instance;
    private final HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();

    public static synchronized ComponentIconCache getInstance(Context context) {
        if (instance == null)
            instance = new ComponentIconCache();
        return instance;
    }

    /** The icon kept for the component, or null when it has none. */
    public synchronized Bitmap getIcon(String packageName, String className) {
        String name = packageName + "_" + className;
        Bitmap icon = icons.get(name);
        if (icon == null) {
            icon = BitmapFactory.decodeFile(EditInfoActivity.getIconDirectory() + "/" + name + ".png");
            if (icon != null)
                icons.put(name, icon);
        }
        return icon;
    }
}
