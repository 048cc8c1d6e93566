package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.da.config.activity.AppRecommendActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import launcher.launcher.note.R;

import rounded.corners.roundcorner.AboutActivity;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlersTest {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void idle() throws Exception {
        for (int n = 0; n < 50; n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rateDialogRateKeepsItOpenLaterCloses() {
        CloseAdRateDialog dialog = new CloseAdRateDialog(RuntimeEnvironment.getApplication());
        final ArrayList<Integer> clicked = new ArrayList<Integer>();
        View.OnClickListener record = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked.add(view.getId());
            }
        };
        dialog.rateListener = record;
        dialog.laterListener = record;
        dialog.show();
        dialog.findViewById(R.id.rate).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.latter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(R.id.rate, R.id.latter), clicked);
    }

    @Test
    public void aboutRateOpensOwnStoreListing() {
        AboutActivity activity = start(AboutActivity.class, new Intent());
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void recommendInstallFallsBackToTheWebPageAndRecordsTheClick() {
        AppRecommendActivity activity = start(AppRecommendActivity.class, new Intent().putExtra("package_name", "com.example.game"));
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("mix_ad_pref", 0).getStringSet("pref_last_click_pkg", null).contains("com.example.game"));
        layout.getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectAppsDoneReturnsTickedPackages() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String pkg : new String[] {"com.example.a", "com.example.b"}) {
            ComponentName component = new ComponentName(pkg, pkg + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, launcher);
        }
        SelectAppsActivity activity = start(SelectAppsActivity.class, new Intent());
        ListView list = activity.listView;
        shadowOf(Looper.getMainLooper()).idle();
        int b = 0;
        while (!"com.example.b".equals(((apps.AppInfo) SelectAppsActivity.apps.get(b)).packageName)) {
            b++;
        }
        shadowOf(list).performItemClick(b);
        ViewGroup layout = (ViewGroup) list.getParent();
        layout.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("com.example.b"), shadowOf(activity).getResultIntent().getStringArrayListExtra("extra_selected"));
    }

    @Test
    public void likeTogglesTheStoredCountAndHeart() {
        ThemeApplyActivity activity = start(ThemeApplyActivity.class, new Intent().putExtra("theme_name", "Ocean"));
        View likeView = (View) activity.likeCountView.getParent();
        likeView.performClick();
        assertEquals("1", activity.likeCountView.getText().toString());
        assertTrue(u4.ThemeLikeStore.getThemeIsLike(activity, "Ocean"));
        likeView.performClick();
        assertEquals("0", activity.likeCountView.getText().toString());
        assertEquals(0, u4.ThemeLikeStore.getThemeLikeNum(activity, 9, "Ocean"));
        assertEquals(R.drawable.ic_love, shadowOf(activity.likeIconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void themeFilterPopupKeepsChosenTags() throws Exception {
        NewThemeTabActivity activity = start(NewThemeTabActivity.class, new Intent());
        activity.selectedTags.add("Round");
        activity.filterButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        FlowLayout shapes = (FlowLayout) content.findViewById(R.id.pop_filter_shape_fl);
        assertTrue(shapes.getChildAt(0).isSelected());
        ((FlowLayout) content.findViewById(R.id.pop_filter_color_fl)).getChildAt(1).performClick();
        content.findViewById(R.id.pop_filter_bottom_confirm).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("Round", "Blue"), activity.selectedTags);
        idle();
        assertEquals("Round, Blue", activity.filterButton.getText().toString());
    }

    @Test
    public void themeDownloadSavesTheZip() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "theme.zip");
        FileOutputStream out = new FileOutputStream(source);
        out.write(new byte[40000]);
        out.close();
        com.welrovan.theme.store.KKStoreTabHostActivity.downloadDir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        ThemeDownloadActivity activity = start(ThemeDownloadActivity.class, new Intent()
                .putExtra("theme_name", "Ocean").putExtra("theme_url", source.toURI().toString()));
        activity.downloadButton.performClick();
        assertTrue(activity.isDownloading);
        idle();
        assertFalse(activity.isDownloading);
        assertEquals(40000, new File(com.welrovan.theme.store.KKStoreTabHostActivity.downloadDir, "Ocean.zip").length());
    }
}
