/*
 * Tests of the home screen's workspace: start(n) registers n launchable activities with the
 * package manager, builds the Launcher and settles until loading has bound its icons. touch()
 * builds a MotionEvent from x, y pairs, one pointer per pair, and twoFingers() replays a complete
 * two-finger gesture from down to up, which the page-turn tests use. Further tests cover icon
 * binding and clicks, a restarted load, long-press drags, folder preview and removal, adding and
 * configuring a widget, install progress with widget restore, and a purchase found at start.
 */
package com.gn8.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.p_2;
import com.gn8.launcher.graphics.PreloadIconDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private Launcher launcher;

    private Workspace start(int apps) throws InterruptedException {
        for (int i = 0; i < apps; i++) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.applicationInfo = new ApplicationInfo();
            // The chained assignment gives the activity and its application the same package,
            // app.n0, app.n1 and so on.
            ri.activityInfo.packageName = ri.activityInfo.applicationInfo.packageName = "app.n" + i;
            ri.activityInfo.name = "app.n" + i + ".Main";
            ri.nonLocalizedLabel = "App " + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        // The launcher field is only set here, so each test must call start before it uses
        // launcher.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        settle();
        return launcher.mWorkspace;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come in x, y pairs; with integer division a trailing odd value is dropped,
        // and four values give two pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and both
        // precisions are 1.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void twoFingers(Workspace ws, float x0, float y0, float x1, float y1,
                            float x0b, float y0b, float x1b, float y1b) {
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x0, y0));
        // Shifting 1 into the pointer-index bits marks pointer 1, the second finger, as the one
        // going down (and, later, up).
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y0, x1, y1));
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x0b, y0b, x1b, y1b));
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0b, y0b, x1b, y1b));
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x0b, y0b));
        // 400 ms of looper time lets any page change the gesture started finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void startShowsTheAppsWithTheirIconsAndAClickStartsOne() throws Exception {
        Workspace ws = start(3);
        // The three registered apps plus the single child page 0 holds when no apps are registered
        // give 4.
        assertEquals(4, ws.getPage(0).getChildCount());
        BubbleTextView icon = (BubbleTextView) ws.getPage(0).getChildAt(0, 0);
        AppInfo app = (AppInfo) icon.getTag();
        // The icon drawn by the text view is the same object as the app's icon, not a copy.
        assertSame(app.icon, Workspace.getTextViewIcon(icon));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, launcher.getRequestedOrientation());

        icon.performClick();
        assertEquals(app.componentName, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void aRestartedLoadBindsOnce() throws Exception {
        Workspace ws = start(2);
        ws.getPage(0).removeAllViews();
        LauncherModel model = new LauncherModel(launcher, launcher);
        // Starting the loader twice on a new model must still bind only once: 2 apps plus the one
        // extra child give 3, and a double bind would give 6.
        model.startLoader();
        model.startLoader();
        settle();
        assertEquals(3, ws.getPage(0).getChildCount());
    }

    @Test
    public void twoFingerGesturesTurnPagesPastTheirThresholds() throws Exception {
        // Twenty apps do not fit on one page, so a page 1 exists.
        Workspace ws = start(20);
        assertNotNull(ws.getPage(1));
        // Both fingers move 300 px down, from y 100 to y 400, which turns to page 1 and hides page
        // 0; touch state returns to 0 once the fingers lift.
        twoFingers(ws, 100, 100, 200, 100, 100, 400, 200, 400);
        assertEquals(1, ws.mCurrentPage);
        assertEquals(View.INVISIBLE, ws.getPage(0).getVisibility());
        assertEquals(0, ws.mTouchState);
        // Both fingers move 100 px up, from y 300 to y 200, and the page stays at 1.
        twoFingers(ws, 100, 300, 200, 300, 100, 200, 200, 200);
        assertEquals(1, ws.mCurrentPage);
        // The second finger moves from (200, 200) to (194, 166); the vector between the fingers
        // turns from (100, 0) to (94, -34), about 20 degrees, at almost the same 100 px distance,
        // and this rotation goes back to page 0.
        twoFingers(ws, 100, 200, 200, 200, 100, 200, 194, 166);
        assertEquals(0, ws.mCurrentPage);
        ws.snapToPage(1);
        // A new MAIN intent, as when home is pressed, brings page 0 back and makes it visible
        // again.
        launcher.onNewIntent(new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, ws.mCurrentPage);
        assertEquals(View.VISIBLE, ws.getPage(0).getVisibility());
    }

    @Test
    public void aLiftAfterAStillLongPressEndsTheDrag() throws Exception {
        Workspace ws = start(2);
        View icon = ws.getPage(0).getChildAt(0, 0);
        float x = icon.getLeft() + icon.getWidth() / 2f;
        // Icon coordinates are relative to the page, so the page's top is added; the x value uses
        // the icon's left alone.
        float y = ws.getPage(0).getTop() + icon.getTop() + icon.getHeight() / 2f;
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // Holding still for 600 ms makes it a long press, which starts a drag and hides the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.INVISIBLE, ws.mBar.getVisibility());
        // Lifting without moving ends the drag: the icon is fully opaque again, the bar is back
        // and the icon stays in its cell.
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        assertEquals(1f, icon.getAlpha(), 0f);
        assertEquals(View.VISIBLE, ws.mBar.getVisibility());
        assertSame(icon, ws.getPage(0).getChildAt(0, 0));
    }

    @Test
    public void draggedIconHeldOverAnotherPreviewsAFolderAndDroppedOnRemoveGoes() throws Exception {
        Workspace ws = start(3);
        CellLayout page = ws.getPage(0);
        View dragged = page.getChildAt(0, 0);
        dragged.performLongClick();
        int cw = page.getCellWidth();
        int ch = page.getCellHeight();
        // After the long click starts the drag, x = 1.5 cell widths and y = 0.9 cell heights lie
        // inside cell (1, 0), over the second icon.
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cw * 1.5f, ch * 0.9f));
        // Holding there for 400 ms shows the folder preview background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotNull(page.mFolderBackground);

        DropTargetBar bar = launcher.mDragLayer.mDropTargetBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.INVISIBLE, ws.mBar.getVisibility());
        ButtonDropTarget remove = bar.mDeleteTarget;
        // Moving to y = 10, at the very top, leaves the icon and reaches the remove target, which
        // clears the preview.
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cw * 0.5f, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(page.mFolderBackground);
        // Element 6 of the 4 by 5 color matrix is the green channel's own factor, which must be
        // 0.2 while the target is hovered.
        assertEquals(0.2f, remove.mCurrentFilter.getArray()[6], 0.01f);
        assertNotNull(remove.mDrawable.getColorFilter());
        ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cw * 0.5f, 10));
        // Dropping on the remove target detaches the dragged view at once; after the looper drains
        // the drop bar hides.
        assertNull(dragged.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void aWidgetPickedAndConfiguredIsDroppedWithItsResizeFrame() throws Exception {
        Workspace ws = start(0);
        // A long press on an empty page starts the system widget picker with a newly allocated
        // widget id.
        ws.getPage(0).performLongClick();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("w.pkg", "w.pkg.Clock");
        provider.configure = new ComponentName("w.pkg", "w.pkg.Setup");
        // A minimum width one pixel wider than a cell makes the widget need two cells, so spanX is
        // 2.
        provider.minWidth = ws.getPage(0).getCellWidth() + 1;
        provider.minHeight = 1;
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(id, provider);

        Intent result = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        shadowOf(launcher).receiveResult(pick, RESULT_OK, result);
        // Because the provider has a configure activity, the picked widget is not placed until the
        // configure result arrives.
        assertNull(ws.getPage(0).getChildAt(1, 0));
        launcher.onActivityResult(Launcher.REQUEST_CREATE_APPWIDGET, RESULT_OK, result);
        settle();
        View widget = ws.getPage(0).getChildAt(1, 0);
        assertTrue(widget instanceof LauncherAppWidgetHostView);
        assertEquals(2, ((ItemInfo) widget.getTag()).spanX);
        AppWidgetResizeFrame frame = launcher.mDragLayer.mResizeFrame;
        // The resize frame is 4 dp wider than the widget on each side.
        assertEquals(widget.getWidth() + 2 * Utilities.pxFromDp(4, launcher.getResources().getDisplayMetrics()),
                frame.getLayoutParams().width);
    }

    @Test
    public void anInstallShowsAFadedIconAndTheAddedPackageFinishesItAndRestoresItsWidget() throws Exception {
        Workspace ws = start(0);
        PackageInstaller installer = launcher.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("w.pkg");
        int session = installer.createSession(params);
        // Half progress on the install session appears as a preload icon at level 5000, since
        // drawable levels run from 0 to 10000.
        shadowOf(installer).setSessionProgress(session, 0.5f);
        settle();
        BubbleTextView icon = (BubbleTextView) ws.getPage(0).getChildAt(1, 0);
        assertEquals(5000, Workspace.getTextViewIcon(icon).getLevel());
        assertTrue(Workspace.getTextViewIcon(icon) instanceof PreloadIconDrawable);
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(7, new ComponentName("w.pkg", "w.pkg.Clock"));
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = info.providerName;
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(7, provider);
        launcher.bindAppWidget(info);
        // the system restores the widget host: id 7 is now 8, whose app is not installed yet
        launcher.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_HOST_RESTORED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, new int[]{7})
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{8}));
        settle();
        // Widget id 8 is not bound yet, so the restored widget shows as a pending view in its
        // cell.
        assertTrue(ws.getPage(0).getChildAt(info.cellX, info.cellY) instanceof PendingAppWidgetHostView);

        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(8, provider);
        // Once id 8 is bound and the package added, the pending view becomes a real widget view
        // and the icon loses its preload drawable.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:w.pkg")));
        settle();
        View widget = ws.getPage(0).getChildAt(info.cellX, info.cellY);
        assertTrue(widget instanceof LauncherAppWidgetHostView);
        assertTrue(!(widget instanceof PendingAppWidgetHostView));
        assertTrue(!(Workspace.getTextViewIcon(icon) instanceof PreloadIconDrawable));
    }

    @Test
    public void aOneTimePurchaseFoundAtStartMakesAPrimeUser() throws Exception {
        // The one-time product is recorded as purchased before the launcher starts, so the
        // purchase query made at start finds it.
        a_2.recordPurchase("inapp", new p_2("{\"productId\":\"note_8_launcher_prime_key_one_time_pay\"}"));
        start(0);
        a_2.clear();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        assertTrue(launcher.mIsPrimeUser);
        assertTrue(prefs.getBoolean("is_purchased", false));
        // Using true as the default shows that is_sub_user was actually written, and written as
        // false.
        assertTrue(prefs.contains("is_sub_user") && !prefs.getBoolean("is_sub_user", true));
    }
}
