/*
 * Robolectric tests drive the store's screens end to end: the tab host, theme grid cells, the
 * Prime gate on theme downloads, installed-theme listing, the wallpaper and mine tabs, the set
 * screen and the theme preview drawable. Remote data comes from serve, which starts a local
 * HttpServer kept in the server field until stopServer runs after each test. Loads run off the
 * main thread, so tests poll with pause, up to 1000 rounds, until a drawable, list or count
 * changes, and only then assert. Most tests set up KKStoreTabHostActivity before the screen under
 * test. Native graphics mode lets pixel colours be read back from real bitmaps.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.preview.ThemePreviewDrawable;

import com.gn8.launcher.setting.LauncherPrefs;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import launcher.launcher.note.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import u.WallpaperStoreFiles;
import u4.ThemeLikeStore;
import v4.ThemeGridAdapter;
import x4.ThemeInfo;
import x4.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTabsTest {
    /**
     * Each test here calls serve at most once, so this one field is enough for stopServer to shut
     * down the server it started. It stays null in tests that serve nothing.
     */
    private HttpServer server;

    /** Serves body at every path on 127.0.0.1 and returns the server's base URL. */
    private String serve(final byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL. A
        // backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every request path, so URLs such as base + "/ocean.png" all get
        // the same body.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // The length is sent up front. A zero-length body would switch HttpExchange to
                // chunked encoding, since 0 there means any length, but every caller here passes a
                // non-empty body.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                // Closing the response body stream finishes the exchange.
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Runs after every test, failed ones included, so the port is freed and the server thread does
     * not outlive the test.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds a 60 x 100 bitmap filled with 0xFF112233 and encodes it as PNG. PNG is lossless, so
     * tests that decode it can compare pixels with that exact colour.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF112233);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Lets background loads run, then runs what they posted to the main thread. */
    private static void pause() throws InterruptedException {
        // The 50 ms sleep gives background threads a chance to finish. Callers loop this up to
        // 1000 times, so a load that never completes fails the later assertion after about 50
        // seconds.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the view by id, casts it to TextView and returns its current text as a String for
     * assertEquals.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomTabsSwitchTheTabAndTitle() {
        // Clicking the radio buttons is what switches tabs. The tab tag and toolbar title are then
        // read back from the store's fields.
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        ((RadioButton) store.findViewById(R.id.wallpaper_tab)).performClick();
        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
        assertEquals("Wallpapers", store.toolbar.getTitle().toString());
        ((RadioButton) store.findViewById(R.id.mine_tab)).performClick();
        assertEquals("MINE", store.tabHost.getCurrentTabTag());
        // The title is expected to stay "Wallpapers" on the Mine tab as well.
        assertEquals("Wallpapers", store.toolbar.getTitle().toString());
    }

    @Test
    public void wallpaperTab3dEntryOpensTheLiveTab() {
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        // The entry lives on a separately launched WallpaperTabActivity, yet the check reads the
        // store's tabHost, so the store is set up first.
        Robolectric.setupActivity(WallpaperTabActivity.class).findViewById(R.id.wallpaper_3d_entry).performClick();
        // Idling runs anything the click posted to the main looper before the tag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LIVE", store.tabHost.getCurrentTabTag());
    }

    @Test
    public void themeCellShowsNameLikesAndServedPreviewAndLikeToggles() throws Exception {
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Ocean";
        theme.likeNum = 10;
        theme.isOnline = true;
        // The preview image comes from the local server. The zip URL is never fetched here; it is
        // only compared with the download screen's extra.
        theme.previewUrl = serve(png()) + "/ocean.png";
        theme.zipUrl = "http://127.0.0.1:9/ocean.zip";
        theme.isPrime = true;
        ArrayList<ThemeInfo> themes = new ArrayList<ThemeInfo>();
        themes.add(theme);
        // Calling getView with a null convertView inflates a new cell. The FrameLayout only serves
        // as its parent.
        View cell = new ThemeGridAdapter(store, themes).getView(0, null, new FrameLayout(store));
        assertEquals("Ocean", text(cell, R.id.theme_name));
        assertEquals("10", text(cell, R.id.theme_like_num));
        ImageView image = (ImageView) cell.findViewById(R.id.image_view);
        // Until the served image decodes, the cell shows a ThemePreviewDrawable placeholder. The
        // loop below waits for the placeholder to be replaced.
        assertTrue(image.getDrawable() instanceof ThemePreviewDrawable);
        for (int i = 0; i < 1000 && image.getDrawable() instanceof ThemePreviewDrawable; i++) {
            pause();
        }
        // Pixel (5,5) of the shown bitmap must be the served PNG's fill colour, which shows that
        // the network image replaced the placeholder.
        assertEquals(0xFF112233, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));

        // Each tap toggles the like. The first tap turns 10 into 11 and stores the name as liked;
        // the second tap brings the count back to 10 and clears the flag.
        cell.findViewById(R.id.theme_like).performClick();
        assertEquals("11", text(cell, R.id.theme_like_num));
        assertTrue(ThemeLikeStore.getThemeIsLike(store, "Ocean"));
        cell.findViewById(R.id.theme_like).performClick();
        assertEquals("10", text(cell, R.id.theme_like_num));
        assertFalse(ThemeLikeStore.getThemeIsLike(store, "Ocean"));
        // After the unlike, ThemeLikeStore reports the original 10 for Ocean.
        assertEquals(10, ThemeLikeStore.getThemeLikeNum(store, 0, "Ocean"));

        // An online theme opens ThemeDownloadActivity, carrying the name, zip URL and Prime flag
        // as extras.
        image.performClick();
        Intent download = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("Ocean " + theme.zipUrl + " true", download.getStringExtra("theme_name") + " "
                + download.getStringExtra("theme_url") + " " + download.getBooleanExtra("is_prime", false));
        // The cell was built while isOnline was true. The switch to ThemeApplyActivity therefore
        // shows that the click reads the flag at tap time.
        theme.isOnline = false;
        image.performClick();
        Intent apply = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName() + " Ocean", apply.getComponent().getClassName() + " " + apply.getStringExtra("theme_name"));
    }

    /** Opens the store and a Prime theme's download screen. */
    private static ActivityController<ThemeDownloadActivity> primeDownload() {
        // The store is opened first, as in the other tests. The intent carries the same three
        // extras that a grid cell sends for an online theme.
        Robolectric.setupActivity(KKStoreTabHostActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDownloadActivity.class).putExtra("theme_name", "Gold")
                .putExtra("theme_url", "http://127.0.0.1:1/gold.zip").putExtra("is_prime", true);
        // setup() runs create, start and resume. The controller is returned so that a test can
        // drive later lifecycle steps.
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup();
    }

    /** Taps the download button: the screen it opens, else the button's state. */
    private static String tapDownload(ThemeDownloadActivity download) {
        download.downloadButton.performClick();
        Intent started = shadowOf(download).getNextStartedActivity();
        // Returns the started intent's action, such as "PrimeActivity". When nothing was started,
        // it returns "state " plus the button's state field.
        return started != null ? started.getAction() : "state " + download.downloadButton.state;
    }

    @Test
    public void theStoreLetsAPrimeUserDownloadAPrimeThemeAndSendsOthersToPrimeUntilTheyBuyIt() {
        // All cases share the default preferences, so each step sets exactly the flags it needs on
        // top of the previous ones.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("is_sub_user", true).commit();
        // A subscriber (is_sub_user true) can download: no screen opens and the button reaches
        // state 1.
        assertEquals("state 1", tapDownload(primeDownload().get()));
        // is_sub_user is cleared so that only the purchase flag lets this second download through.
        prefs.edit().putBoolean("is_sub_user", false).putBoolean("is_purchased", true).commit();
        assertEquals("state 1", tapDownload(primeDownload().get()));
        prefs.edit().putBoolean("is_purchased", false).commit();
        // With neither flag set, the tap opens the Prime screen instead of downloading.
        ActivityController<ThemeDownloadActivity> download = primeDownload();
        assertEquals("PrimeActivity", tapDownload(download.get()));
        // Prime bought on the Prime screen (recorded as the home screen's billing listener does), which then closes
        LauncherPrefs.putBoolean(download.get(), "is_sub_user", true);
        // Running the screen back through stop, restart and resume shows that the flag is read
        // again when the screen returns to the foreground, not only when it is created.
        download.pause().stop().restart().start().resume();
        assertEquals("state 1", tapDownload(download.get()));
    }

    @Test
    public void themeGridListsInstalledThemesAfterTheStoresAndOneOpensItsApplyScreen() throws Exception {
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.theme.sky";
        info.activityInfo.nonLocalizedLabel = "Sky";
        // Registering a resolver for the org.adw.launcher.THEMES action makes com.theme.sky,
        // labelled Sky, appear as an installed theme.
        shadowOf(store.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), info);
        // The served config holds one store theme, A, built by ThemeLatestViewTest.theme.
        String config = "{\"themes\":[" + ThemeLatestViewTest.theme("A", 10, "Latest", true) + "]}";
        WallpaperStoreFiles.storePrefs.edit().putString("theme_config_url", serve(config.getBytes("UTF-8"))).commit();
        ThemeTabActivity tab = Robolectric.setupActivity(ThemeTabActivity.class);
        ThemeLatestView view = tab.latestView;
        // Store themes come first and installed ones after, giving [A, Sky].
        ThemeLatestViewTest.waitFor(view, "[A, Sky]");
        ThemeInfo sky = view.themes.get(1);
        // The installed entry keeps its package name and is marked not online. As the cell test
        // shows, that makes a tap open the apply screen rather than a download.
        assertEquals("[A, Sky] com.theme.sky false", ThemeLatestViewTest.names(view) + " " + sky.packageName + " " + sky.isOnline);
        View cell = view.adapter.getView(1, null, new FrameLayout(tab));
        // Sky is liked before it is opened, so the apply screen should show a like count of 1.
        cell.findViewById(R.id.theme_like).performClick();
        cell.findViewById(R.id.image_view).performClick();
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        // The name view is found as the first child of the like count's grandparent, so this
        // lookup depends on that layout nesting.
        TextView name = (TextView) ((ViewGroup) apply.likeCountView.getParent().getParent()).getChildAt(0);
        assertEquals("Sky 1", name.getText() + " " + apply.likeCountView.getText());
    }

    @Test
    public void wallpaperTabShowsServedCategoriesAndLatestWallpapersAndTapsOpenThem() throws Exception {
        // Wallpaper 1 is the only latest one. The categories "Nature" and "nature " differ only in
        // case and a trailing space.
        String json = "{\"wallpapers\":[{\"id\":\"1\",\"url\":\"u1\",\"latest\":true,\"category\":\"Nature\",\"tags\":[]},"
                + "{\"id\":\"2\",\"url\":\"u2\",\"latest\":false,\"category\":\"nature \",\"tags\":[]}]}";
        String url = serve(json.getBytes("UTF-8"));
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        // The config URL is put into store_pref_file before the wallpaper tab starts loading.
        store.getSharedPreferences("store_pref_file", 0).edit().putString("wallpaper_config_url", url).commit();
        WallpaperTabActivity tab = Robolectric.setupActivity(WallpaperTabActivity.class);
        // Polls until the latest list fills from the served JSON.
        for (int i = 0; i < 1000 && tab.latestView.items.isEmpty(); i++) {
            pause();
        }
        assertEquals(1, tab.latestView.items.size());
        // Both spellings are expected to collapse into one category entry, which opens with the
        // first spelling, "Nature".
        assertEquals(1, tab.categoryList.getChildCount());
        tab.categoryList.getChildAt(0).performClick();
        Intent category = shadowOf(tab).getNextStartedActivity();
        assertEquals(WallpaperEachCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Nature", category.getStringExtra("wallpaper_data"));
        RecyclerView list = tab.latestView.recyclerView;
        // A RecyclerView only creates child views once it has been measured and laid out. Without
        // this step, getChildAt(0) would return null.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(WallpaperCropperActivity.class.getName(), started.getComponent().getClassName());
        // The cropper receives the whole WallpaperItem as a Serializable extra, here the one with
        // id "1".
        assertEquals("1", ((WallpaperItem) started.getSerializableExtra("wallpaper_data")).id);
    }

    @Test
    public void aSearchedTagBringsForwardOnlyLatestWallpapers() throws Exception {
        Robolectric.setupActivity(KKStoreTabHostActivity.class);
        // Entry 0 is the only latest one and has no tags. Entries 1 to 5 carry the tag "Sea" but
        // are not latest.
        StringBuilder json = new StringBuilder("{\"wallpapers\":[{\"id\":\"0\",\"url\":\"u\",\"latest\":true,\"category\":\"c\",\"tags\":[]}");
        for (int i = 1; i < 6; i++) {
            json.append(",{\"id\":\"").append(i).append("\",\"url\":\"u\",\"latest\":false,\"category\":\"c\",\"tags\":[\"Sea\"]}");
        }
        // The JSON is written straight to wallpaper.json under basePath, so the tab reads it
        // without any server.
        FileOutputStream out = new FileOutputStream(WallpaperStoreFiles.basePath + "wallpaper.json");
        out.write((json + "]}").getBytes("UTF-8"));
        out.close();
        // searchKeyword is static. It is set just before the tab is created and cleared right
        // after, which keeps it from reaching screens opened later.
        KKStoreTabHostActivity.searchKeyword = "sea";
        WallpaperTabActivity tab = Robolectric.setupActivity(WallpaperTabActivity.class);
        KKStoreTabHostActivity.searchKeyword = null;
        // Five entries carry the tag, yet the latest list holds only the single latest wallpaper.
        assertEquals(1, tab.latestView.items.size());
    }

    @Test
    public void mineTabShowsLocalWallpapersAndReloadsOnThemeInstall() throws Exception {
        Robolectric.setupActivity(KKStoreTabHostActivity.class);
        // An empty file is enough here, since the mine view lists the files in the Wallpaper
        // folder under basePath.
        new FileOutputStream(WallpaperStoreFiles.basePath + "Wallpaper" + File.separator + "a.png").close();
        MineTabActivity mine = Robolectric.setupActivity(MineTabActivity.class);
        WallpaperLocalView view = mine.localView;
        // installedApps stays null until the background scan of installed themes finishes.
        for (int i = 0; i < 1000 && view.installedApps == null; i++) {
            pause();
        }
        // One more idle runs any adapter update posted after installedApps was set.
        shadowOf(Looper.getMainLooper()).idle();
        // The count is 2 with one local file, a.png, and no installed themes.
        assertEquals(2, view.adapter.getCount());

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.theme.ocean";
        info.activityInfo.nonLocalizedLabel = "Ocean";
        // After this step, one installed theme, Ocean, and a second file, b.png, both exist before
        // the reload.
        shadowOf(mine.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), info);
        new FileOutputStream(WallpaperStoreFiles.basePath + "Wallpaper" + File.separator + "b.png").close();
        // The action_theme_install_update broadcast makes the view reload. The wait ends once the
        // adapter holds at least 4 entries.
        mine.sendBroadcast(new Intent("action_theme_install_update"));
        for (int i = 0; i < 1000 && view.adapter.getCount() < 4; i++) {
            pause();
        }
        // The installed theme's image path is built from its label under Cache/. b.png is expected
        // ahead of a.png in localFiles.
        assertEquals(WallpaperStoreFiles.basePath + "Cache/Ocean.jpg", ((ThemeInfo) view.installedApps.get(0)).imagePath);
        assertEquals(WallpaperStoreFiles.basePath + "Wallpaper" + File.separator + "b.png", view.localFiles.get(0));
    }

    @Test
    public void mineGalleryCellImportsAPictureFromThePickedAppForTheSetScreen() {
        Robolectric.setupActivity(KKStoreTabHostActivity.class);
        MineTabActivity mine = Robolectric.setupActivity(MineTabActivity.class);
        ResolveInfo photos = new ResolveInfo();
        photos.activityInfo = new ActivityInfo();
        photos.activityInfo.packageName = "photos.app";
        photos.activityInfo.name = "photos.app.Pick";
        shadowOf(mine.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), photos);
        // Item 0 of the photo grid is the gallery cell. Tapping it shows the "gallery_import"
        // dialog fragment.
        mine.localView.photoGrid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("gallery_import");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        Intent pick = shadowOf(mine).getNextStartedActivity();
        assertEquals("photos.app.Pick", pick.getComponent().getClassName());
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.parse("file:///sdcard/b.png")));
        // -1 is Activity.RESULT_OK. The picked picture arrives as ClipData, not as the intent's
        // data, and is handed on to WallpaperSetActivity as its data URI.
        shadowOf(mine).receiveResult(pick, -1, picked);
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///sdcard/b.png", started.getDataString());
    }

    @Test
    public void longPressDeletesALocalWallpaperAfterConfirming() throws Exception {
        Robolectric.setupActivity(KKStoreTabHostActivity.class);
        File file = new File(WallpaperStoreFiles.basePath + "Wallpaper" + File.separator + "c.png");
        new FileOutputStream(file).close();
        MineTabActivity mine = Robolectric.setupActivity(MineTabActivity.class);
        GridView grid = mine.localView.photoGrid;
        // Position 1 is c.png, the entry after the gallery cell at 0. The listener returns true to
        // consume the long press and show the confirm dialog.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1));
        // Confirming with the positive button removes the file from disk and its path from
        // localFiles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(mine.localView.localFiles.contains(file.getPath()));
    }

    @Test
    public void setScreenSetsTheShownPictureAsWallpaper() throws Exception {
        // The temp file holds the 0xFF112233 PNG and is passed to the set screen as a file URI.
        File file = File.createTempFile("wall", ".png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(png());
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperSetActivity.class).setData(Uri.fromFile(file));
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        // Waits until the picture has been decoded into the image view before the set button is
        // pressed.
        for (int i = 0; i < 1000 && !(set.imageView.getDrawable() instanceof BitmapDrawable); i++) {
            pause();
        }
        set.findViewById(R.id.set_wallpaper).performClick();
        assertTrue(set.isFinishing());
        // The shadow WallpaperManager records the system-screen bitmap, and its pixel matches the
        // PNG's fill.
        assertEquals(0xFF112233, shadowOf(WallpaperManager.getInstance(set)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        // the set picture becomes the artwork of the shortcut that the app's controller keeps
        ShortcutManager shortcuts = set.getSystemService(ShortcutManager.class);
        // The shortcut appears only after later looper work, so the test polls until a dynamic
        // shortcut exists.
        for (int i = 0; i < 1000 && shortcuts.getDynamicShortcuts().isEmpty(); i++) {
            pause();
        }
        // The shortcut is labelled with the file name and opens the same file URI.
        assertEquals(file.getName(), shortcuts.getDynamicShortcuts().get(0).getShortLabel().toString());
        assertEquals(Uri.fromFile(file).toString(), shortcuts.getDynamicShortcuts().get(0).getIntent().getDataString());
    }

    @Test
    public void themePreviewDrawableDrawsACardWithTheIconCentred() {
        KKStoreTabHostActivity store = Robolectric.setupActivity(KKStoreTabHostActivity.class);
        ThemePreviewDrawable drawable = new ThemePreviewDrawable(store);
        // On a 100 x 160 card, (50,10) near the top is expected in wallpaper_bg_color and the
        // centre (50,80) in the grey 0xFF9E9E9E. The corner (0,0) is expected fully transparent.
        drawable.setBounds(new Rect(0, 0, 100, 160));
        Bitmap bitmap = Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(store.getResources().getColor(R.color.wallpaper_bg_color), bitmap.getPixel(50, 10));
        assertEquals(0xFF9E9E9E, bitmap.getPixel(50, 80));
        assertEquals(0, bitmap.getPixel(0, 0));
        // resized as a view resizes it
        drawable.setBounds(0, 0, 200, 320);
        bitmap = Bitmap.createBitmap(200, 320, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(0xFF9E9E9E, bitmap.getPixel(100, 160));
    }
}
