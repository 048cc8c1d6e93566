/*
 * Helpers and a test for the theme tab's latest list. theme builds one theme's JSON, names reads
 * the list's theme names, and waitFor polls up to 1500 rounds of 20 ms until the loading view is
 * gone and the names match; StoreTabsTest and ThemeSortTest reuse all three. The test writes a
 * config file into the cache and points theme_config_url at its path. It then checks which themes
 * are kept, their order and fields, the tag filter on the filter screen, and that destroying the
 * activity empties the adapter.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welrovan.theme.store.util.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import launcher.launcher.note.R;
import u.WallpaperStoreFiles;
import x4.ThemeInfo;

@RunWith(RobolectricTestRunner.class)
public class ThemeLatestViewTest {

    /**
     * With preview true, the preview list holds one URL whose file name contains a space, as in "A
     * 1.png". With preview false, it is an empty array. category_name is always a one-element
     * list.
     */
    static String theme(String name, int likes, String category, boolean preview) {
        return "{\"theme_name\":\"" + name + "\",\"theme_like\":" + likes + ",\"theme_preview\":["
                + (preview ? "\"http://127.0.0.1:9/" + name + " 1.png\"" : "") + "],\"category_name\":[\"" + category
                + "\"],\"zip_url\":\"http://127.0.0.1:9/" + name + ".zip\"}";
    }

    static String names(ThemeLatestView view) {
        ArrayList<String> names = new ArrayList<String>();
        for (ThemeInfo info : view.themes) {
            names.add(info.name);
        }
        return names.toString();
    }

    static void waitFor(ThemeLatestView view, String expected) throws InterruptedException {
        // waitFor does not fail on timeout. Callers assert afterwards, so a list that never
        // matches shows up as an assertion failure after about 30 seconds.
        for (int i = 0; i < 1500 && !(view.loadingView.getVisibility() == View.GONE && names(view).equals(expected)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void themeTabListsServedLatestThemesInTheChosenOrderAndItsFilterNarrowsThemByTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperStoreFiles.init(app);
        new File(WallpaperStoreFiles.basePath + "Theme/Installed").mkdirs();
        File config = new File(app.getCacheDir(), "themes.json");
        FileWriter out = new FileWriter(config);
        out.write("{\"layer_themes\":[" + theme("Layer", 5, "Latest", true) + "],\"themes\":["
                + theme("A", 10, "Latest", true).replace("}", ",\"tag_category\":[\"Simple\",\"Round\"]}") + ","
                + theme("B", 30, "latest", true).replace("}", ",\"tag_category\":[\"Round\"]}") + ","
                + theme("Hot", 20, "Hot", true) + "," + theme("NoPreview", 40, "Latest", false) + ","
                + theme("Installed", 50, "Latest", true) + "]}");
        out.close();
        // theme_config_url takes a plain file path here. Sort 1 yields likes from high to low: B
        // 30, A 10, Layer 5.
        WallpaperStoreFiles.storePrefs.edit().putString("theme_config_url", config.getPath()).putInt("theme_latest_sort", 1).commit();

        ActivityController<ThemeTabActivity> controller = Robolectric.buildActivity(ThemeTabActivity.class).setup();
        ThemeTabActivity tab = controller.get();
        ThemeLatestView view = tab.latestView;
        // Hot is dropped by its category and NoPreview for having no preview, and Installed is
        // also expected to be absent. B's lowercase "latest" still counts.
        waitFor(view, "[B, A, Layer]");
        assertEquals("[B, A, Layer]", names(view));
        assertEquals(View.GONE, view.loadingView.getVisibility());
        ThemeInfo b = view.themes.get(0);
        // Position 2 is B's index when layer themes precede the config's themes: Layer 0, A 1, B
        // 2.
        assertEquals(2, b.position);
        assertEquals(30, b.likeNum);
        // The space in the preview file name is expected percent-encoded as %20.
        assertEquals("http://127.0.0.1:9/B%201.png", b.previewUrl);

        // the filter screen shows the same themes, narrowed to those with every chosen tag
        tab.findViewById(R.id.theme_filter_button).performClick();
        Intent filter = shadowOf(tab).getNextStartedActivity();
        NewThemeTabActivity filtered = Robolectric.buildActivity(NewThemeTabActivity.class, filter).setup().get();
        waitFor(filtered.latestView, "[B, A, Layer]");
        // The first chips of the style and shape rows pick Simple and Round. Only A carries both
        // tags, so the list narrows to [A].
        filtered.filterButton.performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((FlowLayout) popup.findViewById(R.id.pop_filter_style_fl)).getChildAt(0).performClick();
        ((FlowLayout) popup.findViewById(R.id.pop_filter_shape_fl)).getChildAt(0).performClick();
        popup.findViewById(R.id.pop_filter_bottom_confirm).performClick();
        waitFor(filtered.latestView, "[A]");
        assertEquals("[Simple, Round] [A]", filtered.selectedTags + " " + names(filtered.latestView));

        // Destroying the tab's activity is expected to empty the first view's adapter.
        controller.destroy();
        assertEquals(0, view.adapter.getCount());
    }
}
