/*
 * Shows the wallpapers marked as latest in a two-column RecyclerView tab. onCreate finds the list
 * and adds its decoration. The first onStart loads the items and builds the adapter, then clears
 * needsRefresh so later starts reuse them. update reloads and rebuilds every time. When the shared
 * search keyword is set, up to four random matching items move to the top.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import u.WallpaperStoreFiles;

import v4.LatestItemDecoration;
import v4.LatestWallpaperAdapter;

public class WallpaperLatestView extends TabView implements
		AdapterView.OnItemClickListener {

	public LatestWallpaperAdapter adapter;
	public RecyclerView recyclerView;
	public final ArrayList items = new ArrayList();
	public final Activity activity;

	/**
	 * Cleared after the first load and in onDestroy, so onStart rebuilds at most once.
	 */
	public boolean needsRefresh = true;

	public WallpaperLatestView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public WallpaperLatestView(Context c, AttributeSet as, int style) {
		super(c, as, style);
		// The context must be an Activity, or this cast throws.
		this.activity = (Activity) c;
		LayoutInflater.from(this.activity).inflate(
				R.layout.wallpaper_latest_view_list, this, true);
	}

	public final void setupAdapter() {
		// A new adapter is built on each call over the same items list and replaces the old one on
		// the RecyclerView.
		adapter = new LatestWallpaperAdapter(activity, items);

		int columnsCount = 2;
		GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,
				columnsCount, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);
	}

	// Keeps the latest wallpapers and moves up to four random tag matches to the front
	public final void loadItems() {
		// Starts empty every time, and stays empty when no JSON is stored.
		items.clear();

		String json = WallpaperStoreFiles.loadWallpaperJson();
		if (!TextUtils.isEmpty(json)) {
			items.addAll(WallpaperStoreFiles.parseWallpaperList(json));
		}

		ArrayList titles = new ArrayList();
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			x4.WallpaperItem item = (x4.WallpaperItem) iterator.next();
			if (!item.isLatest) {
				iterator.remove();
				continue;
			}
			// The keyword is a static field shared with the tab host, read once for each latest
			// item.
			String keyword = KKStoreTabHostActivity.searchKeyword;
			if (!TextUtils.isEmpty(keyword)) {
				ArrayList list = item.tags;
				Iterator fitr = list.iterator();
				while (fitr.hasNext()) {
					String tag = (String) fitr.next();
					// A case-insensitive substring match, with break adding each item to the
					// matches at most once.
					if (tag.toLowerCase().contains(keyword.toLowerCase())) {
						titles.add(item);
						break;
					}
				}
			}
		}

		// Reordering happens only with more than four matches. With six, the list is shuffled and
		// the first four are moved to the front; four or fewer leave the order unchanged.
		if (titles.size() > 4) {
			Collections.shuffle(titles);
			List newList = titles.subList(0, 4);

			List trancated = new ArrayList();
			for (int i = 0; i < newList.size(); i++) {
				x4.WallpaperItem item = (x4.WallpaperItem) newList.get(i);
				// Items are collected by id so that matching copies in items are found by equal
				// ids.
				trancated.add(item.id);
			}

			// Walking backwards keeps the remaining indices valid while removing.
			for (int i = items.size() - 1; i >= 0; i--) {
				x4.WallpaperItem item = (x4.WallpaperItem) items.get(i);
				if (trancated.contains(item.id)) {
					items.remove(i);
				}
			}
			// newList is a view of the shuffled titles, and addAll copies its four items to the
			// head.
			items.addAll(0, newList);
		}
	}

	@Override
	public final void onCreate() {
		recyclerView = ((RecyclerView) findViewById(R.id.wallpaper_item_rv));
		recyclerView.addItemDecoration(new LatestItemDecoration(this));
	}

	@Override
	public final void onDestroy() {
		needsRefresh = false;
		items.clear();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public final void onStart() {
		if (needsRefresh) {
			loadItems();
			setupAdapter();
			needsRefresh = false;
		}
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int i, long l) {
		// Cells at even positions are made unclickable and disabled when tapped.
		if (i % 2 == 0) {
			view.setClickable(false);
			view.setEnabled(false);
		}
	}

	@Override
	public final void update() {
		loadItems();
		setupAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
