package apps;

import android.content.Intent;
import android.graphics.Bitmap;

/** One app entry of a list screen: the intent that starts it, its label and its icon. */
public class AppInfo {
    public Intent intent;
    public String label;
    public Bitmap icon;
}
