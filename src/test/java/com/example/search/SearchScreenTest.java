/*
 * Tests the top-sites section of the search screen. A preference points top_sites_url at a local
 * file of "name,url" or bare-url lines. The screen reads it in the background and saves it as
 * TopSites.txt, then shows one grid entry per line, and clicking an entry opens its url. Without
 * the preference, the header stays hidden while the content view still shows.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import launcher.launcher.note.R;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    static SearchActivity openAndWaitForTopSites() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Polls for the saved file up to 1000 times at 20 ms (about 20 s). It then sleeps briefly
        // and idles so the posted UI update is applied.
        for (int i = 0; i < 1000 && FileUtils.getFile(activity, "TopSites.txt") == null; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void servedTopSitesAreSavedShownAndOpen() throws Exception {
        File served = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sites.txt");
        FileWriter out = new FileWriter(served);
        // Two lines: the first has a name and a url, the second only a url.
        out.write("News,http://127.0.0.1/news\nhttp://127.0.0.1/mail\n");
        out.close();
        // commit() writes synchronously, so the preference is in place before the activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("top_sites_url", served.getPath()).commit();
        SearchActivity activity = openAndWaitForTopSites();

        assertEquals(View.VISIBLE, activity.binding.contentView.getVisibility());
        assertEquals(View.GONE, activity.binding.placeholderView.getVisibility());
        assertEquals(View.VISIBLE, activity.topSitesHeader.container.getVisibility());
        assertEquals(2, activity.topSitesAdapter.getCount());
        // For the bare-url line, the adapter's item array holds the url at index 0.
        assertEquals("http://127.0.0.1/mail", ((String[]) activity.topSitesAdapter.getItem(1))[0]);

        GridView grid = (GridView) activity.findViewById(R.id.top_sites);
        // Clicking position 0 is expected to start ACTION_VIEW on that line's url.
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/news", started.getDataString());
    }

    @Test
    public void noServedTopSitesKeepsTheHeaderHidden() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Allows a fixed 100 ms for any background work before idling and checking.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.topSitesHeader.container.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.contentView.getVisibility());
    }
}
