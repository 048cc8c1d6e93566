package apps;

import android.content.Intent;
import android.graphics.Bitmap;

/** A launchable app: its label, the intent that starts it and, once loaded, its icon. */
public class AppInfo {
    public CharSequence label;
    public Intent intent;
    public Bitmap icon;
    public String packageName;
    /** Ticked in the app selector. */
    public boolean checked;

    public AppInfo(CharSequence label, Intent intent) {
        this.label = label;
        this.intent = intent;
    }
}
