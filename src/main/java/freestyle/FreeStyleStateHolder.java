package freestyle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.listeners.ActionClickListener;

import chooser.ChooserCallback;
import chooser.FreeStyleChooser;

import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Hands the FreeStyle widget being edited to the screen that is about to start: the widget view
 * for its settings, the callback of its app chooser. An instance binds one widget's app slots: a
 * slot with an app launches it, an empty one opens ChoseAppsActivity, whose pick comes back to
 * setApps and is kept under the chooser's key.
 */
public class FreeStyleStateHolder implements ChooserCallback {
    public static View widgetView;
    public static FreeStyleStateHolder current;
    public final FreeStyleChooser chooser;
    public final ViewGroup slots;

    public FreeStyleStateHolder(Activity activity, ViewGroup slots, int appWidgetId) {
        this.slots = slots;
        chooser = new FreeStyleChooser(activity, "freestyle_apps_" + appWidgetId);
        chooser.mode = 1;
        chooser.callback = this;
        ArrayList<ComponentName> apps = new ArrayList<ComponentName>();
        for (String name : TextUtils.split(prefs().getString(chooser.getSelectionKey(), ""), ",")) {
            apps.add(ComponentName.unflattenFromString(name));
        }
        for (int i = 0; i < slots.getChildCount(); i++) {
            slots.getChildAt(i).setOnClickListener(new ActionClickListener(chooser, 3));
        }
        bind(apps);
    }

    /** The chosen apps fill the slots in order; those past the last slot are dropped. */
    public void setApps(List<ComponentName> apps) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < apps.size() && i < slots.getChildCount(); i++) {
            names.add(apps.get(i).flattenToString());
        }
        prefs().edit().putString(chooser.getSelectionKey(), TextUtils.join(",", names)).apply();
        bind(apps);
    }

    private void bind(List<ComponentName> apps) {
        chooser.apps.clear();
        PackageManager pm = chooser.activity.getPackageManager();
        for (int i = 0; i < slots.getChildCount(); i++) {
            ImageView slot = (ImageView) slots.getChildAt(i);
            ComponentName app = i < apps.size() ? apps.get(i) : null;
            slot.setTag(app);
            slot.setImageResource(R.drawable.freestyle_slot_empty);
            if (app != null) {
                chooser.apps.add(new FreeStyleAppInfo(app));
                try {
                    slot.setImageDrawable(pm.getActivityIcon(app));
                } catch (PackageManager.NameNotFoundException e) {
                    // an uninstalled app keeps the empty look but stays in its slot
                }
            }
        }
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(chooser.activity);
    }
}
