package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.application.usetime.BaseActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.material.widget.FloatingActionButton;
import com.material.widget.FloatingActionMenu;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.sidebar.StorageManageActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import launcher.launcher.note.R;

import overlay.OverlayPermissionHost;

@RunWith(RobolectricTestRunner.class)
public class ScreenButtonsTest {

    @Test
    public void pickerInfoShowsTheFileAndBackReturnsToTheGallery() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sea.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        WallpaperPickerActivity activity = ClickHandlersTest.start(WallpaperPickerActivity.class,
                new Intent(Intent.ACTION_ATTACH_DATA, Uri.fromFile(file)));
        assertTrue(activity.detailShowing);
        activity.findViewById(R.id.detail_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("sea.png", ((TextView) dialog.findViewById(R.id.info_pic_title)).getText().toString());
        assertEquals("60", ((TextView) dialog.findViewById(R.id.info_pic_width)).getText().toString());
        activity.findViewById(R.id.detail_back).performClick();
        assertFalse(activity.detailShowing);
        assertEquals(View.VISIBLE, activity.galleryView.getVisibility());
        assertEquals(View.GONE, activity.detailView.getVisibility());
        assertEquals(0, activity.detailContainer.getChildCount());
    }

    @Test
    public void fabMenuShowsItemsOneAfterAnotherAndCloses() {
        FloatingActionMenu menu = new FloatingActionMenu(RuntimeEnvironment.getApplication(), null);
        FloatingActionButton first = new FloatingActionButton(RuntimeEnvironment.getApplication(), null);
        FloatingActionButton second = new FloatingActionButton(RuntimeEnvironment.getApplication(), null);
        menu.addView(first);
        menu.addView(second);
        assertEquals(View.GONE, first.getVisibility());
        menu.menuButton.performClick();
        assertTrue(menu.opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        menu.menuButton.performClick();
        assertFalse(menu.opened);
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void videoPreviewDownloadsThenSetsTheLiveWallpaper() throws Exception {
        KKStoreTabHostActivity.downloadDir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        FileOutputStream out = new FileOutputStream(source);
        out.write(new byte[1000]);
        out.close();
        VideoPreviewActivity activity = ClickHandlersTest.start(VideoPreviewActivity.class, new Intent()
                .putExtra("video_url", source.toURI().toString()).putExtra("video_name", "rain"));
        activity.downloadButton.performClick();
        assertFalse(activity.downloadButton.isClickable());
        ClickHandlersTest.idle();
        assertEquals(1000, new File(activity.videoPath).length());
        assertTrue(activity.videoView.isPlaying());
        activity.downloadButton.performClick();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.first_set), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sidebarToolsOpenTheirApps() {
        ViewGroup bar = (ViewGroup) new OverlayPermissionHost(RuntimeEnvironment.getApplication()).createToolsBar();
        String[] expected = {Intent.CATEGORY_APP_MUSIC, Intent.CATEGORY_APP_CALCULATOR, null};
        for (int i = 0; i < 3; i++) {
            bar.getChildAt(i).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (expected[i] != null) {
                assertTrue(started.getSelector().hasCategory(expected[i]));
            } else {
                assertEquals(Settings.ACTION_SOUND_SETTINGS, started.getAction());
            }
        }
    }

    @Test
    public void closeButtonsFinishTheirScreens() {
        IconShapeSettingActivity iconShape = ClickHandlersTest.start(IconShapeSettingActivity.class, new Intent());
        iconShape.findViewById(R.id.icon_shape_back).performClick();
        assertTrue(iconShape.isFinishing());
        StorageManageActivity storage = ClickHandlersTest.start(StorageManageActivity.class, new Intent());
        ((ViewGroup) storage.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(storage.isFinishing());
        BaseActivity useTime = ClickHandlersTest.start(BaseActivity.class, new Intent());
        View close = new View(useTime);
        close.setId(R.id.close);
        useTime.setContentView(close);
        close.performClick();
        assertTrue(useTime.isFinishing());
    }

    @Test
    public void weatherRefreshFetchesAgainByHand() {
        WidgetWeatherActivity activity = ClickHandlersTest.start(WidgetWeatherActivity.class, new Intent());
        activity.weatherView.performClick();
        assertEquals(1, activity.refreshMode);
        assertTrue(activity.manualRefresh);
        assertEquals(activity.refreshAnimation, activity.refreshView.getAnimation());
    }

    @Test
    public void primeLaterRemembersNoShow() throws Exception {
        app.prefs.PrefsManager.instance = null;
        UpgradePrimeDialogActivity activity = ClickHandlersTest.start(UpgradePrimeDialogActivity.class, new Intent());
        activity.noShowCheckBox.setChecked(true);
        activity.laterButton.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("launcher_extra_pre_name", 0);
        for (int n = 0; n < 100 && !prefs.getBoolean("no_show_popup_prime", false); n++) {
            Thread.sleep(20);
        }
        assertTrue(prefs.getBoolean("no_show_popup_prime", false));
        assertTrue(activity.isFinishing());
    }
}
