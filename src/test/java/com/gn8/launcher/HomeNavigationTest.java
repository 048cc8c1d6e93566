/*
 * Navigation tests that start from the launcher's home screen, tap its bar and the Settings rows,
 * and follow each started intent into the next screen. open() pops the next started intent, checks
 * its target class and builds that activity with the intent, so taps and open() calls must come in
 * the same order. settle() alternates real sleeps with looper time so that app loading can finish.
 * The launcher field is built again for each test, because JUnit creates a new test instance for
 * every test method.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gn8.ad.ClearAdCircle;
import com.gn8.ad.NewsAdActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.applock.AppLockActivity;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.CleanerActivity;
import com.welrovan.sidebar.SiderBarConfigActivity;
import com.welrovan.sidebar.StorageManageActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import launcher.launcher.note.R;
import rounded.corners.roundcorner.AboutActivity;
import rounded.corners.roundcorner.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    /**
     * setup() takes the launcher through resume, so its workspace and bar exist before any test
     * taps them.
     */
    private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

    /** Starts the screen the last tap asked for, as the system would. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Started intents are queued, and this call takes the oldest one; if the taps did not
        // start anything, the intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen with the captured intent passes its extras and action on, as a real
        // start would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ViewGroup content(Activity activity) {
        // The first child of android.R.id.content is the root of the layout the activity set as
        // its content.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Home, its Settings control, then the Settings row. */
    private <T extends Activity> T settingsRow(int row, Class<T> screen) {
        // Child 2 of the bar is the Settings control, matching index 2 of the screens array below;
        // the row index then picks a child of the Settings layout's first child.
        launcher.mWorkspace.mBar.getChildAt(2).performClick();
        ((ViewGroup) content(open(SettingsActivity.class)).getChildAt(0)).getChildAt(row).performClick();
        return open(screen);
    }

    private static void settle() throws InterruptedException {
        // Ten rounds give 3 seconds of looper time, with 300 ms of real sleep in between for work
        // that runs off the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void theBarsControlsAndTheSettingsRowsOpenTheirScreens() {
        ViewGroup bar = launcher.mWorkspace.mBar;
        // The bar must end above the top of page 0, so it never covers the first page.
        assertTrue(bar.getBottom() <= launcher.mWorkspace.getPage(0).getTop());
        Class<?>[] screens = {SearchActivity.class, KKStoreTabHostActivity.class, SettingsActivity.class, PrimeActivity.class};
        // Bar children 0 to 3 open search, the theme store tab host, Settings and Prime, in that
        // order.
        for (int i = 0; i < screens.length; i++) {
            bar.getChildAt(i).performClick();
            // asSubclass is needed because the array holds Class<?> while open() takes a Class of
            // an Activity.
            open(screens[i].asSubclass(Activity.class));
        }
        settingsRow(0, IconShapeSettingActivity.class);
        // Row 2 opens MainActivity, whose about control then opens AboutActivity.
        settingsRow(2, MainActivity.class).findViewById(R.id.corner_about).performClick();
        open(AboutActivity.class);
        settingsRow(4, AppLockActivity.class);
        settingsRow(5, AppStatsApplicationActivity.class);
    }

    @Test
    public void theSidebarsCleanerRingsAndItsStorageToolOpens() {
        // Overlay permission is reported as granted before the sidebar switch is tapped.
        ShadowSettings.setCanDrawOverlays(true);
        SiderBarConfigActivity sidebar = settingsRow(1, SiderBarConfigActivity.class);
        ((CompoundButton) sidebar.findViewById(R.id.sidebar_enable_switch)).performClick();
        RecyclerView tools = (RecyclerView) sidebar.findViewById(R.id.sidebar_tools);
        // A manual layout makes the RecyclerView create its item views; without it getChildAt
        // would return null.
        tools.layout(0, 0, 480, 800);
        // Tool 4 opens the cleaner screen and tool 5 the storage tool.
        tools.getChildAt(4).performClick();
        // the ring's animator has swept it to three quarters
        assertEquals(270f, ((ClearAdCircle) content(open(CleanerActivity.class)).getChildAt(0)).progress, 0f);
        tools.getChildAt(5).performClick();
        open(StorageManageActivity.class);
    }

    @Test
    public void appsPickedOnTheHiddenAppsScreenLeaveTheHomeScreen() throws Exception {
        settle();
        // With no apps registered, page 0 holds a single child.
        assertEquals(1, launcher.mWorkspace.getPage(0).getChildCount());
        HideAppsShowActivity hide = settingsRow(3, HideAppsShowActivity.class);
        hide.findViewById(R.id.hide_apps_choose).performClick();
        SelectAppsActivity select = open(SelectAppsActivity.class);
        // the one app: the launcher itself
        ((ViewGroup) select.pageContainer.getChildAt(0)).getChildAt(0).performClick();
        content(select).getChildAt(2).performClick();
        // The picker's result is handed back to the hidden-apps screen just as the system would
        // deliver it, and that hides the picked app from the home page.
        shadowOf(hide).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();
        assertEquals(0, launcher.mWorkspace.getPage(0).getChildCount());
    }

    @Test
    public void closingTheNewsOffersPrimeUnlessToldNotTo() {
        // Pressing back on the news screen offers Prime through UpgradePrimeDialogActivity.
        settingsRow(6, NewsAdActivity.class).onBackPressed();
        open(UpgradePrimeDialogActivity.class);
        // not to a Prime user, nor to one who asked not to see it again
        LauncherPrefs.putBoolean(launcher, "is_sub_user", true);
        // With is_sub_user set, back starts nothing, so the next started intent is null.
        settingsRow(6, NewsAdActivity.class).onBackPressed();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        LauncherPrefs.putBoolean(launcher, "is_sub_user", false);
        // commit() writes synchronously, so the do-not-show flag is in place before the next back
        // press.
        launcher.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("no_show_popup_prime", true).commit();
        settingsRow(6, NewsAdActivity.class).onBackPressed();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void tappingTheWeatherWidgetOpensTheWeatherScreen() throws Exception {
        settle();
        // A long press on page 0 asks for a result; answering it with the custom widget extra
        // places that widget on the page.
        launcher.mWorkspace.getPage(0).performLongClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Launcher.EXTRA_CUSTOM_WIDGET, 1));
        // The widget placed at cell (0, 1) opens the weather screen when tapped.
        launcher.mWorkspace.getPage(0).getChildAt(0, 1).performClick();
        open(WidgetWeatherActivity.class);
    }
}
