/*
 * Lists the wallpapers of one category in a grid and opens the chosen one for cropping or setting.
 * onCreate reads the category name from the intent, loads it through loadWallpapers, and binds a
 * WallpaperGridAdapter to the list. loadWallpapers parses the stored wallpaper JSON and drops
 * items from other categories. A click passes the tapped view's tag to the next activity. A
 * receiver registered in onCreate is unregistered in onDestroy, so the two must stay paired.
 */
package com.welrovan.theme.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.weather.widget.StoreReceiver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import launcher.launcher.note.R;

import u.WallpaperStoreFiles;

import v4.WallpaperGridAdapter;

public class WallpaperEachCategoryActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	public String category;
	public ArrayList wallpapers;
	public WallpaperGridAdapter adapter;

	public TextView titleText;
	public LinearLayout closeView;
	public GridView photoGrid;
	
	public StoreReceiver onlineReceiver;
	public ProgressDialog progressDialog;
	/**
	 * Not read by any of the code here.
	 */
	public static final int defaultFlag = 0;

	public final Handler handler = new Handler();

	
	@SuppressLint("NewApi")
    @Override
	public final void onCreate(Bundle bundle) {
		// The store files are initialized before loadWallpapers reads the stored JSON.
		WallpaperStoreFiles.initialize();
		super.onCreate(bundle);
		setContentView(R.layout.wallpaper_each_category_activity);
		// setStatusBarColor only takes effect with the translucent-status flag cleared and system
		// bar backgrounds enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
		}
		ImageView titleIcon = (ImageView) findViewById(R.id.wallpaper_each_category_title_icon);
		closeView = (LinearLayout) findViewById(R.id.finish_icon);
		titleText = (TextView) findViewById(R.id.wallpaper_each_category_title_text);
		photoGrid = (GridView) findViewById(R.id.photo_grid);

		// The extra is a plain String category name here, though the same key carries a wallpaper
		// item in the cropper.
		category = (String)getIntent().getSerializableExtra("wallpaper_data");
		titleText.setText(category);

		loadWallpapers();

		photoGrid.setOnItemClickListener(this);
		closeView.setOnClickListener(this);

		if (adapter != null) {
			adapter.release();
		}
		adapter = new WallpaperGridAdapter(this, wallpapers);
		photoGrid.setAdapter(adapter);
		onlineReceiver = new StoreReceiver(this, 5);
		// RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app.
		registerReceiver(onlineReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), RECEIVER_NOT_EXPORTED);
	}

	// Keeps only the wallpapers of the current category
	public final void loadWallpapers() {
		// Reuses or creates the list. It is replaced by a freshly parsed one when JSON exists and
		// stays empty otherwise.
		if (wallpapers != null) {
			wallpapers.clear();
		}
		else {
			wallpapers = new ArrayList();
		}
		
		// Reset first so that an empty load leaves no earlier JSON behind.
		cachedJson = null;
		String json = WallpaperStoreFiles.loadWallpaperJson();
		cachedJson = json;
		if (cachedJson != null && cachedJson.length() != 0) {
			wallpapers = WallpaperStoreFiles.parseWallpaperList(cachedJson);

			Iterator iterator = wallpapers.iterator();
			while (iterator.hasNext()) {
				// Matching is case-insensitive against the trimmed category only. A category of "
				// Nature " matches an item category of "nature" but not "nature ".
				if (!((x4.WallpaperItem) iterator.next()).category.equalsIgnoreCase(category.trim()))
					iterator.remove();
			}
		}
	}
	
	public String cachedJson;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with null data skips the super call; every other result reaches it.
		if(resultCode==RESULT_OK){
			if(data==null){
				return;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The list is cleared and the adapter released before the receiver is unregistered.
		wallpapers.clear();
		adapter.release();
		
		unregisterReceiver(onlineReceiver);
	}

	@Override
	public final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.finish_icon)
            finish();
	}
	
	 @Override  
     public final void onItemClick(AdapterView<?> parent, View view,  
    		  int position, long id) {  
		 Intent intent = new Intent();
		 // A static flag on WallpaperTabActivity decides whether the user crops first or sets
		 // directly.
		 intent.setClass(WallpaperEachCategoryActivity.this, WallpaperTabActivity.cropEnabled ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
		 // The tapped cell's tag is sent under the "wallpaper_data" key, which both target
		 // activities read; request code 1 is used.
		 Serializable wallpaperData = (Serializable) view.getTag();
		 intent.putExtra("wallpaper_data", wallpaperData);
		 startActivityForResult(intent, 1);
     }
}
