package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class StoreTabsTest {
    @Test
    public void bottomTabsSwitchTheTabAndTitle() {
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        ((RadioButton) store.findViewById(R.id.wallpaper_tab)).performClick();
        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
        assertEquals("Wallpapers", store.toolbar.getTitle().toString());
        ((RadioButton) store.findViewById(R.id.mine_tab)).performClick();
        assertEquals("MINE", store.tabHost.getCurrentTabTag());
        assertEquals("Wallpapers", store.toolbar.getTitle().toString());
    }
}
