/*
 * Background job for the icon shape settings screen, run in one of two modes. Mode 0 loads each
 * listed app's launcher icon into processedIcons and then notifies the activity. Any other mode
 * reshapes every app's icon and posts each result to the UI thread. Both read the static
 * IconShapeSettingActivity.apps list, and the reshape mode relies on processedIcons and
 * originalIcons being in the same order as apps.
 */
package app.listeners;

import shape.ShapeOptions;
import shape.ShapeRenderer;
import shape.ShapeType;
import shape.IconShapeEngine;
import shape.IconShapeParams;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import bitmaps.BitmapUtils;

import apps.AppInfo;

import util.IconShapePrefs;

import java.util.List;

public final class IconShapeLoadTask implements Runnable {
    public final IconShapeSettingActivity activity;
    public final int mode;

    public IconShapeLoadTask(IconShapeSettingActivity iconShapeSettingActivity, int mode) {
        this.mode = mode;
        this.activity = iconShapeSettingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                IconShapeSettingActivity iconShapeSettingActivity = this.activity;
                PackageManager packageManager = iconShapeSettingActivity.getPackageManager();
                for (int i = 0; i < IconShapeSettingActivity.apps.size(); i++) {
                    AppInfo settingsEntry = (AppInfo) IconShapeSettingActivity.apps.get(i);
                    // The icon comes from the first activity that resolves the app's intent; with
                    // no match, a copy of the app's stored icon is added, so each app still gets
                    // exactly one entry.
                    List queryIntentActivities = packageManager.queryIntentActivities(settingsEntry.intent, 0);
                    if (queryIntentActivities.size() > 0) {
                        Drawable loadIcon = ((ResolveInfo) queryIntentActivities.get(0)).loadIcon(packageManager);
                        iconShapeSettingActivity.processedIcons.add(BitmapUtils.drawableToBitmap(iconShapeSettingActivity.getApplicationContext(), loadIcon));
                    } else {
                        iconShapeSettingActivity.processedIcons.add(Bitmap.createBitmap(settingsEntry.icon));
                    }
                }
                // Called once after the loop, on whatever thread runs this task.
                iconShapeSettingActivity.onIconsLoaded();
                return;
            default:
                IconShapeSettingActivity iconShapeSettingActivity2 = this.activity;
                // The loading flag is set and the shape cache is cleared before any rendering, so
                // entries cached for an earlier shape aren't reused.
                iconShapeSettingActivity2.loading = true;
                IconShapeEngine.cache.clear();
                ShapeRenderer.initialize(iconShapeSettingActivity2);
                if (IconShapeSettingActivity.apps.size() > 0) {
                    for (int i2 = 0; i2 < IconShapeSettingActivity.apps.size(); i2++) {
                        AppInfo settingsEntry2 = (AppInfo) IconShapeSettingActivity.apps.get(i2);
                        // Example: with 5 apps and 3 processed icons, apps 0 to 2 use processed
                        // icons and apps 3 and 4 fall back to their originals.
                        Bitmap bitmap = iconShapeSettingActivity2.processedIcons.size() > i2 ? (Bitmap) iconShapeSettingActivity2.processedIcons.get(i2) : (Bitmap) iconShapeSettingActivity2.originalIcons.get(i2);
                        // With shaping enabled, the stored shape type renders the icon; otherwise
                        // the original icon is used, and only when this app's package name equals
                        // one hard-coded value is it first rendered with the default shape.
                        if (IconShapePrefs.isShapeEnabled(iconShapeSettingActivity2.getApplicationContext())) {
                            IconShapeEngine iconShapeEngine = iconShapeSettingActivity2.engine;
                            Context applicationContext = iconShapeSettingActivity2.getApplicationContext();
                            settingsEntry2.icon = iconShapeEngine.render(bitmap, IconShapePrefs.getShapeType(applicationContext), new ShapeOptions());
                        } else {
                            Bitmap bitmap2 = (Bitmap) iconShapeSettingActivity2.originalIcons.get(i2);
                            if ("com.color.launcher".equals(iconShapeSettingActivity2.getPackageName())) {
                                IconShapeEngine iconShapeEngine2 = iconShapeSettingActivity2.engine;
                                ShapeOptions shapeOptions = new ShapeOptions();
                                IconShapeParams[] iconShapeParamsArr = new IconShapeParams[1];
                                // extractParams fills the one-element array with parameters taken
                                // from the bitmap; the following lines reset its flag and alpha
                                // and keep its scale.
                                IconShapeEngine.extractParams(bitmap2, iconShapeParamsArr);
                                iconShapeParamsArr[0].flag = 0;
                                int i3 = 0;
                                if (TextUtils.equals("", "com.android.vending") || IconShapeEngine.excluded.contains("")) {
                                    i3 = -1;
                                }
                                if (TextUtils.equals("com.whatsapp", "")) {
                                    IconShapeParams iconShapeParams = iconShapeParamsArr[0];
                                    iconShapeParamsArr[0] = new IconShapeParams(iconShapeParams.scale, iconShapeParams.offset, iconShapeParams.strokeWidth, ShapeType.FALLBACK, iconShapeParams.style);
                                }
                                iconShapeParamsArr[0].alpha = 1.0f;
                                iconShapeParamsArr[0].scale *= 1.0f;
                                iconShapeParamsArr[0].flag = 0;
                                ShapeType shapeType = ShapeType.DEFAULT;
                                // If the shape render returns null, the original bitmap is kept;
                                // either way that bitmap is marked in the cache before the final
                                // render.
                                Bitmap renderShape = ShapeRenderer.renderShape(shapeType, bitmap2, IconShapeEngine.styles, iconShapeParamsArr[0], i3, shapeOptions);
                                if (renderShape != null) {
                                    bitmap2 = renderShape;
                                }
                                IconShapeEngine.cache.put(bitmap2, Boolean.TRUE);
                                settingsEntry2.icon = iconShapeEngine2.render(bitmap2, shapeType, shapeOptions);
                            } else {
                                settingsEntry2.icon = bitmap2;
                            }
                        }
                        // Each finished icon is posted to the UI thread together with its index,
                        // one post per app.
                        iconShapeSettingActivity2.runOnUiThread(new CompoundDrawableTask(this, settingsEntry2, i2));
                    }
                    // An empty apps list posts nothing.
                    return;
                }
                return;
        }
    }
}
