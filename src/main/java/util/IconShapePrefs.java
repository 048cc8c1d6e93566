package util;

import android.content.Context;
import android.content.SharedPreferences;

import shape.ShapeType;

public final class IconShapePrefs {

    /** The icon-shape switch, as ToggleChangeListener writes it into <package>_preferences. */
    public static boolean isShapeEnabled(Context context) {
        return shapePrefs(context).getBoolean("use_icon_shape", false);
    }

    /** The shape chosen on the icon-shape screen (icon_shape, a ShapeType name); DEFAULT when none is. */
    public static ShapeType getShapeType(Context context) {
        String name = shapePrefs(context).getString("icon_shape", null);
        for (ShapeType type : ShapeType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return ShapeType.DEFAULT;
    }

    private static SharedPreferences shapePrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
