package com.gn8.launcher;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * What other screens send the home screen: an icon's edit (EditInfoActivity), an app sent to the
 * desktop or located from search (ShortcutAction), and the system's restore of the widget host.
 */
final class Launcher$ItemReceiver extends BroadcastReceiver implements Workspace$ItemOperator {
    private final Launcher mLauncher;
    private Intent mIntent;

    Launcher$ItemReceiver(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().endsWith(".ACTION_SEND_TO_DESKTOP")) {
            // the app comes as ComponentName.toString(): "ComponentInfo{package/class}"
            String text = intent.getStringExtra("componentName");
            ComponentName component = ComponentName.unflattenFromString(text.substring(text.indexOf('{') + 1, text.length() - 1));
            PackageManager pm = mLauncher.getPackageManager();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo app : pm.queryIntentActivities(main, 0)) {
                if (component.equals(new ComponentName(app.activityInfo.packageName, app.activityInfo.name))) {
                    mLauncher.mWorkspace.bindApp(new AppInfo(component, app.loadLabel(pm)));
                }
            }
            return;
        }
        mIntent = intent;
        mLauncher.mWorkspace.mapOverItems(this);
    }

    /** Applies the intent received to the items it names. */
    @Override
    public boolean evaluate(View view, ItemInfo info) {
        Intent intent = mIntent;
        String action = intent.getAction();
        if (action.equals("_editinfo_action")) {
            if (info.id != intent.getLongExtra("icon_id", -1)) {
                return false;
            }
            // the edit shows on the icon; the item keeps the app's own title and image for a reset
            BubbleTextView icon = (BubbleTextView) view;
            if (intent.getBooleanExtra("isReset", false)) {
                icon.setText(info.title);
                icon.reapplyItemInfo((ItemInfoWithIcon) info);
            } else {
                icon.setText(intent.getStringExtra("icon_title"));
                icon.setIcon(new BitmapDrawable(mLauncher.getResources(), (Bitmap) intent.getParcelableExtra("icon_bitmap")));
            }
            return true;
        } else if (action.endsWith(".ACTION_PISITIONING")) {
            if (info instanceof ItemInfoWithIcon && intent.getParcelableExtra("componentName")
                    .equals(((ItemInfoWithIcon) info).intent.getComponent())) {
                mLauncher.mWorkspace.snapToPageOf(view);
                return true;
            }
            return false;
        }
        // The widget host was restored: each widget takes its new id and shows again, pending
        // while its app is not installed (Workspace.onPackageAdded binds it when it arrives).
        int[] oldIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS);
        int[] newIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        for (int i = 0; view instanceof LauncherAppWidgetHostView && i < oldIds.length; i++) {
            LauncherAppWidgetInfo item = (LauncherAppWidgetInfo) info;
            if (item.appWidgetId == oldIds[i]) {
                item.appWidgetId = newIds[i];
                if (AppWidgetManager.getInstance(mLauncher).getAppWidgetInfo(newIds[i]) == null) {
                    item.installProgress = 0;
                }
                mLauncher.removeItem(view, item, false);
                mLauncher.bindAppWidget(item);
                return false;
            }
        }
        return false;
    }
}
