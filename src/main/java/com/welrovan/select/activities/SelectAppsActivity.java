/*
 * Builds its layout in code: a scroll view of pages above cancel and done buttons. loadApps first
 * replaces the static apps list with every launchable activity's label, package and a 96x96 icon
 * bitmap. onCreate then adds one PageLayout per rows*columns apps, fills page 0 with cells, and
 * posts PostedTask kind 5 to the page container, so it runs on a later turn of the main thread.
 * Cancel goes to ClickDispatcher kind 7 and done to ActionClickListener kind 7.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import appselect.AppItemClickListener;

import apps.AppInfo;

import com.facebook.ads.PostedTask;
import com.welrovan.select.view.PageLayout;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * Lets the user tick installed apps on pages of rows x columns square cells. Page 0 is filled at
 * once; the pages after it are filled by a posted task (PostedTask kind 5). Done returns the ticked
 * package names under "extra_selected"; cancel returns nothing.
 */
public class SelectAppsActivity extends Activity {
    /**
     * Static, so it is replaced on each onCreate and read through the class by other code.
     */
    public static ArrayList apps = new ArrayList();
    /**
     * Set only after loadApps has added every app.
     */
    public boolean selectionReady;
    public int rows = 4;
    public int columns = 4;
    public LinearLayout pageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pageContainer = new LinearLayout(this);
        pageContainer.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pageContainer);
        // Height 0 with weight 1 gives the scroll view all the height the buttons leave.
        layout.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new ClickDispatcher(this, 7));
        layout.addView(cancelButton);
        Button doneButton = new Button(this);
        doneButton.setText(R.string.ok);
        doneButton.setOnClickListener(new ActionClickListener(this, 7));
        layout.addView(doneButton);
        setContentView(layout);
        loadApps();
        // A cell is a quarter of the shorter screen side, whatever rows and columns are. Example:
        // 1080x2340 gives 270 px, so a 4-row page is 1080 px tall.
        int cell = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 4;
        // One page per started group of rows*columns apps. Example: 37 apps give pages at 0, 16
        // and 32, three in all; with no apps there are no pages and the next loop does nothing, so
        // getChildAt(0) is never reached.
        for (int first = 0; first < apps.size(); first += rows * columns) {
            pageContainer.addView(new PageLayout(this), new LinearLayout.LayoutParams(-1, cell * rows));
        }
        for (int slot = 0; slot < rows * columns && slot < apps.size(); slot++) {
            AppInfo app = (AppInfo) apps.get(slot);
            PageLayout page = (PageLayout) pageContainer.getChildAt(0);
            View item = getLayoutInflater().inflate(R.layout.app_select_apps_item, page, false);
            ImageView check = (ImageView) item.findViewById(R.id.app_select_item_check);
            check.setImageResource(app.checked ? R.drawable.app_check : R.drawable.app_uncheck);
            ((ImageView) item.findViewById(R.id.app_select_item_iv)).setImageBitmap(app.icon);
            ((TextView) item.findViewById(R.id.app_select_item_tv)).setText(app.label);
            item.setOnClickListener(new AppItemClickListener(this, app, check));
            // Slot to column and row. Example: slot 6 with 4 columns gives column 2, row 1.
            PageLayout.LayoutParams params = new PageLayout.LayoutParams(slot % columns, slot / columns);
            // PageLayout measures and places children only by these sizes; its LayoutParams starts
            // at 0x0.
            params.width = cell;
            params.height = cell;
            page.addView(item, params);
        }
        pageContainer.post(new PostedTask(this, 5));
    }

    private void loadApps() {
        PackageManager pm = getPackageManager();
        apps = new ArrayList();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            AppInfo app = new AppInfo(info.loadLabel(pm), null);
            app.packageName = info.activityInfo.packageName;
            Drawable icon = info.loadIcon(pm);
            // Each icon is drawn into a fixed 96x96 bitmap, so every icon has the same pixel size
            // whatever its drawable's size.
            app.icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, 96, 96);
            icon.draw(new Canvas(app.icon));
            apps.add(app);
        }
        selectionReady = true;
    }
}
