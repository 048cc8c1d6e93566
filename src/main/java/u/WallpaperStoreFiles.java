/*
 * Manages the wallpaper store's files under a .ThemePlay folder. init keeps the store preferences
 * and builds the shared basePath; fetchWallpaperJson downloads the list from the configured URL on
 * a new thread and caches it as wallpaper.json, loadWallpaperJson reads that cache and
 * parseWallpaperList turns it into WallpaperItem objects. Other helpers turn a picked picture's
 * URI into a file path and list the local wallpaper files. loadWallpaperJson and
 * getLocalWallpapers build basePath themselves if it is unset, but fetchWallpaperJson does nothing
 * until init has set storePrefs.
 */
package u;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.livewallpaper.list.ThumbnailDownloadTask;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import v4.LoadCompleteListener;
import x4.WallpaperItem;

/**
 * The wallpaper store's files: the cached wallpaper list, its parsing, and the local wallpapers.
 */
public final class WallpaperStoreFiles {
    /** Sent once a fresh wallpaper list is cached. */
    public static final String WALLPAPER_ONLINE_ACTION = "com.welrovan.theme_WALLPAPER_ONLINE_ACTION";

    /** The store folder, ending in a separator. */
    public static String basePath;

    /** Settings "wallpaper_config_url", "theme_config_url": where the store's lists are served from. */
    public static SharedPreferences storePrefs;

    private WallpaperStoreFiles() {
    }

    public static void init(Context context) {
        storePrefs = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        initialize();
    }

    public static void initialize() {
        // A download folder set by the store activity is used first; otherwise the external
        // storage root.
        String root = KKStoreTabHostActivity.downloadDir;
        if (root == null) {
            root = Environment.getExternalStorageDirectory().getPath();
        }
        basePath = root + File.separator + ".ThemePlay" + File.separator;
        // mkdirs results are not checked; folders that already exist are fine.
        new File(basePath + "Wallpaper").mkdirs();
        new File(basePath + "Cache").mkdirs();
    }

    /** The cached wallpaper list, or null before one is fetched. */
    public static String loadWallpaperJson() {
        if (basePath == null) {
            initialize();
        }
        return ThemeConfigService.readText(basePath + "wallpaper.json");
    }

    /** Caches the list that "wallpaper_config_url" names, then tells the delegate on the main thread. */
    public static void fetchWallpaperJson(final Context context, final LoadCompleteListener delegate) {
        // Without init, or with an empty URL setting, nothing is fetched and the delegate is never
        // called.
        final String url = storePrefs != null ? storePrefs.getString("wallpaper_config_url", null) : null;
        if (url == null || url.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result ends the thread without touching the cache or calling the
                // delegate.
                String json = ThemeConfigService.readText(url);
                if (json == null) {
                    return;
                }
                try {
                    // The new list replaces any earlier cache; on a write error the broadcast and
                    // delegate are skipped.
                    FileOutputStream out = new FileOutputStream(basePath + "wallpaper.json");
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                } catch (IOException e) {
                    Log.w("WallpaperStoreFiles", "can't cache the wallpaper list", e);
                    return;
                }
                // setPackage limits the broadcast to this app's own receivers.
                context.sendBroadcast(new Intent(WALLPAPER_ONLINE_ACTION).setPackage(context.getPackageName()));
                // The delegate runs on the main thread, after the broadcast has already gone out
                // from the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onComplete();
                    }
                });
            }
        }).start();
    }

    /** {"wallpapers": [{"id", "url", "thumb", "category", "latest", "tags": []}]} */
    public static ArrayList parseWallpaperList(String json) {
        ArrayList<WallpaperItem> list = new ArrayList<WallpaperItem>();
        try {
            // Bad JSON or a missing "wallpapers" array stops parsing; items parsed before an error
            // stay in the returned list.
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                item.id = object.optString("id");
                item.url = object.optString("url");
                // A missing thumb falls back to the full image URL; other missing strings become
                // empty and a missing latest becomes false.
                item.thumbUrl = object.optString("thumb", item.url);
                item.category = object.optString("category");
                item.isLatest = object.optBoolean("latest");
                JSONArray tags = object.optJSONArray("tags");
                // A missing tags array leaves the item's tag list empty.
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    item.tags.add(tags.getString(j));
                }
                list.add(item);
            }
        } catch (JSONException e) {
            Log.w("WallpaperStoreFiles", "bad wallpaper list", e);
        }
        return list;
    }

    /** The file path of a picked picture: a file uri's path, the media column, or a cached copy. */
    public static String getImagePath(Context context, Uri uri) throws IOException {
        // A file URI already holds the path; other URIs try the _data column first.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
        if (cursor != null) {
            try {
                // A row without a path falls through to the copy below.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Every call writes the same cache file, so a later pick overwrites the file an earlier
        // path points to.
        File copy = new File(context.getCacheDir(), "picked_image");
        ThumbnailDownloadTask.copy(context.getContentResolver().openInputStream(uri), copy);
        return copy.getPath();
    }

    /** Xiaomi's gallery puts the file path in the uri after "/raw/". */
    public static String getXiaomiImagePath(Context context, Uri uri) throws IOException {
        String path = uri.getPath();
        int raw = path != null ? path.indexOf("/raw/") : -1;
        // raw + 4 keeps the slash before the path: "/raw/storage/emulated/0/a.jpg" gives
        // "/storage/emulated/0/a.jpg"; without "/raw/" the general lookup is used.
        return raw >= 0 ? path.substring(raw + 4) : getImagePath(context, uri);
    }

    /** Paths of the pictures in the store's Wallpaper folder, newest name first. */
    public static List getLocalWallpapers() {
        if (basePath == null) {
            initialize();
        }
        ArrayList<String> paths = new ArrayList<String>();
        String[] names = new File(basePath + "Wallpaper").list();
        // list returns null when the folder is missing or unreadable, and the result is then
        // empty.
        if (names != null) {
            // Sorted ascending and walked backwards, so paths come in descending name order, which
            // is newest first only when names sort by time.
            Arrays.sort(names);
            for (int i = names.length - 1; i >= 0; i--) {
                // Only the extension test is lower-cased, so A.JPG matches and the real name is
                // kept in the path.
                String name = names[i].toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                    paths.add(basePath + "Wallpaper" + File.separator + names[i]);
                }
            }
        }
        return paths;
    }
}
