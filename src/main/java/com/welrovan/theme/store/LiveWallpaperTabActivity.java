/*
 * Fills a grid of live wallpapers from a JSON list that is fetched off the main thread. onCreate
 * sets up the RecyclerView and an adapter over the shared items list, then reads the list's URL
 * from the store prefs. If a URL is set, a worker thread reads the text and parses it with
 * parseList. The result goes back to the UI thread, where it is appended to items and the adapter
 * is notified.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.livewallpaper.list.GridSpacingDecoration;
import app.livewallpaper.list.LiveWallpaperAdapter;
import app.livewallpaper.list.LiveWallpaperItem;
import compat.CompatChecker;
import launcher.launcher.note.R;
import u.WallpaperStoreFiles;

/**
 * The LIVE tab of the store: the live wallpapers of the list that the "live_wallpaper_config_url"
 * setting names, {"live_wallpapers": [{"type", "title", "thumb", "url", "video", "size"}]}.
 */
public class LiveWallpaperTabActivity extends Activity {
    /**
     * Shared with the adapter; this activity changes it only on the UI thread, through addAll.
     */
    public final ArrayList items = new ArrayList();
    public LiveWallpaperAdapter adapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_tab_activity);
        list = (RecyclerView) findViewById(R.id.live_wallpaper_list);
        list.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.theme_grid_columns_online)));
        list.addItemDecoration(new GridSpacingDecoration(CompatChecker.dpToPx(this, 3f)));
        adapter = new LiveWallpaperAdapter(this, items);
        list.setAdapter(adapter);
        final String url = WallpaperStoreFiles.storePrefs != null ? WallpaperStoreFiles.storePrefs.getString("live_wallpaper_config_url", null) : null;
        // With no store prefs or an empty URL, the grid stays empty and no thread starts.
        if (url == null || url.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList loaded = parseList(ThemeConfigService.readText(url));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces; onCreate starts at most one fetch per
                        // activity instance.
                        items.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /** One LiveWallpaperItem per entry; an unreadable list gives none. */
    public static ArrayList parseList(String json) {
        ArrayList<LiveWallpaperItem> loaded = new ArrayList<LiveWallpaperItem>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("live_wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // type and title are required, because getString throws when either is missing and
                // that ends parsing; the other fields use opt calls and default to "" and 0.
                LiveWallpaperItem item = new LiveWallpaperItem(entry.getString("type"), entry.getString("title"));
                item.thumbnailUrl = entry.optString("thumb");
                item.downloadUrl = entry.optString("url");
                item.videoUrl = entry.optString("video");
                item.fileSize = entry.optInt("size");
                loaded.add(item);
            }
        } catch (JSONException | NullPointerException e) {
            Log.w("LiveWallpaperTab", "bad live wallpaper list", e);
        }
        return loaded;
    }
}
