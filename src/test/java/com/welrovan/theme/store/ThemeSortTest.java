/*
 * Checks the theme tab's sort dialog and refresh button against a config file in the cache.
 * writeConfig puts one layer theme, Layer, before the given themes. The first load uses sort 1,
 * which gives [B, A, Layer] by likes. Choosing choice 2 saves it, closes the dialog and reloads in
 * the config's own order with layer themes first, and refresh then picks up a rewritten config.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

import launcher.launcher.note.R;
import u.WallpaperStoreFiles;

@RunWith(RobolectricTestRunner.class)
public class ThemeSortTest {
    private static void writeConfig(File config, String themes) throws Exception {
        FileWriter out = new FileWriter(config);
        out.write("{\"layer_themes\":[" + ThemeLatestViewTest.theme("Layer", 5, "Latest", true) + "],\"themes\":[" + themes + "]}");
        out.close();
    }

    @Test
    public void theSortDialogReordersTheLatestThemesAndRefreshReloadsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperStoreFiles.init(app);
        File config = new File(app.getCacheDir(), "themes.json");
        String themes = ThemeLatestViewTest.theme("A", 10, "Latest", true) + "," + ThemeLatestViewTest.theme("B", 30, "Latest", true);
        writeConfig(config, themes);
        WallpaperStoreFiles.storePrefs.edit().putString("theme_config_url", config.getPath()).putInt("theme_latest_sort", 1).commit();
        ThemeTabActivity tab = Robolectric.setupActivity(ThemeTabActivity.class);
        ThemeLatestViewTest.waitFor(tab.latestView, "[B, A, Layer]");

        tab.findViewById(R.id.theme_sort_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // The dialog opens with the saved sort, 1, checked.
        assertEquals(1, choices.getCheckedItemPosition());
        // Clicking choice 2 stores it in theme_latest_sort and dismisses the dialog straight away.
        choices.performItemClick(null, 2, 2);
        assertEquals(2, WallpaperStoreFiles.storePrefs.getInt("theme_latest_sort", 0));
        assertFalse(dialog.isShowing());
        // any other order keeps the config's, layer themes first
        ThemeLatestViewTest.waitFor(tab.latestView, "[Layer, A, B]");
        assertEquals("[Layer, A, B]", ThemeLatestViewTest.names(tab.latestView));

        // C, with 0 likes, is appended to the config. After refresh it ends the list, matching the
        // config's order.
        writeConfig(config, themes + "," + ThemeLatestViewTest.theme("C", 0, "Latest", true));
        tab.findViewById(R.id.theme_refresh).performClick();
        ThemeLatestViewTest.waitFor(tab.latestView, "[Layer, A, B, C]");
        assertEquals("[Layer, A, B, C]", ThemeLatestViewTest.names(tab.latestView));
    }
}
