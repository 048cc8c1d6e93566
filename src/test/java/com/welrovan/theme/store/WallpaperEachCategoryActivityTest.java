/*
 * Checks the screen that lists one category of cached store wallpapers. The test seeds the
 * wallpaper.json cache and opens the activity with a category name. It then checks the grid count,
 * the item handed to the cropper, a reload after the store broadcast and the close button. The
 * cache is written before the launch and again before the broadcast, so each load sees the
 * intended list.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import launcher.launcher.note.R;

import u.WallpaperStoreFiles;
import x4.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEachCategoryActivityTest {

    /**
     * Calls initialize before building the path from basePath, and replaces any earlier cache in
     * full.
     */
    static void cache(String json) throws Exception {
        WallpaperStoreFiles.initialize();
        FileOutputStream out = new FileOutputStream(WallpaperStoreFiles.basePath + "wallpaper.json");
        out.write(json.getBytes("UTF-8"));
        out.close();
    }

    /**
     * Builds one JSON wallpaper entry whose url comes from its id; for example, id "a" gives
     * "/w/a.jpg".
     */
    static String wallpaper(String id, String category) {
        return "{\"id\":\"" + id + "\",\"url\":\"/w/" + id + ".jpg\",\"category\":\"" + category + "\"}";
    }

    @Test
    public void showsOneCategoryOpensTheCropperAndReloadsOnNewList() throws Exception {
        // The categories differ in case ("Nature", "NATURE") and the requested name has a trailing
        // space. Two of the three must still show, so matching is expected to ignore case and
        // surrounding spaces, and "city" is left out.
        cache("{\"wallpapers\":[" + wallpaper("a", "Nature") + "," + wallpaper("b", "city") + "," + wallpaper("c", "NATURE") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperEachCategoryActivity.class)
                .putExtra("wallpaper_data", "nature ");
        WallpaperEachCategoryActivity activity = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.photo_grid);
        // Lets posted main-thread work finish before the adapter is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the second match, wallpaper "c", because "b" was filtered out.
        shadowOf(grid).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperCropperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c", ((WallpaperItem) started.getSerializableExtra("wallpaper_data")).id);

        cache("{\"wallpapers\":[" + wallpaper("d", "Nature") + "]}");
        // Setting the package makes the broadcast explicit to this app.
        activity.sendBroadcast(new Intent(WallpaperStoreFiles.WALLPAPER_ONLINE_ACTION).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());

        activity.findViewById(R.id.finish_icon).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
