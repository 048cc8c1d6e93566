package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Activity icons, loaded on the worker thread and kept by component.
 */
public class IconCache {
    private final PackageManager mPackageManager;
    private final HashMap<ComponentName, Drawable> mCache = new HashMap<>();

    public IconCache(Context context) {
        mPackageManager = context.getPackageManager();
    }

    /** Loads the item's icon in the background and hands the item back to caller on the main thread. */
    public void updateIconInBackground(IconCache$ItemInfoUpdateReceiver caller, ItemInfoWithIcon info) {
        LauncherModel.sWorker.execute(new IconCache$IconLoadTask(this, caller, info));
    }

    synchronized Drawable getIcon(ComponentName component) {
        Drawable icon = mCache.get(component);
        if (icon == null) {
            try {
                icon = mPackageManager.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = mPackageManager.getDefaultActivityIcon();
            }
            mCache.put(component, icon);
        }
        return icon;
    }
}
