/*
 * Robolectric tests that start screens, dialogs and widgets, tap their controls, and check what
 * follows. The checks cover the result an activity returns, whether it finishes, the intent it
 * starts, what it stores in preferences or on disk, and what a view then shows. Most screens are
 * launched through start, and many views are reached by position under the content root through
 * child. Background work is waited for with idle, or with polling loops that sleep and drain the
 * main looper. Input files are written into the cache directory by file and handed over as file
 * URIs or paths.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.material.widget.FloatingActionButton;
import com.material.widget.FloatingActionMenu;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.StorageManageActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import launcher.launcher.note.R;

import app.widget.ActionDialog;

import rounded.corners.roundcorner.AboutActivity;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlersTest {

    /**
     * Points the intent at the given class, runs the activity through create, start and resume,
     * and returns it.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Sleeps 20 ms and drains the main looper 50 times, about one second in all, so background
     * threads can finish and their posted results run.
     */
    static void idle() throws Exception {
        for (int n = 0; n < 50; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Writes the bytes into a cache-directory file of that name, replacing any earlier content,
     * and returns the file. The weather test relies on that replacement.
     */
    static File file(String name, byte[] data) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    /**
     * Returns the child at the given index of the layout set as content. Tests pass fixed indexes,
     * so reordering a layout changes which control they tap.
     */
    static View child(Activity activity, int index) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void rateDialogRateKeepsItOpenLaterCloses() {
        CloseAdRateDialog dialog = new CloseAdRateDialog(RuntimeEnvironment.getApplication());
        final ArrayList<Integer> clicked = new ArrayList<Integer>();
        // One listener serves both buttons and records the id of each clicked view.
        dialog.rateListener = dialog.laterListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked.add(view.getId());
            }
        };
        dialog.show();
        // Rate must leave the dialog open and Later must close it. Both clicks must reach the
        // listener, in that order.
        dialog.findViewById(R.id.rate).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.latter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(R.id.rate, R.id.latter), clicked);
    }

    @Test
    public void aboutRateOpensOwnStoreListing() {
        // The first child of the content root is the rate control. It must start a market details
        // intent for this app's own package, aimed at the Play Store app.
        AboutActivity activity = start(AboutActivity.class, new Intent());
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void recommendInstallFallsBackToTheWebPageAndRecordsTheClick() {
        AppRecommendActivity activity = start(AppRecommendActivity.class, new Intent().putExtra("package_name", "com.example.game"));
        // Index 1 is the install button. The test expects the https store page rather than a
        // market URI, and expects the package to be added to the pref_last_click_pkg set in
        // mix_ad_pref. Index 2 closes the screen.
        child(activity, 1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("mix_ad_pref", 0).getStringSet("pref_last_click_pkg", null).contains("com.example.game"));
        child(activity, 2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectAppsDoneReturnsTickedPackages() throws Exception {
        // Two packages each get a main activity with a launcher filter, so the picker has launcher
        // entries for both.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pkg : new String[] {"com.example.a", "com.example.b"}) {
            ComponentName component = new ComponentName(pkg, pkg + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, launcher);
        }
        SelectAppsActivity activity = start(SelectAppsActivity.class, new Intent());
        // Drained so that the app list load posted to the main thread completes before the static
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The test does not fix the order of the loaded list. It therefore searches for the index
        // of com.example.b and taps the matching cell on the first page.
        int b = 0;
        while (!"com.example.b".equals(((apps.AppInfo) SelectAppsActivity.apps.get(b)).packageName)) {
            b++;
        }
        ((ViewGroup) activity.pageContainer.getChildAt(0)).getChildAt(b).performClick();
        // Index 2 is done. The result must be OK and carry only the ticked package, under
        // extra_selected.
        child(activity, 2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("com.example.b"), shadowOf(activity).getResultIntent().getStringArrayListExtra("extra_selected"));
    }

    @Test
    public void selectAppsCancelReturnsNothing() {
        SelectAppsActivity activity = start(SelectAppsActivity.class, new Intent());
        // Index 1 is cancel, which must finish with RESULT_CANCELED.
        child(activity, 1).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choseAppsCancelReturnsNothing() {
        ChoseAppsActivity activity = start(ChoseAppsActivity.class, new Intent());
        activity.findViewById(R.id.chose_apps_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeFilterCancelClosesThePopup() throws Exception {
        NewThemeTabActivity activity = start(NewThemeTabActivity.class, new Intent());
        // Opening the filter shows a popup window, which is fetched as the latest one the
        // application shadow recorded.
        activity.filterButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_filter_bottom_cancel).performClick();
        assertFalse(popup.isShowing());
        idle();
    }

    @Test
    public void actionDialogButtonRunsItsListenerAndCloses() {
        // The dialog's button must call clickListener with the button itself and then dismiss the
        // dialog.
        ActionDialog dialog = new ActionDialog(RuntimeEnvironment.getApplication(), "OK");
        final ArrayList<View> clicked = new ArrayList<View>();
        dialog.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked.add(view);
            }
        };
        dialog.show();
        dialog.button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList((View) dialog.button), clicked);
    }

    @Test
    public void choseAppsDoneReturnsTheChosenApps() {
        ArrayList<ComponentName> chosen = new ArrayList<ComponentName>();
        chosen.add(new ComponentName("com.example.a", "com.example.a.Main"));
        // The chosen list goes in under intent_key_apps. Done must return it unchanged under the
        // same key, with RESULT_OK.
        ChoseAppsActivity activity = start(ChoseAppsActivity.class, new Intent().putParcelableArrayListExtra("intent_key_apps", chosen));
        activity.findViewById(R.id.chose_apps_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(chosen, shadowOf(activity).getResultIntent().getParcelableArrayListExtra("intent_key_apps"));
    }

    @Test
    public void likeTogglesTheStoredCountAndHeart() {
        ThemeApplyActivity activity = start(ThemeApplyActivity.class, new Intent().putExtra("theme_name", "Ocean"));
        // The like control is the count view's parent. Each tap toggles the like for theme Ocean,
        // moving the count from 0 to 1 and back to 0.
        View likeView = (View) activity.likeCountView.getParent();
        likeView.performClick();
        assertEquals("1", activity.likeCountView.getText().toString());
        assertTrue(u4.ThemeLikeStore.getThemeIsLike(activity, "Ocean"));
        likeView.performClick();
        assertEquals("0", activity.likeCountView.getText().toString());
        // After unliking, the stored count is back to 0 and the heart shows the ic_love drawable
        // again.
        assertEquals(0, u4.ThemeLikeStore.getThemeLikeNum(activity, 9, "Ocean"));
        assertEquals(R.drawable.ic_love, shadowOf(activity.likeIconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void themeFilterPopupKeepsChosenTags() throws Exception {
        NewThemeTabActivity activity = start(NewThemeTabActivity.class, new Intent());
        // Round is chosen before the popup opens, so its chip in the shape group must show as
        // selected.
        activity.selectedTags.add("Round");
        activity.filterButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertTrue(((FlowLayout) content.findViewById(R.id.pop_filter_shape_fl)).getChildAt(0).isSelected());
        ((FlowLayout) content.findViewById(R.id.pop_filter_color_fl)).getChildAt(1).performClick();
        content.findViewById(R.id.pop_filter_bottom_confirm).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("Round", "Blue"), activity.selectedTags);
        // The button label joins the tags with a comma and a space, and shows them only after the
        // looper is drained.
        idle();
        assertEquals("Round, Blue", activity.filterButton.getText().toString());
    }

    @Test
    public void freeApkThemeDownloadSavesTheApk() throws Exception {
        // A 40000-byte file is offered through its file URI, and downloadDir is pointed at the
        // files directory before the screen starts.
        File source = file("theme.apk", new byte[40000]);
        KKStoreTabHostActivity.downloadDir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        ThemeDownloadActivity activity = start(ThemeDownloadActivity.class, new Intent()
                .putExtra("theme_name", "Ocean").putExtra("theme_url", source.toURI().toString()).putExtra("is_apk", true));
        // The click sets isDownloading at once. After idle the flag clears, Ocean.apk holds all
        // 40000 bytes, and the button is in state 2.
        activity.downloadButton.performClick();
        assertTrue(activity.isDownloading);
        idle();
        assertFalse(activity.isDownloading);
        assertEquals(40000, new File(KKStoreTabHostActivity.downloadDir, "Ocean.apk").length());
        assertEquals(2, activity.downloadButton.state);
    }

    @Test
    public void pickerInfoShowsTheFileOkClosesItAndBackReturnsToTheGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60 by 40 PNG is opened through ACTION_ATTACH_DATA with a file URI.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        WallpaperPickerActivity activity = start(WallpaperPickerActivity.class,
                new Intent(Intent.ACTION_ATTACH_DATA, Uri.fromFile(file("sea.png", png.toByteArray()))));
        // The info dialog lists the file name and its width of 60, and its positive button closes
        // it once the looper is drained.
        activity.findViewById(R.id.detail_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("sea.png", ((TextView) dialog.findViewById(R.id.info_pic_title)).getText().toString());
        assertEquals("60", ((TextView) dialog.findViewById(R.id.info_pic_width)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The dialog is reopened and closed through its close view. It hides, but the detail view
        // stays open. detail_back then shows the gallery, hides the detail view and empties its
        // container.
        activity.findViewById(R.id.detail_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.detailShowing);
        activity.findViewById(R.id.detail_back).performClick();
        assertFalse(activity.detailShowing);
        assertEquals(View.VISIBLE, activity.galleryView.getVisibility());
        assertEquals(View.GONE, activity.detailView.getVisibility());
        assertEquals(0, activity.detailContainer.getChildCount());
    }

    @Test
    public void fabMenuShowsItsItemsAndCloses() {
        // Both views are built in code with no attribute set.
        FloatingActionMenu menu = new FloatingActionMenu(RuntimeEnvironment.getApplication(), null);
        FloatingActionButton item = new FloatingActionButton(RuntimeEnvironment.getApplication(), null);
        item.setContentDescription("Share");
        // Adding a button to the menu hides it and stores, under the fab_label tag, a label view
        // whose text is the button's content description.
        menu.addView(item);
        TextView label = (TextView) item.getTag(R.id.fab_label);
        assertEquals(View.GONE, item.getVisibility());
        // Opening sets opened at once, but the item and its label turn visible only after 60 ms of
        // looper time. Closing hides the item at once.
        menu.menuButton.performClick();
        assertTrue(menu.opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(View.VISIBLE, item.getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Share", label.getText().toString());
        menu.menuButton.performClick();
        assertFalse(menu.opened);
        assertEquals(View.GONE, item.getVisibility());
    }

    @Test
    public void videoPreviewDownloadsThenSetsTheLiveWallpaper() throws Exception {
        KKStoreTabHostActivity.downloadDir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        // A 1000-byte file is offered as the video, and the download button stops being clickable
        // while the download runs.
        VideoPreviewActivity activity = start(VideoPreviewActivity.class, new Intent()
                .putExtra("video_url", file("v.mp4", new byte[1000]).toURI().toString()).putExtra("video_name", "rain"));
        activity.downloadButton.performClick();
        assertFalse(activity.downloadButton.isClickable());
        // After the wait, the file at videoPath holds all 1000 bytes and the video is playing.
        idle();
        assertEquals(1000, new File(activity.videoPath).length());
        assertTrue(activity.videoView.isPlaying());
        // A second tap starts the live wallpaper change action, shows the first_set toast and
        // finishes the screen.
        activity.downloadButton.performClick();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.first_set), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonsFinishTheirScreens() {
        // Each of the four screens must finish from its own close control. For the storage screen,
        // that control is the first child of the content root.
        IconShapeSettingActivity iconShape = start(IconShapeSettingActivity.class, new Intent());
        iconShape.findViewById(R.id.icon_shape_back).performClick();
        assertTrue(iconShape.isFinishing());
        PrimeActivity prime = start(PrimeActivity.class, new Intent());
        prime.findViewById(R.id.prime_close).performClick();
        assertTrue(prime.isFinishing());
        StorageManageActivity storage = start(StorageManageActivity.class, new Intent());
        ((ViewGroup) storage.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(storage.isFinishing());
        PermissionHelperActivity useTime = start(PermissionHelperActivity.class, new Intent());
        useTime.findViewById(R.id.close).performClick();
        assertTrue(useTime.isFinishing());
    }

    @Test
    public void weatherRefreshFetchesTheForecastAgainByHandUnderTheSavedCity() throws Exception {
        // weather_url points at a cache file that this test has not written yet, and the saved
        // city is Oslo.
        File served = new File(RuntimeEnvironment.getApplication().getCacheDir(), "weather.json");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_url", served.getPath()).putString("weather_city_name", "Oslo").commit();
        WidgetWeatherActivity activity = start(WidgetWeatherActivity.class, new Intent());
        // Waits up to 1500 times 20 ms, about 30 seconds, for the failed first load to show
        // Weather unavailable.
        for (int n = 0; n < 1500 && !"Weather unavailable".contentEquals(activity.weatherView.getText()); n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The file is written only now, with the name Oslo sentrum, temp -3 and text Snow.
        file("weather.json", "{\"name\":\"Oslo sentrum\",\"temp\":\"-3\",\"text\":\"Snow\"}".getBytes("UTF-8"));
        // Tapping the weather text starts a manual refresh. It sets refreshMode to 1, sets
        // manualRefresh, and puts refreshAnimation on refreshView.
        activity.weatherView.performClick();
        assertEquals(1, activity.refreshMode);
        assertTrue(activity.manualRefresh);
        assertEquals(activity.refreshAnimation, activity.refreshView.getAnimation());
        // Waits again, up to about 30 seconds, for temp and text to show joined as "-3° Snow". The
        // city view must keep the saved name Oslo rather than the name in the response.
        for (int n = 0; n < 1500 && !"-3° Snow".contentEquals(activity.weatherView.getText()); n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("-3° Snow", activity.weatherView.getText().toString());
        assertEquals("Oslo", activity.cityView.getText().toString());
    }

    @Test
    public void primeLaterRemembersNoShow() throws Exception {
        // The shared preferences manager instance is cleared first, so the activity has to obtain
        // it anew.
        app.prefs.PrefsManager.instance = null;
        UpgradePrimeDialogActivity activity = start(UpgradePrimeDialogActivity.class, new Intent());
        // With no-show ticked, Later must store no_show_popup_prime as true in
        // launcher_extra_pre_name and finish the screen.
        activity.noShowCheckBox.setChecked(true);
        activity.laterButton.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("launcher_extra_pre_name", 0);
        // Polls up to 100 times at 20 ms each, about 2 seconds, since the flag may be written
        // after the click returns.
        for (int n = 0; n < 100 && !prefs.getBoolean("no_show_popup_prime", false); n++) {
            Thread.sleep(20);
        }
        assertTrue(prefs.getBoolean("no_show_popup_prime", false));
        assertTrue(activity.isFinishing());
    }
}
