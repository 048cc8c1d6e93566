package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import rounded.corners.roundcorner.RadiusCornerService;

/**
 * Keeps the applied corner style and hands it to the corner overlay.
 */
public final class CornerStyleStore {
    private static CornerStyleStore instance;
    public final Context context;

    private CornerStyleStore(Context context) {
        this.context = context;
    }

    public static synchronized CornerStyleStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new CornerStyleStore(appContext);
        }
        return instance;
    }

    /** Stores the style drawable id where StyleAdapter reads it and redraws the overlay when it is on. */
    public void applyStyle(int styleId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_style_selected", styleId).commit();
        // The rounded-corner switch keeps this preference equal to the overlay's state.
        if (prefs.getBoolean("pref_show_notification", false)) {
            RadiusCornerService.start(context, true);
        }
    }
}
