/*
 * Tests the long-press menu on search results. A helper registers a single launcher activity
 * labelled Notes, opens SearchActivity, types a query and long-presses the only result. Menu
 * actions are invoked through the latest shadow PopupMenu's listener by item id. Outcomes are read
 * from the last broadcast the application sent, from toasts, and from a launcher workspace built
 * in the same test.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.gn8.launcher.CellLayout;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import apps.AppInfo;
import menu.ItemMenu;

@RunWith(RobolectricTestRunner.class)
public class SearchItemMenuTest {
    static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Main");

    final Application app = RuntimeEnvironment.getApplication();

    SearchActivity openSearchAndLongPressNotes() {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = "Notes";
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = NOTES.getPackageName();
        info.activityInfo.name = NOTES.getClassName();
        // Registering under the MAIN intent with the LAUNCHER category makes Notes the one
        // launchable app. The query "not" is then expected to match its label as the single
        // result.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchInput.setText("not");
        // Runs posted work so the filtered results are laid out before they are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.results.getChildCount());
        activity.results.getChildAt(0).performLongClick();
        return activity;
    }

    void click(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener directly instead of clicking a displayed item. The id must exist in
        // the menu, or findItem returns null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Returns the most recent broadcast, or null when none was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void sendToDesktopAddsTheAppToAPageAndLocateTurnsToIt() throws Exception {
        Workspace ws = Robolectric.buildActivity(Launcher.class).setup().get().mWorkspace;
        CellLayout first = ws.getPage(0);
        // Waits with no limit until the launcher's first page has children; the test hangs if the
        // page never fills.
        while (first.getChildCount() == 0) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A 4 by 5 item is added and the workspace moved to page 1. The send below must still
        // place the new icon as the next child of page 0, and locate must bring page 0 back.
        ItemInfo full = new ItemInfo();
        full.spanX = 4;
        full.spanY = 5;
        ws.addInScreen(new View(app), full);
        ws.snapToPage(1);
        int icons = first.getChildCount();
        SearchActivity activity = openSearchAndLongPressNotes();
        // The test expects item id 100 to send the app to the desktop and id 103 to locate it.
        click(100);

        Intent sent = lastBroadcast();
        // The broadcast is limited to the app's own package. Here the component travels as its
        // toString() text, while the locate broadcast below carries it as a parcelable.
        assertEquals(app.getPackageName() + ".ACTION_SEND_TO_DESKTOP", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        assertEquals(NOTES.toString(), sent.getStringExtra("componentName"));
        assertEquals("Sent to desktop", ShadowToast.getTextOfLatestToast());
        // The receiver's work is posted to the main looper, so the looper must idle before the new
        // Notes icon appears at index icons.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(icons + 1, first.getChildCount());
        assertEquals("Notes", ((TextView) first.getChildAt(icons)).getText().toString());

        activity.results.getChildAt(0).performLongClick();
        click(103);
        sent = lastBroadcast();
        assertEquals(app.getPackageName() + ".ACTION_PISITIONING", sent.getAction());
        assertEquals(NOTES, sent.getParcelableExtra("componentName"));
        assertTrue(activity.isFinishing());
        // Locate finishes the search screen. After 400 ms of posted work, page 0 is visible and
        // page 1 is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, ws.getPage(1).getVisibility());
    }

    @Test
    public void menuActionsNeedAComponentAndLocateNeedsTheSearchScreen() {
        // An app whose intent has no component produces no broadcast for action 100.
        new ItemMenu(app, new AppInfo("Web", new Intent(Intent.ACTION_VIEW))).listener.onActionClick(100);
        assertNull(lastBroadcast());

        // Even with a component, locate from a menu not opened on the search screen sends nothing
        // and shows an "Error" toast.
        new ItemMenu(app, new AppInfo("Notes", new Intent().setComponent(NOTES))).listener.onActionClick(103);
        assertNull(lastBroadcast());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
