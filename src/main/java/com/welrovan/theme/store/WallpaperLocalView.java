/*
 * Tab view that lists local wallpapers and installed theme apps in a grid. onCreate registers a
 * receiver for theme-install updates on the host activity and starts an InstalledThemeScanTask on
 * a new thread. It then loads the local files and binds a LocalWallpaperAdapter with click and
 * long-click listeners. collectInstalledApps merges resolved packages into installedApps, skipping
 * packages already listed. onActivityResult forwards a picked image to WallpaperSetActivity.
 * onDestroy unregisters the receiver once.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.android.billingclient.api.InstalledThemeScanTask;
import com.welrovan.sidebar.ThemeInstallReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import u.WallpaperStoreFiles;

import v4.LocalItemClickListener;
import v4.LocalItemLongClickListener;
import v4.LocalWallpaperAdapter;

public class WallpaperLocalView extends TabView {
	/**
	 * Built at construction; onDestroy nulls it after unregistering.
	 */
	public BroadcastReceiver updateReceiver = new ThemeInstallReceiver(this, 2);
	/**
	 * collectInstalledApps iterates this list, so it has to be set before that is called.
	 */
	public ArrayList installedApps;

	public List localFiles;
	public GridView photoGrid;
	public ColorDrawable placeholder;

	public LocalWallpaperAdapter adapter;
	public final Activity activity;
	public static final int defaultFlag = 0;

	public WallpaperLocalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, since receivers and results go through it.
		this.activity = (Activity) context;
		// Both constructors inflate the same layout into this view as its parent.
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
	}

	public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
	}
	
	public final LocalItemClickListener itemClickListener = new LocalItemClickListener(this);
	public final LocalItemLongClickListener itemLongClickListener = new LocalItemLongClickListener(this);

	@Override
	public final void onCreate() {
		BroadcastReceiver broadcastreceiver = updateReceiver;
		IntentFilter intentfilter = new IntentFilter(
				"action_theme_install_update");
		// Registered on the activity here and unregistered in onDestroy. The field is then nulled,
		// so a repeated onDestroy skips unregistering, which would throw.
		// Theme apps send the broadcast, so from Android 13 the receiver must say it is exported.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(broadcastreceiver, intentfilter, Context.RECEIVER_EXPORTED);
		} else {
			activity.registerReceiver(broadcastreceiver, intentfilter);
		}

		(new Thread(new InstalledThemeScanTask(this, 7))).start();
		localFiles = WallpaperStoreFiles.getLocalWallpapers();

		// A partly transparent grey drawable.
		placeholder = new ColorDrawable(Color.parseColor("#55666666"));
		photoGrid = (GridView) findViewById(R.id.photo_grid);
		adapter = new LocalWallpaperAdapter(this);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(itemClickListener);
		photoGrid.setOnItemLongClickListener(itemLongClickListener);
	}

	// Adds every resolved package that is not in the list yet
	public final void collectInstalledApps(PackageManager pm, List paramList) {
        int i = 0;
        // Each entry is checked against the whole list by package name, including entries added
        // earlier in this loop. For packages A, B, A on an empty list, A and B are added and the
        // second A is skipped.
        while (i < paramList.size()) {
            ResolveInfo info = (ResolveInfo)paramList.get(i);
            String packageName = info.activityInfo.packageName;
            Iterator<x4.ThemeInfo> iterator = installedApps.iterator();
            boolean listed = false;
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().packageName, packageName)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                x4.ThemeInfo itemApp = new x4.ThemeInfo();
                itemApp.label = info.activityInfo.loadLabel(pm).toString();
                itemApp.packageName = info.activityInfo.packageName;
                // The cache path comes from the label, so an app labelled "Ocean" maps to basePath
                // + "Cache/Ocean.jpg", and two apps with the same label share one path.
                itemApp.imagePath = WallpaperStoreFiles.basePath + "Cache/" + itemApp.label + ".jpg";
                installedApps.add(itemApp);
            }
            i++;
        }
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// Other request or result codes are ignored.
			if (resultCode == Activity.RESULT_OK) {
				if (data == null)
					return;
				// A single picked URI is used first, and the first ClipData item is the fallback.
				if (data.getData() != null) {
					Intent intent = new Intent(activity, WallpaperSetActivity.class);
					intent.setData(data.getData());
					// Started through the host activity, so the result goes back to that activity.
					activity.startActivityForResult(intent, 1);
				} else if (data.getData() == null
						&& data.getClipData() != null) {
					// the picked picture is the ClipData's first item
					Intent intent = new Intent(activity, WallpaperSetActivity.class);
					intent.setData(data.getClipData().getItemAt(0).getUri());
					activity.startActivityForResult(intent, 1);
				}
			}
		}
	}

	@Override
	public final void onDestroy() {
		if (updateReceiver != null) {
			activity.unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
	}
}
