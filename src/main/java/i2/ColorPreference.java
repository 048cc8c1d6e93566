package i2;

import android.app.Activity;

/**
 * A colour preference: the colour stored under key, offered in a ColorPickerPalette.
 */
public class ColorPreference {
    public final Activity activity;
    public final String key;
    public int color;
    /** Run after the colour changes, so that what shows it can redraw. */
    public Runnable changeListener;

    public ColorPreference(Activity activity, String key, int defaultColor) {
        this.activity = activity;
        this.key = key;
        this.color = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).getInt(key, defaultColor);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setColor(int color) {
        this.color = color;
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit().putInt(key, color).apply();
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
