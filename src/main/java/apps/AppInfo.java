package apps;

import android.content.Intent;

/** A launchable app: its label and the intent that starts it. */
public class AppInfo {
    public CharSequence label;
    public Intent intent;

    public AppInfo(CharSequence label, Intent intent) {
        this.label = label;
        this.intent = intent;
    }
}
