/*
 * Robolectric tests drive click handlers on several screens and check what each one stores or
 * starts: the free-style widget settings with their style list and colour picker, closing a native
 * ad, the prime upsell, theme download and apply, and the video preview's close button. Settings
 * are read back from the app's default preferences file. Where a write or a download finishes off
 * the calling thread, the test polls or idles the main looper until the result appears.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.da.config.view.NativeRootView;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsManager;
import app.ui.CloseAdRateDialog;
import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListener2Test {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file name package name plus "_preferences" is the one PreferenceManager's default
     * preferences use, so this sees what the settings screens write.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);

    /**
     * Every settings screen here is opened for widget id 7, so the keys it writes end in _7.
     */
    private FreeStyleSettingActivity openFreeStyleSettings() {
        Intent intent = new Intent(app, FreeStyleSettingActivity.class).putExtra("appWidgetId", 7);
        return Robolectric.buildActivity(FreeStyleSettingActivity.class, intent).setup().get();
    }

    @Test
    public void freeStyleStyleIsPickedInTheStyleListAndTheOptionSwitchKeepsItsFlag() {
        FreeStyleSettingActivity activity = openFreeStyleSettings();
        activity.findViewById(R.id.freestyle_style).performClick();
        // The style row starts the style list for a result, passing the widget id, a false drop
        // flag and the activity's icon size.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(7, pick.getIntExtra("appWidgetId", 0));
        assertFalse(pick.getBooleanExtra("extra_is_drop_widget", true));
        assertEquals(activity.desktopIconSize, pick.getIntExtra("extra_desktop_icon_size", 0));

        FreeStyleSelectStyleActivity styles = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        // Robolectric does not route the result by itself, so the style list's result intent is
        // handed back to the settings activity by hand.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(styles).getResultIntent());
        assertEquals(2, prefs.getInt("freestyle_style_7", 0));

        ((CompoundButton) activity.findViewById(R.id.freestyle_option)).performClick();
        assertTrue(activity.styleOptionEnabled);
        assertTrue(prefs.getBoolean("freestyle_option_7", false));
    }

    @Test
    public void theCustomSwatchOpensTheAdvancedPickerWhoseDoneSetsTheColour() {
        FreeStyleSettingActivity activity = openFreeStyleSettings();
        ViewGroup palette = (ViewGroup) activity.findViewById(R.id.freestyle_palette);
        // The third swatch, index 2, is expected to store 0xFFE53935.
        palette.getChildAt(2).performClick();
        assertEquals(0xFFE53935, prefs.getInt("freestyle_color_7", 0));

        // The last child of the palette is the custom swatch that opens the advanced picker
        // dialog.
        palette.getChildAt(palette.getChildCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerLayout layout = (ColorPickerLayout) dialog.findViewById(R.id.color_picker_view).getParent();
        // The picker opens on the current colour written as #AARRGGBB.
        assertEquals("#FFE53935", layout.hexEditText.getText().toString());
        layout.hexEditText.setText("#8000FF00");
        // Done on the hex field parses the text into the swatch before OK is pressed; 0x8000FF00
        // has half alpha, so the check also shows alpha is kept.
        layout.hexEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0x8000FF00, layout.colorSwatch.color);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the OK button before the stored colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x8000FF00, prefs.getInt("freestyle_color_7", 0));
    }

    @Test
    public void closingANativeAdHidesItAndAsksForARating() {
        NativeRootView adView = new NativeRootView(Robolectric.setupActivity(Activity.class));
        adView.closeView.performClick();
        assertEquals(View.GONE, adView.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CloseAdRateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        // The rate button is expected to open the market details page of this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void upgradeInThePrimeUpsellKeepsTheNoShowBoxAndOpensPrime() throws Exception {
        // Clears the static PrefsManager so no instance left over from an earlier test is reused.
        PrefsManager.instance = null;
        UpgradePrimeDialogActivity activity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        activity.noShowCheckBox.setChecked(true);
        activity.upgradeButton.performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences flags = app.getSharedPreferences("launcher_extra_pre_name", 0);
        // Polls for the no-show flag for up to 200 tries of 10 ms, about 2 s, as the test does not
        // count on it being stored when the click returns.
        for (int tries = 0; tries < 200 && !flags.getBoolean("no_show_popup_prime", false); tries++) {
            Thread.sleep(10);
        }
        assertTrue(flags.getBoolean("no_show_popup_prime", false));
    }

    private ThemeDownloadActivity openDownload(String url, boolean prime) {
        Intent intent = new Intent(app, ThemeDownloadActivity.class).putExtra("theme_name", "Blue")
                .putExtra("theme_url", url).putExtra("is_prime", prime);
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void theDownloadButtonDownloadsAFreeThemeThenAppliesIt() throws Exception {
        // Points the static download folder at a directory under the app's files, where the test
        // later looks for the zip.
        KKStoreTabHostActivity.downloadDir = new File(app.getFilesDir(), "store").getPath();
        // Port 0 lets the system choose a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // A content length of 5 matches the five bytes of "theme", which the saved file's
                // length is then checked against.
                exchange.sendResponseHeaders(200, 5);
                exchange.getResponseBody().write("theme".getBytes());
                exchange.close();
            }
        });
        server.start();
        ThemeDownloadActivity activity = openDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/blue.zip", false);
        activity.downloadButton.performClick();
        // Waits up to 300 tries of 10 ms for the button to reach state 2, idling the main looper
        // each pass so callbacks posted by the download run.
        for (int tries = 0; tries < 300 && activity.downloadButton.state != 2; tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        // The zip is expected to be named after theme_name, Blue plus ".zip".
        File theme = new File(KKStoreTabHostActivity.downloadDir, "Blue.zip");
        assertEquals(5, theme.length());

        // A second click on the same button, once the download is done, applies the theme: it
        // launches the home screen and stores the zip's path as pref_current_theme.
        activity.downloadButton.performClick();
        assertTrue(activity.themeApplied);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(theme.getPath(), PreferenceManager.getDefaultSharedPreferences(app).getString("pref_current_theme", null));
    }

    @Test
    public void aPrimeThemeOpensPrimeAndOfflineOnlyTellsSo() {
        // Port 1 on loopback gives a URL that is not expected to be fetched, since a prime theme
        // goes to the prime screen first.
        ThemeDownloadActivity activity = openDownload("http://127.0.0.1:1/x.zip", true);
        activity.downloadButton.performClick();
        // The prime screen is started by the action "PrimeActivity" rather than by a component.
        assertEquals("PrimeActivity", shadowOf(app).getNextStartedActivity().getAction());

        // With no active network the device reads as offline, so the next click only shows the
        // network_error toast and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.downloadButton.performClick();
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theVideoPreviewsCloseButtonFinishesIt() {
        Intent intent = new Intent(app, VideoPreviewActivity.class).putExtra("video_name", "v");
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        ((ViewGroup) activity.downloadButton.getParent()).getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
    }
}
