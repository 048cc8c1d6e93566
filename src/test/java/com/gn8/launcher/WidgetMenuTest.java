/*
 * Drives the real Launcher activity under Robolectric through its widget and icon menus. A long
 * press on workspace page 0 starts a picker for result, and addCustomWidget answers it with one of
 * the custom widget extras. The new widget frame is then located on the page. Long-pressing a
 * widget or icon shows a popup whose rows are found by integer tag; popup() and idle() let posted
 * work run first. The tests check what each row does: style grid, settings, remove and icon edit.
 * The icon edit runs the real EditInfoActivity, whose OK updates the icon.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.flip.FlipWidgetView;
import com.gn8.launcher.widget.custom.ParallaxWeatherView;
import com.gn8.launcher.widget.custom.SamsungClockView;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.weather.widget.LiuDigtalClock;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.select.activities.ChoseAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import freestyle.FreeStyleStateHolder;
import launcher.launcher.note.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetMenuTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh Launcher, and ws
     * is read from it after setup.
     */
    private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    private final Workspace ws = launcher.mWorkspace;

    /** Picks a custom widget from the launcher's widget list as the system picker returns it. */
    private View addCustomWidget(int kind) {
        // A long press on the empty page opens the widget picker, which the shadow records as a
        // start for result.
        ws.getPage(0).performLongClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        // The picker lists custom entries with their labels and extras bundles in parallel; kind
        // indexes the extras. From the tests, 0 yields a SamsungClockView, 1 a
        // ParallaxWeatherView, 2 a FreeStyleWrapView and 3 a flip widget.
        assertEquals("Weather & Time", pick.intent.<AppWidgetProviderInfo>getParcelableArrayListExtra(
                AppWidgetManager.EXTRA_CUSTOM_INFO).get(1).label);
        ArrayList<Bundle> extras = pick.intent.getParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS);
        // The widget id from the request is copied into the reply, as the picker would return it;
        // -1 stands in only if the request carried none.
        Intent result = new Intent().putExtras(extras.get(kind))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, result);
        return widgetOnPage();
    }

    /**
     * Scans from the last child down, so the most recently added widget frame is returned; null
     * means no child has a LauncherAppWidgetInfo tag.
     */
    private View widgetOnPage() {
        CellLayout page = ws.getPage(0);
        for (int i = page.getChildCount() - 1; i >= 0; i--) {
            if (page.getChildAt(i).getTag() instanceof LauncherAppWidgetInfo) {
                return page.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Idles first so a popup shown by posted work exists. getLatestPopupWindow returns the newest
     * popup ever shown, which may already be dismissed.
     */
    private static PopupWindow popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * findViewWithTag compares with equals, so the autoboxed actionId matches a row tagged with an
     * Integer. In these tests, 110 opens the clock style grid, 105 opens settings, 102 removes and
     * 106 edits.
     */
    private void tapRow(View widget, int actionId) {
        widget.performLongClick();
        popup().getContentView().findViewWithTag(actionId).performClick();
        idle();
    }

    @Test
    public void aPickedCustomWidgetIsAddedAtItsSpansAndItsClockTakesTheWallpapersColour() throws Exception {
        // A solid red wallpaper gives the clock a known colour to pick up.
        Bitmap red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        WallpaperManager.getInstance(launcher).setBitmap(red);
        View frame = addCustomWidget(1);
        ViewGroup weather = (ViewGroup) ((ViewGroup) frame).getChildAt(0);
        assertTrue(weather instanceof ParallaxWeatherView);
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) frame.getTag();
        assertEquals(4, info.spanX);
        assertEquals(1, info.spanY);
        LiuDigtalClock clock = (LiuDigtalClock) weather.getChildAt(0);
        // Polls at most 1000 times, with a 25 ms sleep each, for about 25 s, until the red channel
        // passes 240, because the colour arrives after asynchronous work.
        for (int i = 0; i < 1000 && Color.red(clock.getCurrentTextColor()) < 240; i++) {
            Thread.sleep(25);
            idle();
        }
        int colour = clock.getCurrentTextColor();
        assertTrue(Color.red(colour) > 240 && Color.green(colour) < 10 && Color.blue(colour) < 10);
    }

    @Test
    public void clockStylePickedFromTheWidgetMenuIsAppliedAndKept() {
        View frame = addCustomWidget(0);
        SamsungClockView clock = (SamsungClockView) ((ViewGroup) frame).getChildAt(0);
        tapRow(frame, 110);
        RecyclerView grid = popup().getContentView().findViewById(R.id.type_rv);
        // Measuring with 0 specs (UNSPECIFIED) and laying out over 2000x2000 makes the
        // RecyclerView create its child views; without this, getChildAt returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 2000, 2000);
        // the four-column grid's cells are 60dp, as its columns are
        assertEquals(Utilities.pxFromDp(60f, launcher.getResources().getDisplayMetrics()), grid.getChildAt(1).getLayoutParams().width);
        // The second cell maps to "clock_theme_key_2", which the view applies and the preferences
        // store under "widget_type_" plus the widget id.
        grid.getChildAt(1).performClick();
        idle();

        assertEquals("clock_theme_key_2", clock.type);
        assertEquals("clock_theme_key_2", PreferenceManager.getDefaultSharedPreferences(launcher)
                .getString("widget_type_" + clock.widgetId, null));
        assertFalse(ws.mQuickAction.isShowing());
    }

    @Test
    public void widgetMenuRowsRemoveOrOpenSettingsAndBackCloses() {
        FlipWidgetView flip = (FlipWidgetView) addCustomWidget(3).findViewById(R.id.flip_widget);
        // On a flip widget, the settings row shows the flipper's second child rather than starting
        // an activity.
        tapRow((View) flip.getParent(), 105);
        assertEquals(1, flip.getDisplayedChild());
        View frame = addCustomWidget(1);
        frame.performLongClick();
        // BACK is delivered as ACTION_UP to the popup's content view, which must close the menu.
        popup().getContentView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(ws.mQuickAction.isShowing());

        // a widget that is not a clock has settings: a FreeStyle widget's own, else the search style
        FrameLayout freeStyle = new FrameLayout(launcher);
        FreeStyleWrapView wrap = new FreeStyleWrapView(launcher, null);
        wrap.setId(R.id.freestyle_view);
        wrap.addView(new View(launcher));
        freeStyle.addView(wrap);
        // Frames added straight to the workspace with a tag of id 42 and a FreeStyleWidget
        // provider act as the widget for the menu.
        ws.addInScreen(freeStyle, new LauncherAppWidgetInfo(42, new ComponentName(launcher, FreeStyleWidget.class)));
        tapRow(freeStyle, 105);
        ShadowActivity.IntentForResult settings = shadowOf(launcher).getNextStartedActivityForResult();
        // Settings for a FreeStyle widget start for result with request 4002, pass its
        // appWidgetId, and hand the wrapped child through FreeStyleStateHolder.widgetView.
        assertEquals(4002, settings.requestCode);
        assertEquals(42, settings.intent.getIntExtra("appWidgetId", 0));
        assertSame(wrap.getChildAt(0), FreeStyleStateHolder.widgetView);
        View other = new FrameLayout(launcher);
        // A provider in another package, not a clock and not FreeStyle, falls to the search style
        // screen, started without a result.
        ws.addInScreen(other, new LauncherAppWidgetInfo(43, new ComponentName("w.pkg", "w.pkg.Search")));
        tapRow(other, 105);
        assertEquals("com.gn8.launcher.setting.SearchStyleActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        tapRow(frame, 102);
        assertNull(frame.getParent());
    }

    @Test
    public void freeStyleEmptySlotChoosesAppsThenTheSlotLaunchesIt() {
        ViewGroup slots = (ViewGroup) ((FreeStyleWrapView) addCustomWidget(2).findViewById(R.id.freestyle_view)).getFreeStyleWidgetView();
        // A tap on slot 1 while it is empty asks ChoseAppsActivity for apps with request 4001.
        slots.getChildAt(1).performClick();
        ShadowActivity.IntentForResult chose = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(4001, chose.requestCode);
        assertEquals(ChoseAppsActivity.class.getName(), chose.intent.getComponent().getClassName());
        ArrayList<ComponentName> picked = new ArrayList<ComponentName>();
        picked.add(new ComponentName("com.example.a", "com.example.a.Main"));
        // The reply carries the chosen components under "intent_key_apps"; afterwards slot 0
        // launches the first of them with ACTION_MAIN.
        shadowOf(launcher).receiveResult(chose.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
        slots.getChildAt(0).performClick();
        Intent launch = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(picked.get(0), launch.getComponent());
    }

    @Test
    public void anIconsEditRowOpensTheEditScreenWhoseEditTheIconShowsUntilAReset() {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        apps.add(new AppInfo(new ComponentName("com.example.a", "com.example.a.Main"), "Mail"));
        ws.bindApps(apps);
        // bindApps places the new icon as the last child of page 0.
        BubbleTextView icon = (BubbleTextView) ws.getPage(0).getChildAt(ws.getPage(0).getChildCount() - 1);
        // Pass 0 saves the name "Post" and the edited bitmap; pass 1 ticks reset, so the icon
        // returns to "Mail" and no longer shows the edited bitmap.
        for (int reset = 0; reset < 2; reset++) {
            tapRow(icon, 106);
            Intent edit = shadowOf(launcher).getNextStartedActivity();
            assertEquals(apps.get(0).componentName, edit.getParcelableExtra("component_name"));
            // The intent the launcher started is fed to the real edit screen, so the OK button's
            // broadcast reaches this launcher; the idle() call lets it update the icon.
            EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
            editor.iconNameEdit.setText("Post");
            editor.resetCheck.setChecked(reset == 1);
            editor.okButton.performClick();
            idle();
            assertEquals(reset == 1 ? "Mail" : "Post", icon.getText().toString());
            Drawable shown = Workspace.getTextViewIcon(icon);
            assertEquals(reset == 0, shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().sameAs(editor.currentBitmap));
        }
    }
}
